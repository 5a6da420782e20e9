/*
 * Supplies the module's stored activity on every get, with no caching in this class.
 */
package com.symedor.wifidoctor.screens.boostapps.di;

import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<NetworkBoostActivity> {
    private final NetworkBoostModule module;

    @Override
    public NetworkBoostActivity get() {
        return provideActivity();
    }

    public ProvideActivityFactory(NetworkBoostModule module) {
        assert module != null;
        this.module = module;
    }

    public NetworkBoostActivity provideActivity() {
        // If the module holds a null activity, this throws NullPointerException with this message
        // rather than returning null.
        return Preconditions.checkNotNull(
                module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkBoostActivity> create(NetworkBoostModule module) {
        return new ProvideActivityFactory(module);
    }
}
