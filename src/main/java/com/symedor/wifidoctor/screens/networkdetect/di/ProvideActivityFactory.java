/*
 * Hands out the module's activity through the Provider interface. Each get asks the module again,
 * and checkNotNull throws NullPointerException with a fixed message if the module holds null.
 */
package com.symedor.wifidoctor.screens.networkdetect.di;

import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<NetworkDetectActivity> {
    private final NetworkDetectModule module;

    public ProvideActivityFactory(NetworkDetectModule module) {
        // Checks only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public NetworkDetectActivity get() {
        return provideActivity();
    }

    public NetworkDetectActivity provideActivity() {
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkDetectActivity> create(NetworkDetectModule module) {
        return new ProvideActivityFactory(module);
    }
}
