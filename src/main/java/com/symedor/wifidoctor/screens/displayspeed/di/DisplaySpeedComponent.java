/*
 * Declares the single injection entry point used by DisplaySpeedActivity.onCreate.
 */
package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;

public interface DisplaySpeedComponent {
    void inject(DisplaySpeedActivity activity);
}
