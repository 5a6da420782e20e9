package com.symedor.wifidoctor.screens.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.google.gson.Gson;
import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.common.ProgressCallback;
import com.symedor.wifidoctor.datalayers.model.AdDataResponse;
import com.symedor.wifidoctor.datalayers.model.Consent;
import com.symedor.wifidoctor.datalayers.model.ConsentResponse;
import com.symedor.wifidoctor.datalayers.retrofit.ApiInterface;
import com.symedor.wifidoctor.datalayers.retrofit.RetrofitProvider;
import com.symedor.wifidoctor.datalayers.serverad.OnAdLoaded;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.utils.AdBannerBinder;
import com.symedor.wifidoctor.utils.AppConstants;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Root of every screen: sets the layout a screen names, and holds the ad data, ads consent and
 * ad-free purchase calls, telling the screen's completion callback when consent or purchase
 * change.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Layout set as content in onCreate; null when the screen sets its own.
     */
    protected abstract Integer getLayoutId();

    /**
     * Told when ads consent or the ad-free purchase changes; may be null.
     */
    protected abstract CompletionCallback getCompletionCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept globally and rewritten whenever any screen is created.
        AppConstants.screenWidth = getResources().getDisplayMetrics().widthPixels;
        AppConstants.screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (getLayoutId() != null) {
            setContentView(getLayoutId());
        }
    }

    public void showMessage(String message, boolean isLong) {
        Toast.makeText(this, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    private void notifyChange() {
        // The callback may be null, and it is asked for again on each change.
        if (getCompletionCallback() != null) {
            getCompletionCallback().onComplete();
        }
    }

    /**
     * Fetches the ad data, stores it for the ad screens and the status flag for the demo screen,
     * then tells the listener whether it arrived.
     */
    public void requestServerAds(final OnAdLoaded listener) {
        RetrofitProvider.createAdService(ApiInterface.class).getServerAdsUsingAppKey(getPackageName())
                .enqueue(onMainThread(new Callback<AdDataResponse>() {
                    @Override
                    public void onResponse(Call<AdDataResponse> call, Response<AdDataResponse> response) {
                        AdDataResponse data = response.body();
                        // A missing body or the server's error flag counts as failure, and nothing
                        // is stored.
                        if (data == null || data.getIsError()) {
                            listener.adLoad(false);
                            return;
                        }
                        // The data file is written before the flag and the listener is told last,
                        // so a listener reads both as current.
                        AdBannerBinder.writeDataFile(BaseActivity.this, new Gson().toJson(data));
                        AppPref.getInstance(BaseActivity.this).setValue("isStatusChanged",
                                data.getChangeStatus() != null && data.getChangeStatus().getIsStatusChanged());
                        listener.adLoad(true);
                    }

                    @Override
                    public void onFailure(Call<AdDataResponse> call, Throwable t) {
                        listener.adLoad(false);
                    }
                }));
    }

    /**
     * Asks the consent server whether this user is in the EEA. Outside it ads need no consent;
     * inside it they wait for the consent dialog in the settings.
     */
    public void requestConsent() {
        HashMap<String, Object> query = new HashMap<>();
        query.put("appKey", getPackageName());
        // The country comes from the device locale.
        query.put("country", Locale.getDefault().getCountry());
        RetrofitProvider.createConsentService(ApiInterface.class).getConsent(query).enqueue(onMainThread(new Callback<Consent>() {
            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                Consent consent = response.body();
                // An empty reply or a failure stores nothing, so the consent values stay as they
                // were.
                if (consent == null) return;
                AppConstants.consent = consent;
                AppPref appPref = AppPref.getInstance(BaseActivity.this);
                // EEA users get only this flag; their consent key waits for the dialog.
                appPref.setValue("EEA_USER", consent.getIsEeaUser());
                if (!consent.getIsEeaUser()) {
                    appPref.setValue("ADS_CONSENT_SET_KEY", true);
                    notifyChange();
                }
            }

            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
            }
        }));
    }

    /**
     * Asks for ads consent and sends the answer to the consent server; once it is stored, banners
     * are shown. The policy button hands on to policyCallback.
     */
    public void showConsentDialog(final ProgressCallback policyCallback) {
        // Null when no consent reply has been stored yet; the dialog then shows no message.
        String message = AppConstants.consent == null ? null : AppConstants.consent.getConsentMessage();
        // OK sends true and Cancel sends false; the policy button sends nothing.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> postConsent(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> postConsent(false))
                .setNeutralButton(R.string.ad_privacy_policy, (dialog, which) -> policyCallback.onProgress())
                .show();
    }

    private void postConsent(boolean personalised) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("appKey", getPackageName());
        body.put("personalised", personalised);
        RetrofitProvider.createConsentService(ApiInterface.class).postSelection(body).enqueue(onMainThread(new Callback<ConsentResponse>() {
            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
                // The consent key is set only when the server accepts the selection; failures
                // leave it as it was.
                if (response.body() != null && !response.body().getIsError()) {
                    AppPref.getInstance(BaseActivity.this).setValue("ADS_CONSENT_SET_KEY", true);
                    notifyChange();
                }
            }

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {
            }
        }));
    }

    /**
     * Hands a server result to the screen on the main thread, where a device's Retrofit delivers
     * it; on the JVM it arrives on an OkHttp thread.
     */
    private <T> Callback<T> onMainThread(final Callback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                runOnUiThread(() -> callback.onResponse(call, response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                runOnUiThread(() -> callback.onFailure(call, t));
            }
        };
    }

    /**
     * Buys the ad-free version from the store; a paid or pending purchase is stored and told to
     * the screen.
     */
    public void startAdFreePurchase() {
        BillingClient.launchBillingFlow(this, "remove_ads", responseCode -> {
            // Any code other than paid or pending leaves both stored flags untouched.
            if (responseCode != BillingClient.OK && responseCode != BillingClient.PENDING) return;
            AppPref appPref = AppPref.getInstance(this);
            // A paid purchase stores REMOVE_ADS_KEY true and pending false; a pending one stores
            // the reverse.
            appPref.setValue("REMOVE_ADS_KEY", responseCode == BillingClient.OK);
            appPref.setValue("IS_PURCHASE_PENDING", responseCode == BillingClient.PENDING);
            notifyChange();
        });
    }
}
