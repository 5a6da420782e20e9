/*
 * Dagger members injector that fills LockActivity's two injected fields from the providers handed
 * over by DaggerLockActivityComponent.
 */
package com.symedor.wifidoctor.screens.lockscreen;

import com.symedor.wifidoctor.screens.lockscreen.core.LockPresenter;
import com.symedor.wifidoctor.screens.lockscreen.core.LockScreenView;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LockActivityMembersInjector implements MembersInjector<LockActivity> {
    private final Provider<LockScreenView> lockScreenViewProvider;
    private final Provider<LockPresenter> presenterProvider;

    public LockActivityMembersInjector(Provider<LockScreenView> lockScreenViewProvider, Provider<LockPresenter> presenterProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider would only
        // show up at get.
        assert lockScreenViewProvider != null;
        this.lockScreenViewProvider = lockScreenViewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LockActivity> create(Provider<LockScreenView> lockScreenViewProvider, Provider<LockPresenter> presenterProvider) {
        return new LockActivityMembersInjector(lockScreenViewProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LockActivity instance) {
        // A null target fails at once with a NullPointerException and no field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The view is fetched before the presenter. With the component's DoubleCheck
            // providers, both calls return the single instances the presenter itself was built
            // from.
            instance.lockScreenView = this.lockScreenViewProvider.get();
            instance.presenter = this.presenterProvider.get();
        }
    }
}
