/*
 * Declares the single injection entry point that fills a ConnectedWifiDevicesActivity's fields.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;

public interface ConnectedWifiDevicesComponent {
    void inject(ConnectedWifiDevicesActivity activity);
}
