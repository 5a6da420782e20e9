/*
 * Creates a NetworkDetectPresenter on each get from one helper and one view taken from the given
 * providers, passes them to the module's providePresenter and rejects a null result. This factory
 * caches nothing, so whether the presenter receives the same view the activity holds depends on
 * the view provider. In DaggerNetworkDetectComponent that provider is a DoubleCheck wrapper.
 */
package com.symedor.wifidoctor.screens.networkdetect.di;

import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectActivityRef;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectPresenter;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectView;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory<NetworkDetectPresenter> {
    private final NetworkDetectModule module;

    private final Provider<NetworkDetectActivityRef> helperProvider;

    private final Provider<NetworkDetectView> viewProvider;

    public ProvidePresenterFactory(
            NetworkDetectModule module,
            Provider<NetworkDetectActivityRef> helperProvider,
            Provider<NetworkDetectView> viewProvider) {
        assert module != null;
        this.module = module;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public NetworkDetectPresenter get() {
        return providePresenter();
    }

    public NetworkDetectPresenter providePresenter() {
        // Java evaluates arguments left to right, so helperProvider.get() runs before
        // viewProvider.get(). With both providers cached, neither call builds anything new after
        // the first.
        return Preconditions.checkNotNull(module.providePresenter(helperProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkDetectPresenter> create(
            NetworkDetectModule module,
            Provider<NetworkDetectActivityRef> helperProvider,
            Provider<NetworkDetectView> viewProvider) {
        return new ProvidePresenterFactory(module, helperProvider, viewProvider);
    }
}
