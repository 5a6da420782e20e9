/*
 * Holds the settings activity, set once in the constructor, for the presenter to fetch on each use
 * through getActivity.
 */
package com.symedor.wifidoctor.screens.settings.core;

import com.symedor.wifidoctor.screens.settings.SettingActivity;

/**
 * Gives the presenter the settings activity.
 */
public class ActivityHolder {
    private SettingActivity activity;

    public ActivityHolder(SettingActivity activity) {
        this.activity = activity;
    }

    public SettingActivity getActivity() {
        return activity;
    }
}
