/*
 * Dagger component for the settings screen: it wires the module's factories into cached providers
 * and injects the view and presenter into SettingActivity. Every provider is wrapped in
 * DoubleCheck, so within one component the activity, view, holder and presenter are each created
 * once. The SettingScreenView given to the presenter is therefore the same object injected into
 * the activity. Build it through Builder, then call inject.
 */
package com.symedor.wifidoctor.screens.settings.injection;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivityMembersInjector;
import com.symedor.wifidoctor.screens.settings.core.ActivityHolder;
import com.symedor.wifidoctor.screens.settings.core.SettingPresenter;
import com.symedor.wifidoctor.screens.settings.core.SettingScreenView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerSettingComponent implements SettingInjector {
    private Provider<SettingActivity> activityProvider;
    private Provider<SettingPresenter> presenterProvider;
    private Provider<SettingScreenView> screenViewProvider;
    private Provider<ActivityHolder> activityHolderProvider;
    private MembersInjector<SettingActivity> membersInjector;


    public static Builder builder() {
        return new Builder();
    }

    private DaggerSettingComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    private void initialize(final Builder builder) {

        // Created first because the view and holder factories both read the activity from this
        // provider.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.settingModule));

        this.screenViewProvider =
                DoubleCheck.provider(
                        ViewFactory.create(
                                builder.settingModule, activityProvider));
        this.activityHolderProvider =
                DoubleCheck.provider(
                        ActivityHolderFactory.create(
                                builder.settingModule, activityProvider));

        // Set up after the holder and view providers, because the presenter factory is built from
        // both of them.
        this.presenterProvider =
                DoubleCheck.provider(
                        PresenterFactory.create(
                                builder.settingModule, activityHolderProvider, screenViewProvider));

        // inject delegates to this injector, which is built from the cached view and presenter
        // providers.
        this.membersInjector =
                SettingActivityMembersInjector.create(screenViewProvider, presenterProvider);
    }

    @Override
    public void inject(SettingActivity settingActivity) {
        membersInjector.injectMembers(settingActivity);
    }

    public static final class Builder {
        private SettingModule settingModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException unless both settingModule and appComponent have been set
         * beforehand.
         */
        public SettingInjector build() {
            if (settingModule == null) {
                throw new IllegalStateException(
                        SettingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSettingComponent(this);
        }

        public Builder settingModule(SettingModule settingModule) {
            // A null argument fails here with NullPointerException rather than later in build.
            this.settingModule = Preconditions.checkNotNull(settingModule);
            return this;
        }


        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }


}
