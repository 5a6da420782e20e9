/*
 * Builds a ConnectedWifiDevicesView on each get call from the activity supplied by
 * activityProvider, through the module's provideView, and throws a NullPointerException if the
 * module returns null. It caches nothing itself; the component wraps it in DoubleCheck, which
 * makes the view given to the activity and the view given to the presenter one object.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesView;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectedWifiDevicesModule_ProvideViewFactory implements Factory {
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
        // With an unwrapped provider, two get calls would build two separate views.
        return Preconditions.checkNotNull(
                module.provideView(activityProvider.get()), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConnectedWifiDevicesView> create(
    					ConnectedWifiDevicesModule module, 
    					Provider<ConnectedWifiDevicesActivity> activityProvider) {
        return new ConnectedWifiDevicesModule_ProvideViewFactory(module, activityProvider);
    }
}
