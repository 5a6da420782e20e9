/*
 * Settings screen built from Dagger-injected parts: a SettingScreenView supplies the content view
 * and a SettingPresenter holds the logic. The activity forwards lifecycle events, back presses and
 * its completion and progress callbacks to the presenter.
 */
package com.symedor.wifidoctor.screens.settings;

import android.os.Bundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.common.ProgressCallback;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.screens.settings.core.SettingPresenter;
import com.symedor.wifidoctor.screens.settings.core.SettingScreenView;
import com.symedor.wifidoctor.screens.settings.injection.DaggerSettingComponent;
import com.symedor.wifidoctor.screens.settings.injection.SettingModule;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements CompletionCallback, ProgressCallback {

    @Inject
    SettingPresenter presenter;
    @Inject
    public SettingScreenView screenView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setContentView and initialize, since screenView and presenter
        // are null until then.
        setupInjection();
        setContentView(screenView.getRootView());
        presenter.initialize();
    }

    private void setupInjection() {
        DaggerSettingComponent.builder().appComponent(
                BaseApplication.getAppComponent()).settingModule(new SettingModule(this)).build().inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // State is restored after onCreate has initialized the presenter; the bundle is null on a
        // fresh start.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    protected Integer getLayoutId() {
        // No layout id is given because the content view comes from screenView's root instead.
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return this;
    }

    @Override
    protected void onResume() {
        // The presenter is notified before the superclass runs its own resume handling.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackOrFinish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is disposed only after the superclass has finished its teardown.
        presenter.dispose();
    }

    @Override
    public void onComplete() {

        presenter.onAdsConsentChanged();
    }

    @Override
    public void onProgress() {

        presenter.onPrivacyPolicy();
    }
}
