/*
 * Shows the start layout and opens the main screen from its button. This screen is not finished,
 * so Back from the main screen returns to it.
 */
package com.symedor.wifidoctor.screens.startScreen;

import android.content.Intent;
import android.os.Bundle;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;

/**
 * Home screen when ads are not removed; its button leads on to the main screen.
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnStart).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));
    }

    @Override
    protected Integer getLayoutId() {
        // This layout must contain btnStart, or the lookup in onCreate gives null.
        return R.layout.activity_start;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
