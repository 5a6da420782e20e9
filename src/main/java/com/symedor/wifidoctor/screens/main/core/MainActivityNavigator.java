/*
 * Wraps one MainActivity given at construction and forwards each navigation call straight to it,
 * with no checks or state of its own. A null activity makes every method except getMainActivity
 * throw NullPointerException.
 */
package com.symedor.wifidoctor.screens.main.core;

import com.symedor.wifidoctor.screens.main.MainActivity;

/**
 * Turns screen actions into calls on MainActivity; each method is named after the activity method
 * it calls.
 */
public class MainActivityNavigator {
    private MainActivity mainActivity;

    public MainActivityNavigator(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void openSettings() {
        mainActivity.openSettings();
    }

    public void openConnectedDevices() {
        mainActivity.openConnectedDevices();
    }

    public void openNetworkDetect() {
        mainActivity.openNetworkDetect();
    }

    public void openNetworkBoost() {
        // The boost screen is the only one opened with an argument, and true is passed through
        // unchanged.
        mainActivity.openNetworkBoost(true);
    }

    public void openWifiDetails() {
        mainActivity.openWifiDetails();
    }

    public void openDataSpeed() {
        mainActivity.openDataSpeed();
    }

}
