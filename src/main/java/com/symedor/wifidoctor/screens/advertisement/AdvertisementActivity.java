/*
 * Shows a list of advertised apps, filled from ad data loaded from a server. While the request
 * runs, the empty view shows a please-wait message. The request reports back through adLoad. On
 * success, adLoad reads the ad data through AdBannerBinder, parses it with Gson, and gives the
 * first category's ads to the adapter. Tapping a row's download button opens a dialog that can
 * launch the ad's store URL. Tapping rlAdsbyAdtorque opens the privacy URL taken from the parsed
 * response.
 */
package com.symedor.wifidoctor.screens.advertisement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.AdDataResponse;
import com.symedor.wifidoctor.datalayers.model.AdsOfThisCategory;
import com.symedor.wifidoctor.datalayers.serverad.OnAdLoaded;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.screens.privacypolicy.PrivacyPolicyActivity;
import com.symedor.wifidoctor.utils.AdBannerBinder;
import com.symedor.wifidoctor.utils.DialogUtils;
import com.symedor.wifidoctor.utils.view.CustomRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends BaseActivity implements OnAdLoaded
{
    /**
     * Created in setupAdapter before loadAds runs, so adLoad always finds it ready for setAds.
     */
    AdvertisementAdapter adapter;

    List<AdsOfThisCategory> ads = new ArrayList<>();

    /**
     * Stays null until a successful adLoad, and openPrivacyPolicy does nothing while it is null.
     */
    AdDataResponse adDataResponse;

    @BindView(R.id.rvAdvertise)
    CustomRecyclerView rvAdvertise;

    @BindView(R.id.rlAdsbyAdtorque)
    RelativeLayout rlAdsbyAdtorque;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advertisement);

        // Binding must happen before setupAdapter, which uses rvAdvertise and llEmptyViewMain.
        ButterKnife.bind(this);

        setupAdapter();

        loadAds();
    }

    private void loadAds()
    {
        // This activity is passed as the OnAdLoaded listener, so the result comes back through
        // adLoad.
        requestServerAds(this);
    }

    private void setupAdapter()
    {
        // Starts with an empty list, so the empty view is shown until setAds supplies ads.
        adapter = new AdvertisementAdapter(this, new ArrayList<AdsOfThisCategory>()) {
            @Override
            public void onAdClicked(int position,final AdsOfThisCategory ad)
            {
                DialogUtils.showNavigatePlaystoreDialog(AdvertisementActivity.this,ad,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ad parameter is final so this listener opens the URL of the row that
                        // was tapped.
                        openUrl(ad.getPlayStoreUrl());
                    }
                });
            }
        };

        rvAdvertise.setAdapter(adapter);
        rvAdvertise.setEmptyView(llEmptyViewMain);
        rvAdvertise.showEmptyMessage(getString(R.string.please_wait),true);
    }

    private void openUrl(String url)
    {
        // A null or empty URL makes the tap do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Any exception from parsing or launching, such as no app handling the URI, is caught and
        // ignored, so the tap simply has no effect.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {

        }
    }


    @Override
    public void adLoad(boolean isLoaded)
    {

        // On success, the data is read back through AdBannerBinder.readDataFile rather than passed
        // in with the callback.
        if (isLoaded)
        {
            if (rvAdvertise != null)
            {
                String response = AdBannerBinder.readDataFile(AdvertisementActivity.this);
                adDataResponse = new Gson().fromJson(response, AdDataResponse.class);
                // Only the first entry of the data list is used.
                ads = adDataResponse.getData().get(0).getAdsOfThisCategory();
                // With zero ads, setAds is never called, so the please-wait message stays visible.
                if (ads.size() > 0) {
                    updateAds();
                }
            }
        } else
        {
            if (rvAdvertise != null)
            {
                rvAdvertise.setEmptyView(llEmptyViewMain);
                // On failure, the wait message is replaced with a fixed "Store Error" text.
                rvAdvertise.showEmptyMessage("Store Error",false);
            }
        }
    }

    private void updateAds()
    {
        adapter.setAds(ads);
    }

    @OnClick(R.id.rlAdsbyAdtorque)
    public void onViewClicked()
    {
        openPrivacyPolicy();
    }

    private void openPrivacyPolicy() {

        // Taps made before the ad data has loaded are ignored.
        if(adDataResponse== null){
            return;
        }
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        // The privacy URL is passed to PrivacyPolicyActivity under the "url" key.
        intent.putExtra("url", adDataResponse.getPrivacyUrl());
        launchActivity(intent);
    }

    @Override
    protected Integer getLayoutId()
    {
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
