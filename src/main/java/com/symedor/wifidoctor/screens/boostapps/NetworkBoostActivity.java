/*
 * Builds this screen's dependency graph when created, shows the view that graph inflates, and then
 * acts as a relay: lifecycle, permission, activity-result, back, connectivity and consent events
 * all go straight to the presenter. The connectivity hooks are overrides of
 * ConnectionTypeActivity. The activity passes itself both to the module, so the view and navigator
 * wrap it, and as the completion callback.
 */
package com.symedor.wifidoctor.screens.boostapps;

import android.content.Intent;
import android.os.Bundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.screens.connection.ConnectionTypeActivity;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostPresenter;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostView;
import com.symedor.wifidoctor.screens.boostapps.di.DaggerNetworkBoostComponent;
import com.symedor.wifidoctor.screens.boostapps.di.NetworkBoostModule;

import javax.inject.Inject;

public class NetworkBoostActivity extends ConnectionTypeActivity implements CompletionCallback {

    @Inject
    NetworkBoostView view;

    @Inject
    NetworkBoostPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerNetworkBoostComponent.builder()
                .applicationComponent(BaseApplication.getAppComponent())
                .networkBoostModule(new NetworkBoostModule(this))
                .build()
                .inject(this);
        // The root view was already inflated by the NetworkBoostView constructor during injection.
        setContentView(view.getView());
        // Runs once per creation; onResume separately calls presenter.onResume on every resume,
        // including the first.
        presenter.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The usage access settings screen answers here, not in onRequestPermissionsResult.
        presenter.onRequestPermissionsResult(requestCode, null, null);
    }

    @Override
    protected void onEthernetConnected() {
        presenter.retryConnectionCheck();
    }

    @Override
    protected void onMobileTypeChanged(int type) {
        presenter.onNetworkTypeChanged(type);
    }

    @Override
    protected void onSsidChanged(String name) {
        presenter.onNetworkNameChanged(name);
    }

    @Override
    protected void onNoConnection() {
        presenter.showNoConnection();
    }

    @Override
    protected Integer getLayoutId() {
        // No layout id is given here because the content comes from view.getView in onCreate.
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        // This activity is the callback, so completion reaches onComplete below.
        return this;
    }

    @Override
    public void onBackPressed() {
        // The presenter is told before super runs, which can finish the activity.
        presenter.handleBack();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onComplete() {
        // Completion of the callback handed out by getCompletionCallback only forwards to the
        // presenter's consent handler.
        presenter.onAdsConsentChanged();
    }
}
