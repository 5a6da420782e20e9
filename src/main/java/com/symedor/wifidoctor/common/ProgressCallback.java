/*
 * Listener with a single no-argument method, onProgress, for reporting progress without passing
 * any amount.
 */
package com.symedor.wifidoctor.common;

public interface ProgressCallback {
  void onProgress();
}
