/*
 * Declares the single entry point that injects the boost activity's fields.
 */
package com.symedor.wifidoctor.screens.boostapps.di;

import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;

public interface NetworkBoostComponent {
    void inject(NetworkBoostActivity activity);
}
