/*
 * Fills SettingActivity's two injected fields from Dagger providers; create is a static factory
 * for the same injector.
 */
package com.symedor.wifidoctor.screens.settings;

import com.symedor.wifidoctor.screens.settings.core.SettingPresenter;
import com.symedor.wifidoctor.screens.settings.core.SettingScreenView;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
    private final Provider<SettingScreenView> screenViewProvider;
    private final Provider<SettingPresenter> presenterProvider;

    public SettingActivityMembersInjector(
            Provider<SettingScreenView> screenViewProvider,
            Provider<SettingPresenter> presenterProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise null providers are
        // stored without a check.
        assert screenViewProvider != null;
        this.screenViewProvider = screenViewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SettingActivity> create(Provider<SettingScreenView> screenViewProvider, Provider<SettingPresenter> presenterProvider) {
        return new SettingActivityMembersInjector(screenViewProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SettingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call pulls from the providers again; whether that yields new or shared objects
        // depends on each provider's scope.
        instance.screenView = screenViewProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
