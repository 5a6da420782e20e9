/*
 * Supplies the activity held by a TransparentModule, reading it from the module again on each get.
 */
package com.symedor.wifidoctor.screens.transparent.di;

import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<TransparentActivity> {
  private final TransparentModule module;

  @Override
  public TransparentActivity get() {
    return provide();
  }

  public ProvideActivityFactory(TransparentModule module) {
    assert module != null;
    this.module = module;
  }

  public TransparentActivity provide() {
    // A module constructed with a null activity fails here with a NullPointerException on the
    // first get, not when the module is made.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransparentActivity> create(TransparentModule module) {
    return new ProvideActivityFactory(module);
  }
}
