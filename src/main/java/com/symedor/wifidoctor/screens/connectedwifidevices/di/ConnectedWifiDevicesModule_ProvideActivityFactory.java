package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;

/**
 * Supplies the module's activity to the graph.
 */
public final class ConnectedWifiDevicesModule_ProvideActivityFactory implements a.a.b_2 {
    private final ConnectedWifiDevicesModule module;

    public ConnectedWifiDevicesModule_ProvideActivityFactory(ConnectedWifiDevicesModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ConnectedWifiDevicesActivity get() {
        // Throws if the module was built with a null activity, instead of passing null on.
        return a.a.c.a(
                module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<ConnectedWifiDevicesActivity> create(ConnectedWifiDevicesModule module) {
        return new ConnectedWifiDevicesModule_ProvideActivityFactory(module);
    }
}
