/*
 * Builds a ConnectedWifiDevicesInteractor on each get call by asking activityProvider for the
 * activity and passing it to the module's provideInteractor. A null result from the module makes
 * get throw a NullPointerException. The factory keeps no instance itself; the component wraps it
 * in DoubleCheck so the screen sees one interactor.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesInteractor;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectedWifiDevicesModule_ProvideInteractorFactory implements Factory {
    private final ConnectedWifiDevicesModule module;
    private final Provider<ConnectedWifiDevicesActivity> activityProvider;

    public ConnectedWifiDevicesModule_ProvideInteractorFactory(
    				ConnectedWifiDevicesModule module, 
    				Provider<ConnectedWifiDevicesActivity> activityProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public ConnectedWifiDevicesInteractor get() {
        // The activity is fetched again on every get, so this factory follows whatever
        // activityProvider returns.
        return Preconditions.checkNotNull(
                module.provideInteractor(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConnectedWifiDevicesInteractor> create(
    				ConnectedWifiDevicesModule module, 
    				Provider<ConnectedWifiDevicesActivity> activityProvider) {
        return new ConnectedWifiDevicesModule_ProvideInteractorFactory(module, activityProvider);
    }
}
