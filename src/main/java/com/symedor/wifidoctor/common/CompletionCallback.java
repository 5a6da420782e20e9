/*
 * Listener with a single no-argument method, onComplete, for signalling that work is done.
 */
package com.symedor.wifidoctor.common;

public interface CompletionCallback {
  void onComplete();
}
