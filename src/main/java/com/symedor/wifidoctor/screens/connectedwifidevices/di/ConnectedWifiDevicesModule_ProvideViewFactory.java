package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesView;

import javax.inject.Provider;

public final class ConnectedWifiDevicesModule_ProvideViewFactory implements a.a.b_2 {
    private final ConnectedWifiDevicesModule module;
    private final Provider<ConnectedWifiDevicesActivity> activityProvider;

    public ConnectedWifiDevicesModule_ProvideViewFactory(
            ConnectedWifiDevicesModule module, 
            Provider<ConnectedWifiDevicesActivity> activityProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public ConnectedWifiDevicesView get() {
        return a.a.c.a(
                module.provideView(activityProvider.get()), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<ConnectedWifiDevicesView> create(
    					ConnectedWifiDevicesModule module, 
    					Provider<ConnectedWifiDevicesActivity> activityProvider) {
        return new ConnectedWifiDevicesModule_ProvideViewFactory(module, activityProvider);
    }
}
