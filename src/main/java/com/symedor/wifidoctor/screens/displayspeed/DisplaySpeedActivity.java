/*
 * Hosts the display-speed screen as a thin shell. onCreate builds its dependency component,
 * receives a presenter and a view, shows the view's root and starts the presenter. After that,
 * each overridden network, connectivity, flag and host-discovery callback is passed straight to a
 * matching presenter method, and back presses and destruction are forwarded as well.
 */
package com.symedor.wifidoctor.screens.displayspeed;

import android.os.Bundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.screens.connection.BaseActivity;
import com.symedor.wifidoctor.screens.displayspeed.di.DaggerDisplaySpeedComponent;
import com.symedor.wifidoctor.screens.displayspeed.di.DisplaySpeedModule;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedPresenter;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;
import com.symedor.wifidoctor.utils.NetworkState;

import javax.inject.Inject;

public class DisplaySpeedActivity extends BaseActivity {

    @Inject
    public DisplaySpeedPresenter presenter;
    @Inject
    public DisplaySpeedView view;

    @Override
    protected void showMobileInfo(NetworkState networkState) {
        // Each network hook hands its state to one presenter method; Ethernet shows as mobile data.
        presenter.onCellularConnected(networkState);
    }

    @Override
    protected void showWifiDetails(NetworkState networkState) {
        presenter.onWifiConnected(networkState);
    }

    @Override
    protected void showDisconnected(NetworkState networkState) {
        presenter.onDisconnected(networkState);
    }

    @Override
    protected void showEthernet(NetworkState networkState) {
        presenter.onMobileDataConnected(networkState);
    }

    @Override
    protected void onConnectivityChanged(boolean isWifiConnected) {
        // The isWifiConnected flag is not passed on, so the presenter gets only the notice that
        // something changed.
        presenter.onConnectivityChanged();
    }

    @Override
    protected void onNoNetwork() {
        presenter.onNoNetwork();
    }

    @Override
    public void onStateChanged(boolean connected) {
        presenter.onFlagChanged(connected);
    }

    @Override
    public void onHostDiscovered(HostBean host) {
        presenter.onHostUpdated(host);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before setContentView and start, since presenter and view are null
        // until inject runs.
        DaggerDisplaySpeedComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .displaySpeedModule(new DisplaySpeedModule(this))
                .build()
                .inject(this);
        setContentView(view.getView());
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // The presenter stops its updates only after the base class has torn down.
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The presenter hears the back press before super.onBackPressed handles it.
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }

    /**
     * Returns null here, since this screen's content is set in onCreate from view.getView().
     */
    @Override
    protected Integer getLayoutId() {
        return null;
    }
}
