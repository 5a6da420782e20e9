/*
 * Holds the SettingActivity and builds the settings screen's objects for the factories in this
 * package.
 */
package com.symedor.wifidoctor.screens.settings.injection;

import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.settings.core.ActivityHolder;
import com.symedor.wifidoctor.screens.settings.core.SettingPresenter;
import com.symedor.wifidoctor.screens.settings.core.SettingScreenView;

import io.reactivex.disposables.CompositeDisposable;

public class SettingModule {
    SettingActivity activity;

    public SettingModule(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * A new CompositeDisposable is created for each presenter, so each presenter owns its own set
     * of subscriptions.
     */
    SettingPresenter providePresenter(ActivityHolder activityHolder,SettingScreenView screenView){
        CompositeDisposable disposables = new CompositeDisposable();
        return new SettingPresenter(activityHolder,screenView,disposables);
    }

    /**
     * Uses the activity passed in, not the stored field; the factory passes the activity it gets
     * from its provider.
     */
    SettingScreenView provideView(SettingActivity activity){
        return new SettingScreenView(activity);
    }

    SettingActivity getActivity() {
        return activity;
    }

    ActivityHolder provideActivityHolder(SettingActivity settingActivity) {
        return new ActivityHolder(settingActivity);
    }
}
