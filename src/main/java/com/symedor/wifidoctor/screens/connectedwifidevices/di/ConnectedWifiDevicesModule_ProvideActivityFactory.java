/*
 * Supplies the module's stored activity to the component. get throws a NullPointerException with
 * the given message when the module holds null. Otherwise it returns the same activity on every
 * call, because the module keeps one reference.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectedWifiDevicesModule_ProvideActivityFactory implements Factory {
    private final ConnectedWifiDevicesModule module;

    public ConnectedWifiDevicesModule_ProvideActivityFactory(ConnectedWifiDevicesModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ConnectedWifiDevicesActivity get() {
        return Preconditions.checkNotNull(
                module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConnectedWifiDevicesActivity> create(ConnectedWifiDevicesModule module) {
        return new ConnectedWifiDevicesModule_ProvideActivityFactory(module);
    }
}
