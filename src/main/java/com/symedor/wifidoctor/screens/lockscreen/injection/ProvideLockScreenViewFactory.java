/*
 * Dagger factory that builds a LockScreenView by passing the activity from its provider to the
 * module's provideLockScreenView, and rejects a null result.
 */
package com.symedor.wifidoctor.screens.lockscreen.injection;

import com.symedor.wifidoctor.screens.lockscreen.LockActivity;
import com.symedor.wifidoctor.screens.lockscreen.core.LockScreenView;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLockScreenViewFactory implements Factory<LockScreenView> {
    private final LockActivityModule module;
    private final Provider<LockActivity> activityProvider;

    public LockScreenView get() {
        return this.provideLockScreenView();
    }

    public ProvideLockScreenViewFactory(LockActivityModule module, Provider<LockActivity> activityProvider) {
        assert module != null;

        this.module = module;
        assert activityProvider != null;

        this.activityProvider = activityProvider;
    }

    public LockScreenView provideLockScreenView() {
        // Each call builds a new LockScreenView, which inflates and binds the layout again; the
        // component's DoubleCheck wrapper limits this to one call.
        return Preconditions.checkNotNull(this.module.provideLockScreenView(this.activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LockScreenView> create(LockActivityModule module, Provider<LockActivity> activityProvider) {
        return new ProvideLockScreenViewFactory(module, activityProvider);
    }
}
