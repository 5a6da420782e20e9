/*
 * Builds the lock screen object graph from a LockActivityModule. The builder requires both the
 * module and an AppComponent. initialize chains factories so that the activity feeds the view and
 * the holder, and those two feed the presenter. Each factory is wrapped in DoubleCheck, so within
 * one component each type is created once and then shared, and inject hands those instances to
 * LockActivityMembersInjector.
 */
package com.symedor.wifidoctor.screens.lockscreen.injection;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.lockscreen.LockActivity;
import com.symedor.wifidoctor.screens.lockscreen.LockActivityMembersInjector;
import com.symedor.wifidoctor.screens.lockscreen.core.ActivityHolder;
import com.symedor.wifidoctor.screens.lockscreen.core.LockPresenter;
import com.symedor.wifidoctor.screens.lockscreen.core.LockScreenView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerLockActivityComponent implements LockActivityComponent {
    private Provider<LockActivity> activityProvider;
    private Provider<LockScreenView> lockScreenViewProvider;
    private Provider<ActivityHolder> activityHolderProvider;
    private Provider<LockPresenter> presenterProvider;
    private MembersInjector<LockActivity> membersInjector;

    private DaggerLockActivityComponent(Builder builder) {
        assert builder != null;

        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // Order matters here: each provider must exist before the factories that take it as input
        // are created.
        this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.lockActivityModule));
        this.lockScreenViewProvider = DoubleCheck.provider(ProvideLockScreenViewFactory.create(builder.lockActivityModule, this.activityProvider));
        this.activityHolderProvider = DoubleCheck.provider(ProvideActivityHolderFactory.create(builder.lockActivityModule, this.activityProvider));
        this.presenterProvider = DoubleCheck.provider(ProvidePresenterFactory.create(builder.lockActivityModule, this.activityHolderProvider, this.lockScreenViewProvider));
        // The presenter gets the same LockScreenView instance that is injected into the activity,
        // because both read the DoubleCheck provider built above.
        this.membersInjector = LockActivityMembersInjector.create(this.lockScreenViewProvider, this.presenterProvider);
    }

    @Override
    public void inject(LockActivity activity) {
        this.membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private LockActivityModule lockActivityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * build fails with an IllegalStateException naming the missing type when either setter was
         * not called.
         */
        public LockActivityComponent build() {
            if (this.lockActivityModule == null) {
                throw new IllegalStateException(LockActivityModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerLockActivityComponent(this);
            }
        }

        public Builder lockActivityModule(LockActivityModule lockActivityModule) {
            // checkNotNull rejects a null module at the setter, before build is reached.
            this.lockActivityModule = Preconditions.checkNotNull(lockActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
