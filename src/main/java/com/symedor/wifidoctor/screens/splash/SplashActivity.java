package com.symedor.wifidoctor.screens.splash;

import android.content.Intent;
import android.os.Bundle;

import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;

/**
 * Launcher: asks for the ads consent status, then opens the main screen when ads are removed and
 * the start screen otherwise.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The next screen is started as soon as requestConsent returns.
        requestConsent();
        boolean isAdsRemoved = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        // Same pref key and screen choice as SettingPresenter.onBackOrFinish.
        startActivity(new Intent(this, isAdsRemoved ? MainActivity.class : StartActivity.class));
        // Finishing keeps back on the next screen from returning to this launcher.
        finish();
    }

    @Override
    protected Integer getLayoutId() {
        // No layout: the activity only routes, then closes.
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
