/*
 * Screen for devices found on the connected network. It forwards connectivity, host-discovery,
 * lifecycle and back-press events from BaseActivity and its completion callback to an injected
 * presenter, which drives the injected view. onCreate must build the component and inject before
 * it uses devicesView or presenter, because both fields stay null until inject runs. The component
 * hands the same view instance to this activity and to the presenter, so the root view set as
 * content is the one the presenter updates.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices;

import android.os.Bundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.screens.connection.BaseActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesPresenter;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesView;
import com.symedor.wifidoctor.screens.connectedwifidevices.di.ConnectedWifiDevicesModule;
import com.symedor.wifidoctor.screens.connectedwifidevices.di.DaggerConnectedWifiDevicesComponent;
import com.symedor.wifidoctor.utils.NetworkState;

import javax.inject.Inject;

public class ConnectedWifiDevicesActivity extends BaseActivity implements CompletionCallback {
    @Inject
    ConnectedWifiDevicesPresenter presenter;

    @Inject
    ConnectedWifiDevicesView devicesView;

    @Override
    protected Integer getLayoutId() {
        // No layout id is given here; the content view comes from devicesView in onCreate.
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return this;
    }

    @Override
    protected void showMobileInfo(NetworkState state) {
        presenter.onMobileDataConnected();
    }

    @Override
    protected void showWifiDetails(NetworkState state) {
        presenter.onWifiConnected();
    }

    @Override
    protected void showDisconnected(NetworkState state) {
        presenter.onDisconnected();
    }

    /**
     * Ethernet is handled as mobile data: the list is cleared and the no-connection panel shown.
     */
    @Override
    protected void showEthernet(NetworkState state) {
        presenter.onMobileDataConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module captures this activity, and the component passes it to the view and the
        // interactor it builds.
        DaggerConnectedWifiDevicesComponent.builder()
                .setApplicationComponent(BaseApplication.getAppComponent())
                .setModule(new ConnectedWifiDevicesModule(this))
                .build()
                .inject(this);

        setContentView(devicesView.getRootView());
        // This is called after setContentView, so the presenter starts against a view that is
        // already the window's content.
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onStateChanged(boolean connected) {
        presenter.cancelRunningTask(connected);
    }

    @Override
    public void onHostDiscovered(HostBean hostBean) {
        presenter.onHostFound(hostBean);
    }

    @Override
    protected void onConnectivityChanged(boolean isWifiConnected) {
        presenter.updateScanRange(isWifiConnected);
    }

    @Override
    protected void onNoNetwork() {
        presenter.cancelTask();
    }

    @Override
    public void onBackPressed() {
        // The presenter is told before super handles the back press.
        presenter.onBack();
        super.onBackPressed();
    }

    @Override
    public void onComplete() {
        presenter.onAdsConsentChanged();
    }
}
