/*
 * Declares the single entry point that injects a TransparentActivity's fields.
 */
package com.symedor.wifidoctor.screens.transparent.di;

import com.symedor.wifidoctor.screens.transparent.TransparentActivity;

public interface TransparentComponent {
  void inject(TransparentActivity target);
}
