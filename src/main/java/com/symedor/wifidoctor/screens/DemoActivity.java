package com.symedor.wifidoctor.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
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
        ChangeStatus status = new Gson().fromJson(AdBannerBinder.readDataFile(this), AdDataResponse.class).getChangeStatus();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView logo = new ImageView(this);
        TextView description = new TextView(this);
        Button button = new Button(this);
        layout.addView(logo, 200, 200);
        layout.addView(description);
        layout.addView(button);
        setContentView(layout);
        AdBannerBinder.loadImageWithText(logo, status.getAppLogo(), status.getDescription(), description, this);
        button.setText(status.getButtonText());
        button.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(status.getPlayStoreUrl()))));
    }

    @Override
    protected Integer getLayoutId() {
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
