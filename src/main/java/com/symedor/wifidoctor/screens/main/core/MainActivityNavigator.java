package com.symedor.wifidoctor.screens.main.core;

import com.symedor.wifidoctor.screens.main.MainActivity;

/**
 * Turns screen actions into calls on MainActivity. The method names here differ from the activity
 * methods they call.
 */
public class MainActivityNavigator {
    private MainActivity mainActivity;

    public MainActivityNavigator(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void openMainMenu() {
        mainActivity.openSettings();
    }

    public void openWifiDetails() {
        mainActivity.openConnectedDevices();
    }

    public void openSpeedTest() {
        mainActivity.openNetworkDetect();
    }

    /**
     * Opens network boost with the flag true.
     */
    public void enableAds() {
        mainActivity.openNetworkBoost(true);
    }

    public void openAppBoost() {
        mainActivity.openWifiDetails();
    }

    public void openSecurityCheck() {
        mainActivity.openDataSpeed();
    }

}
