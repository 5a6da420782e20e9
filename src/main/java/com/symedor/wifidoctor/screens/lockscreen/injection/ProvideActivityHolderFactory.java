/*
 * Dagger factory that builds an ActivityHolder by passing the activity from its provider to the
 * module's provideActivityHolder, and rejects a null result.
 */
package com.symedor.wifidoctor.screens.lockscreen.injection;

import com.symedor.wifidoctor.screens.lockscreen.LockActivity;
import com.symedor.wifidoctor.screens.lockscreen.core.ActivityHolder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityHolderFactory implements Factory<ActivityHolder> {
    private final LockActivityModule module;
    private final Provider<LockActivity> activityProvider;

    public ActivityHolder get() {
        return this.provideActivityHolder();
    }

    public ProvideActivityHolderFactory(LockActivityModule module, Provider<LockActivity> activityProvider) {
        assert module != null;

        this.module = module;
        assert activityProvider != null;

        this.activityProvider = activityProvider;
    }

    public ActivityHolder provideActivityHolder() {
        // The activity provider is read on each call; in the component it is a DoubleCheck, so the
        // holder wraps the same activity instance the view and module use.
        return Preconditions.checkNotNull(this.module.provideActivityHolder(this.activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActivityHolder> create(LockActivityModule module, Provider<LockActivity> activityProvider) {
        return new ProvideActivityHolderFactory(module, activityProvider);
    }
}
