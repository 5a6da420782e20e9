/*
 * Dagger factory that builds a LockPresenter from the holder and view providers through the
 * module's providePresenter, and rejects a null result. Each call gives a new presenter with its
 * own CompositeDisposable unless a DoubleCheck wrapper caches it.
 */
package com.symedor.wifidoctor.screens.lockscreen.injection;

import com.symedor.wifidoctor.screens.lockscreen.core.ActivityHolder;
import com.symedor.wifidoctor.screens.lockscreen.core.LockPresenter;
import com.symedor.wifidoctor.screens.lockscreen.core.LockScreenView;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory<LockPresenter> {
    private final LockActivityModule module;
    private final Provider<ActivityHolder> activityHolderProvider;
    private final Provider<LockScreenView> lockScreenViewProvider;

    public LockPresenter get() {
        return this.providePresenter();
    }

    public ProvidePresenterFactory(LockActivityModule module, Provider<ActivityHolder> activityHolderProvider, Provider<LockScreenView> lockScreenViewProvider) {
        assert module != null;

        this.module = module;
        assert activityHolderProvider != null;

        this.activityHolderProvider = activityHolderProvider;
        assert lockScreenViewProvider != null;

        this.lockScreenViewProvider = lockScreenViewProvider;
    }

    public LockPresenter providePresenter() {
        // The holder is fetched before the view, matching providePresenter's parameter order. With
        // the component's providers, the view here is the one injected into LockActivity.
        return Preconditions.checkNotNull(this.module.providePresenter(this.activityHolderProvider.get(), this.lockScreenViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LockPresenter> create(LockActivityModule module, Provider<ActivityHolder> activityHolderProvider, Provider<LockScreenView> lockScreenViewProvider) {
        return new ProvidePresenterFactory(module, activityHolderProvider, lockScreenViewProvider);
    }
}
