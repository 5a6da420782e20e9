/*
 * Holds the TransparentActivity given at construction and returns it unchanged from getActivity;
 * the module passes this holder to the presenter.
 */
package com.symedor.wifidoctor.screens.transparent.core;

import com.symedor.wifidoctor.screens.transparent.TransparentActivity;

public class ActivityWrapper {
    private TransparentActivity activity;

    public ActivityWrapper(TransparentActivity activity) {
        this.activity = activity;
    }

    public TransparentActivity getActivity() {
        return activity;
    }
}
