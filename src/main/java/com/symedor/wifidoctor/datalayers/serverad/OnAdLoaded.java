/*
 * Callback that reports whether an ad load attempt succeeded.
 */
package com.symedor.wifidoctor.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean loaded);
}
