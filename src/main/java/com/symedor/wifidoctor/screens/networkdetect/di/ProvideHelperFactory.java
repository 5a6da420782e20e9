/*
 * Creates a NetworkDetectActivityRef on each get by taking an activity from the given provider and
 * passing it to the module's provideHelper, and the result must not be null. Nothing is cached
 * here, so repeated calls build new instances unless the caller wraps this factory, as
 * DaggerNetworkDetectComponent does with DoubleCheck.
 */
package com.symedor.wifidoctor.screens.networkdetect.di;

import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectActivityRef;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHelperFactory implements Factory<NetworkDetectActivityRef> {
    private final NetworkDetectModule module;

    private final Provider<NetworkDetectActivity> activityProvider;

    public ProvideHelperFactory(
            NetworkDetectModule module, Provider<NetworkDetectActivity> activityProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public NetworkDetectActivityRef get() {
        return provideHelper();
    }

    public NetworkDetectActivityRef provideHelper() {
        // The activity is fetched first, and a null result from the module raises
        // NullPointerException with the message shown.
        return Preconditions.checkNotNull(module.provideHelper(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkDetectActivityRef> create(
            NetworkDetectModule module, Provider<NetworkDetectActivity> activityProvider) {
        return new ProvideHelperFactory(module, activityProvider);
    }
}
