/*
 * Dagger factory whose get returns the LockActivity stored in the module, throwing a
 * NullPointerException with a message if the module returns null.
 */
package com.symedor.wifidoctor.screens.lockscreen.injection;

import com.symedor.wifidoctor.screens.lockscreen.LockActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<LockActivity> {
    private final LockActivityModule module;

    public LockActivity get() {
        return this.provideActivity();
    }

    public ProvideActivityFactory(LockActivityModule module) {
        assert module != null;

        this.module = module;
    }

    public LockActivity provideActivity() {
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The component wraps this in DoubleCheck, so get runs only once there.
     */
    public static Factory<LockActivity> create(LockActivityModule module) {
        return new ProvideActivityFactory(module);
    }
}
