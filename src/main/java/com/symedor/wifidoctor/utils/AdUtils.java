/*
 * Keeps one interstitial for the whole process in a static field and checks the ads-removed
 * preference on every call, so a purchase takes effect at the next load or show.
 */
package com.symedor.wifidoctor.utils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.symedor.wifidoctor.datalayers.storage.AppPref;

/**
 * The ad calls of the screens; nothing is shown once the ad-free purchase is made.
 */
public class AdUtils {

    /**
     * Replaced by each load, and stays null until the first load made while ads are on.
     */
    private static InterstitialAd interstitialAd;

    private static boolean isAdsRemoved(Activity activity) {
        return AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", false);
    }

    public static void loadBannerAd(RelativeLayout container, Activity activity) {
        // Emptying first keeps repeated calls from stacking banners and leaves nothing behind when
        // ads are removed.
        container.removeAllViews();
        if (isAdsRemoved(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        container.addView(new AdView(activity));
        container.setVisibility(View.VISIBLE);
    }

    public static void loadInterstitial(Activity activity) {
        if (isAdsRemoved(activity)) return;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd();
    }

    /**
     * Shows the loaded interstitial; true when one was shown.
     */
    public static boolean showInterstitial(Activity activity) {
        // Ads-removed is checked again here, so an interstitial loaded before the purchase is not
        // shown after it.
        if (interstitialAd != null && interstitialAd.isLoaded() && !isAdsRemoved(activity)) {
            interstitialAd.show();
            return true;
        }
        return false;
    }
}
