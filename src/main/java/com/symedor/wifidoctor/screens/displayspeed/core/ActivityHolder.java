/*
 * Holds the DisplaySpeedActivity passed at construction so the presenter can reach it for views,
 * strings, intents and navigation.
 */
package com.symedor.wifidoctor.screens.displayspeed.core;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;

public class ActivityHolder {

    private DisplaySpeedActivity activity;

    public ActivityHolder(DisplaySpeedActivity activity) {
        this.activity = activity;
    }

    public DisplaySpeedActivity getActivity() {
        return activity;
    }
}
