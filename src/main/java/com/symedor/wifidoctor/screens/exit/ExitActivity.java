/*
 * Runs the exit confirmation screen, which also shows up to four promoted apps. onResume calls
 * loadAds unless the stored REMOVE_ADS_KEY flag is set. loadAds parses cached JSON into
 * adDataResponse and adList, or asks for server ads when nothing is cached. adLoad reruns loadAds
 * once ads are reported available. showAds picks distinct random indices into adList, binds each
 * chosen logo and name, and sets row visibility by list size. onViewClicked routes taps: Yes ends
 * the task's activities, No and back close only this screen, an ad tile opens a Play Store dialog,
 * and the policy row opens the privacy page.
 */
package com.symedor.wifidoctor.screens.exit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.AdDataResponse;
import com.symedor.wifidoctor.datalayers.model.AdsOfThisCategory;
import com.symedor.wifidoctor.datalayers.serverad.OnAdLoaded;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.screens.privacypolicy.PrivacyPolicyActivity;
import com.symedor.wifidoctor.utils.AdBannerBinder;
import com.symedor.wifidoctor.utils.DialogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExitActivity extends BaseActivity implements OnAdLoaded {



    @BindView(R.id.tvYes)
    AppCompatTextView tvYes;
    @BindView(R.id.tvNo)
    AppCompatTextView tvNo;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rlExitActivityRoot)
    RelativeLayout rlExitActivityRoot;

    @BindView(R.id.rlPolicy)
    RelativeLayout rlPolicy;
    @BindView(R.id.ivAds1)
    ImageView ivAds1;
    @BindView(R.id.tvAds1)
    TextView tvAds1;

    @BindView(R.id.llAds1)
    LinearLayout llAds1;
    @BindView(R.id.ivAds2)
    ImageView ivAds2;
    @BindView(R.id.tvAds2)
    TextView tvAds2;
    @BindView(R.id.llAds2)
    LinearLayout llAds2;

    @BindView(R.id.llHorizontal1)
    LinearLayout llHorizontal1;

    @BindView(R.id.ivAds3)
    ImageView ivAds3;
    @BindView(R.id.tvAds3)
    TextView tvAds3;
    @BindView(R.id.llAds3)
    LinearLayout llAds3;

    @BindView(R.id.ivAds4)
    ImageView ivAds4;
    @BindView(R.id.tvAds4)
    TextView tvAds4;
    @BindView(R.id.llAds4)
    LinearLayout llAds4;

    @BindView(R.id.llHorizontal2)
    LinearLayout llHorizontal2;
    @BindView(R.id.rlAdLayout)
    RelativeLayout rlAdLayout;
    /**
     * Stays null until a cached response is parsed, and openPrivacyPolicy does nothing while it is
     * null.
     */
    AdDataResponse adDataResponse;
    /**
     * Starts empty, so the size checks in showAds and onViewClicked see zero until data has been
     * parsed.
     */
    List<AdsOfThisCategory> adList = new ArrayList<>();
    /**
     * The position in adList of the ad each tile shows; a tap on the tile reads this back, so it
     * must match what showAds last bound.
     */
    int adIndex1, adIndex2, adIndex3, adIndex4;
    /**
     * Each image gets its own instance of the same zoom animation rather than sharing one
     * Animation object.
     */
    Animation animAds1, animAds2, animAds3, animAds4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exit);
        // Binding needs the content view already set; it fills the @BindView fields through
        // ExitActivity_ViewBinding.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        animAds1 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        animAds2 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        animAds3 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
        animAds4 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom);
    }




    private void loadAds() {

        String response = AdBannerBinder.readDataFile(this);
        if (TextUtils.isEmpty(response)) {
            // nothing cached yet: request the ad data, adLoad() is called back when it arrives
            requestServerAds(this);
        } else {
            // Only the first category in the parsed data supplies the ads.
            adDataResponse = new Gson().fromJson(response, AdDataResponse.class);
            adList = adDataResponse.getData().get(0).getAdsOfThisCategory();
        }
        // Runs in both branches; with an empty cache adList keeps its old contents, empty on first
        // launch, so showAds hides the ad area.
        showAds();
    }

    /**
     * The layout is set directly in onCreate through setContentView.
     */
    @Override
    protected Integer getLayoutId() {
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }


    @OnClick({R.id.tvYes, R.id.tvNo, R.id.llAds1, R.id.llAds2, R.id.llAds3, R.id.llAds4, R.id.rlPolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvYes:
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                finishAffinity();
                break;
            case R.id.tvNo:
                finish();
                break;
            case R.id.rlPolicy:
                openPrivacyPolicy();
                break;
            case R.id.llAds1:
                // Guards against taps before any ad data exists; the index was set by the last
                // showAds run.
                if (adList.size() > 0)
                    showAdOptions(adList.get(adIndex1));
                break;
            case R.id.llAds2:
                if (adList.size() > 0)
                    showAdOptions(adList.get(adIndex2));
                break;
            case R.id.llAds3:
                if (adList.size() > 0)
                    showAdOptions(adList.get(adIndex3));
                break;
            case R.id.llAds4:
                if (adList.size() > 0)
                    showAdOptions(adList.get(adIndex4));
                break;
        }
    }

    @Override
    public void adLoad(boolean isAvailable) {
        // rlAdLayout is null after the binding's unbind, so late callbacks skip loading into
        // cleared views.
        if (isAvailable && rlAdLayout != null) {
            loadAds();
        }
    }

    @Override
    protected void onResume() {
        // Defaults to false, so ads load unless the flag was stored as true.
        boolean isAdsRemoved = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        if (!isAdsRemoved) {
            loadAds();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen, the same as tapping No.
        finish();
    }


    public void showAds() {
        rlAdLayout.setVisibility(View.VISIBLE);
        // pick distinct random ads for each visible slot
        if (adList.size() >= 2) {
            adIndex1 = pickRandomAdIndex();
            AdBannerBinder.loadImageWithText(ivAds1, adList.get(adIndex1).getAppLogo(), adList.get(adIndex1).getAppName(), tvAds1, this);
            adIndex2 = pickRandomAdIndex();
            while (adIndex1 == adIndex2) {
                adIndex2 = pickRandomAdIndex();
            }
            AdBannerBinder.loadImageWithText(ivAds2, adList.get(adIndex2).getAppLogo(), adList.get(adIndex2).getAppName(), tvAds2, this);
        }
        // Tiles 3 and 4 need at least four ads, so four distinct indices exist and the loops can
        // end; with 4 ads, a draw such as 2,0,3,1 fills every tile.
        if (adList.size() > 3) {
            adIndex3 = pickRandomAdIndex();
            while (adIndex1 == adIndex3 || adIndex2 == adIndex3) {
                adIndex3 = pickRandomAdIndex();
            }
            AdBannerBinder.loadImageWithText(ivAds3, adList.get(adIndex3).getAppLogo(), adList.get(adIndex3).getAppName(), tvAds3, this);
            adIndex4 = pickRandomAdIndex();
            while (adIndex1 == adIndex4 || adIndex2 == adIndex4 || adIndex3 == adIndex4) {
                adIndex4 = pickRandomAdIndex();
            }
            AdBannerBinder.loadImageWithText(ivAds4, adList.get(adIndex4).getAppLogo(), adList.get(adIndex4).getAppName(), tvAds4, this);
        }

        // More than three ads shows both rows; two or three ads shows only the first row; fewer
        // than two hides the whole ad area.
        if (adList.size() > 3) {
            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.VISIBLE);
        } else if (adList.size() >= 2) {
            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.GONE);
        } else {
            rlAdLayout.setVisibility(View.GONE);
            llHorizontal1.setVisibility(View.VISIBLE);
            llHorizontal2.setVisibility(View.GONE);
        }
        // All four animations start even when their rows are hidden.
        ivAds1.startAnimation(animAds1);
        ivAds4.startAnimation(animAds4);
        ivAds2.startAnimation(animAds2);
        ivAds3.startAnimation(animAds3);
    }

    public int pickRandomAdIndex() {
        // Returns 0 to size-1 and throws on an empty list; every caller runs only when adList
        // holds at least two ads.
        return new Random().nextInt(adList.size());
    }

    private void showAdOptions(AdsOfThisCategory adsOfThisCategory) {
        // The dialog's click handler passes the chosen ad on to openPlayStore.
        DialogUtils.showNavigatePlaystoreDialog(this, adsOfThisCategory, v -> openPlayStore(adsOfThisCategory, v));
    }

    private void openPlayStore(AdsOfThisCategory adsOfThisCategory, View v) {
        // An empty URL does nothing. If no app handles ACTION_VIEW, startActivity throws and the
        // catch below swallows it.
        if (!TextUtils.isEmpty(adsOfThisCategory.getPlayStoreUrl())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(adsOfThisCategory.getPlayStoreUrl()));
                startActivity(intent);
            } catch (Exception ex) {
                // ignore
            }
        }
    }

    private void openPrivacyPolicy() {
        if (adDataResponse == null) return;
        Intent privacyIntent = new Intent(this, PrivacyPolicyActivity.class);
        // The privacy page reads its address from the "url" extra.
        privacyIntent.putExtra("url", adDataResponse.getPrivacyUrl());
        launchActivity(privacyIntent);
    }
}
