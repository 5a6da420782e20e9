/*
 * Fills the activity's two @Inject fields, devicesView and presenter, from providers given at
 * construction. injectMembers rejects a null activity with a NullPointerException. Otherwise it
 * calls each provider's get once per injection, so whether the activity receives shared or fresh
 * objects depends on the providers passed in.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices;

import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesPresenter;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesView;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ConnectedWifiDevicesActivity_MembersInjector implements MembersInjector<ConnectedWifiDevicesActivity> {
    private final Provider<ConnectedWifiDevicesView> viewProvider;
    private final Provider<ConnectedWifiDevicesPresenter> presenterProvider;

    public ConnectedWifiDevicesActivity_MembersInjector(
            Provider<ConnectedWifiDevicesView> viewProvider, Provider<ConnectedWifiDevicesPresenter> presenterProvider) {
        // These are Java asserts, so they only check when assertions are enabled; otherwise a null
        // provider fails later in injectMembers().
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that the component uses; it only calls the constructor.
     */
    public static MembersInjector<ConnectedWifiDevicesActivity> create(
    						Provider<ConnectedWifiDevicesView> viewProvider, 
    						Provider<ConnectedWifiDevicesPresenter> presenterProvider) {
        return new ConnectedWifiDevicesActivity_MembersInjector(viewProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ConnectedWifiDevicesActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The view is requested before the presenter, so with the component's providers the view
        // already exists when the presenter is built around it.
        instance.devicesView = viewProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
