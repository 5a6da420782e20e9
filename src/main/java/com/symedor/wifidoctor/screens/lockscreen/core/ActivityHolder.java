/*
 * Wraps the LockActivity so that LockPresenter can reach it through getActivity for window,
 * receiver and finish calls.
 */
package com.symedor.wifidoctor.screens.lockscreen.core;

import com.symedor.wifidoctor.screens.lockscreen.LockActivity;

public class ActivityHolder {
    private LockActivity activity;

    public ActivityHolder(LockActivity activity) {
        this.activity = activity;
    }

    public LockActivity getActivity() {
        return activity;
    }
}
