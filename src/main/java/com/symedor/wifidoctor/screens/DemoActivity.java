/*
 * Reads the ad data file that requestServerAds writes, parses it with Gson, and fills the logo,
 * description and store button from its change-status part.
 */
package com.symedor.wifidoctor.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.AdDataResponse;
import com.symedor.wifidoctor.datalayers.model.ChangeStatus;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.utils.AdBannerBinder;

/**
 * Shows the changed-status notice from the stored ad data: its logo, description and a button to
 * its store page.
 */
public class DemoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the data file to be present and to contain a change status; requestServerAds
        // writes the file after a successful fetch.
        ChangeStatus status = new Gson().fromJson(AdBannerBinder.readDataFile(this), AdDataResponse.class).getChangeStatus();
        ImageView logo = findViewById(R.id.ivAppLogo);
        TextView description = findViewById(R.id.tvDescription);
        Button button = findViewById(R.id.btnOpenStore);
        AdBannerBinder.loadImageWithText(logo, status.getAppLogo(), status.getDescription(), description, this);
        button.setText(status.getButtonText());
        // Opens the store URL with ACTION_VIEW, so any app that handles that link can take it.
        button.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(status.getPlayStoreUrl()))));
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
