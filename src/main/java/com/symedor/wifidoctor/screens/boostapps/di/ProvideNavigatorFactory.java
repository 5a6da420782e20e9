/*
 * Builds a BoostNavigator by passing the activity provider's current value to the module. Each get
 * makes a new navigator, unless the provider is wrapped in a caching layer as the component does.
 */
package com.symedor.wifidoctor.screens.boostapps.di;

import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.boostapps.core.BoostNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<BoostNavigator> {
    private final NetworkBoostModule module;

    private final Provider<NetworkBoostActivity> activityProvider;

    @Override
    public BoostNavigator get() {
        return provideNavigator();
    }

    public ProvideNavigatorFactory(
            NetworkBoostModule module, Provider<NetworkBoostActivity> activityProvider) {
        assert module != null;
        this.module = module;
        // Like the module check above, this assert only runs when assertions are enabled.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public BoostNavigator provideNavigator() {
        // The activity is fetched first. A null navigator from the module then throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideNavigator(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BoostNavigator> create(
            NetworkBoostModule module, Provider<NetworkBoostActivity> activityProvider) {
        return new ProvideNavigatorFactory(module, activityProvider);
    }
}
