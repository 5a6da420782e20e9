/*
 * Declares the single injection entry point that fills a NetworkDetectActivity's fields.
 */
package com.symedor.wifidoctor.screens.networkdetect.di;

import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;

public interface NetworkDetectComponent {
    void inject(NetworkDetectActivity networkDetectActivity);
}
