/*
 * Creates a NetworkBoostPresenter on each get by passing the current navigator and view from their
 * providers to the module. A null result throws. Reuse of one presenter per screen comes only from
 * the caching wrapper the component adds.
 */
package com.symedor.wifidoctor.screens.boostapps.di;

import com.symedor.wifidoctor.screens.boostapps.core.BoostNavigator;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostPresenter;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<NetworkBoostPresenter> {
    private final NetworkBoostModule module;

    private final Provider<BoostNavigator> navigatorProvider;

    private final Provider<NetworkBoostView> viewProvider;

    @Override
    public NetworkBoostPresenter get() {
        return providePresenter();
    }

    public ProvidePresenterFactory(
            NetworkBoostModule module,
            Provider<BoostNavigator> navigatorProvider,
            Provider<NetworkBoostView> viewProvider) {
        // Assertions only run when enabled, so null providers otherwise go unnoticed until get.
        assert module != null;
        this.module = module;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public NetworkBoostPresenter providePresenter() {
        // Java evaluates arguments left to right, so the navigator is obtained before the view.
        // With cached providers, the first call here may be the one that inflates the layout.
        return Preconditions.checkNotNull(
                module.providePresenter(navigatorProvider.get(), viewProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkBoostPresenter> create(
            NetworkBoostModule module,
            Provider<BoostNavigator> navigatorProvider,
            Provider<NetworkBoostView> viewProvider) {
        return new ProvidePresenterFactory(module, navigatorProvider, viewProvider);
    }
}
