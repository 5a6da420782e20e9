package com.symedor.wifidoctor.screens.connectedwifidevices;

import android.os.Bundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesPresenter;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesView;
import com.symedor.wifidoctor.screens.connectedwifidevices.di.ConnectedWifiDevicesModule;
import com.symedor.wifidoctor.screens.connectedwifidevices.di.DaggerConnectedWifiDevicesComponent;
import com.symedor.wifidoctor.utils.NetworkState;

import javax.inject.Inject;

/**
 * Injects its presenter and view, then forwards lifecycle, network and completion callbacks to the
 * presenter.
 */
public class ConnectedWifiDevicesActivity extends BaseActivity implements CompletionCallback {
    @Inject
    ConnectedWifiDevicesPresenter presenter;

    @Inject
    ConnectedWifiDevicesView devicesView;

    @Override
    protected Integer getMenuRes() {
        return null;
    }

    @Override
    protected CompletionCallback getView() {
        return this;
    }

    @Override
    protected void onStartEvent(NetworkState state) {
        presenter.handleStartEvent();
    }

    @Override
    protected void onStopEvent(NetworkState state) {
        presenter.handleStopEvent();
    }

    @Override
    protected void onErrorEvent(NetworkState state) {
        presenter.handleErrorEvent();
    }

    /**
     * A resume network event runs the same handling as a start event.
     */
    @Override
    protected void onResumeEvent(NetworkState state) {
        presenter.handleStartEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to finish before devicesView is read two lines below, or the field would
        // still be null.
        DaggerConnectedWifiDevicesComponent.builder()
                .setApplicationComponent(BaseApplication.getAppComponent())
                .setModule(new ConnectedWifiDevicesModule(this))
                .build()
                .inject(this);

        // The content view comes from the injected view object, not from a layout id.
        setContentView(devicesView.getRootView());
        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void setLoading(boolean isLoading) {
        presenter.setLoading(isLoading);
    }

    @Override
    public void addHost(HostBean hostBean) {
        presenter.addHost(hostBean);
    }

    @Override
    protected void onLoadingChanged(boolean loading) {
        presenter.onLoadingChanged(loading);
    }

    @Override
    protected void onDataUpdated() {
        presenter.onDataUpdated();
    }

    @Override
    public void onBackPressed() {
        // The presenter runs before the default handling, which may finish the activity.
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onComplete() {
        presenter.onComplete();
    }
}
