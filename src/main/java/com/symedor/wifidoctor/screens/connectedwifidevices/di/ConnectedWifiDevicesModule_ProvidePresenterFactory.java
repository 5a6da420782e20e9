/*
 * Builds a ConnectedWifiDevicesPresenter on each get call from an interactor and a view drawn from
 * their providers, passed to the module's providePresenter. A null result makes get throw a
 * NullPointerException. Because the component passes in its memoized interactor and view
 * providers, the presenter is built around the same view that is injected into the activity.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesInteractor;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesPresenter;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesView;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectedWifiDevicesModule_ProvidePresenterFactory implements Factory {
    private final ConnectedWifiDevicesModule module;
    private final Provider<ConnectedWifiDevicesInteractor> interactorProvider;
    private final Provider<ConnectedWifiDevicesView> viewProvider;

    public ConnectedWifiDevicesModule_ProvidePresenterFactory(
            ConnectedWifiDevicesModule module,
            Provider<ConnectedWifiDevicesInteractor> interactorProvider, 
            Provider<ConnectedWifiDevicesView> viewProvider) {
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ConnectedWifiDevicesPresenter get() {
        // Java evaluates arguments left to right, so the interactor is requested before the view,
        // matching providePresenter's parameter order.
        return Preconditions.checkNotNull(
                module.providePresenter(interactorProvider.get(), viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConnectedWifiDevicesPresenter> create(
            ConnectedWifiDevicesModule module,
            Provider<ConnectedWifiDevicesInteractor> interactorProvider,
            Provider<ConnectedWifiDevicesView> viewProvider) {
        return new ConnectedWifiDevicesModule_ProvidePresenterFactory(module, interactorProvider, viewProvider);
    }
}
