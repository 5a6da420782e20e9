/*
 * Hosts the network detection screen. On creation it builds a NetworkDetectComponent from the app
 * component and a NetworkDetectModule holding this activity; that component injects the view and
 * presenter, and the activity then shows the view's root and starts the presenter. Resume, pause
 * and back presses are forwarded to the presenter, as are BaseActivity's show* network callbacks,
 * and only the Wi-Fi case passes the NetworkState on. A completion callback makes the presenter
 * refresh its ads.
 */
package com.symedor.wifidoctor.screens.networkdetect;

import android.os.Bundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.screens.connection.BaseActivity;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectPresenter;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectView;
import com.symedor.wifidoctor.screens.networkdetect.di.DaggerNetworkDetectComponent;
import com.symedor.wifidoctor.screens.networkdetect.di.NetworkDetectModule;
import com.symedor.wifidoctor.utils.NetworkState;

import javax.inject.Inject;

public class NetworkDetectActivity extends BaseActivity implements CompletionCallback {

    /**
     * This is the same instance the presenter was built with, because the component caches one
     * view per component instance.
     */
    @Inject
    public NetworkDetectView view;

    @Inject
    NetworkDetectPresenter presenter;

    @Override
    protected Integer getLayoutId() {
        return null;
    }

    @Override
    protected void onNoNetwork() {

    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }

    /**
     * Mobile data, no connection and Ethernet all reach the presenter as a Wi-Fi disconnect; only
     * showWifiDetails passes the network state on.
     */
    @Override
    protected void showMobileInfo(NetworkState currentNetworkState) {
        presenter.onWifiDisconnected();
    }

    @Override
    protected void showWifiDetails(NetworkState currentNetworkState) {
        presenter.onWifiConnected(currentNetworkState);
    }

    @Override
    protected void showDisconnected(NetworkState currentNetworkState) {
        presenter.onWifiDisconnected();
    }

    @Override
    protected void showEthernet(NetworkState currentNetworkState) {
        presenter.onWifiDisconnected();
    }

    @Override
    protected void onConnectivityChanged(boolean isConnected) {

    }

    @Override
    public void onStateChanged(boolean connected) {
    }

    @Override
    public void onHostDiscovered(HostBean hostBean) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setContentView and presenter.start, because both fields are
        // null until inject runs. Building the view here also creates its layout from this
        // activity.
        DaggerNetworkDetectComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .networkDetectModule(new NetworkDetectModule(this))
                .build()
                .inject(this);

        // The layout comes from the injected view rather than getLayoutId, which returns null
        // here.
        setContentView(view.getRootView());
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }


    @Override
    public void onBackPressed() {
        // The presenter is told before super.onBackPressed, which may finish the activity.
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onComplete() {
        // Each completion reported through this callback leads the presenter to refresh its ads.
        presenter.refreshAds();
    }
}
