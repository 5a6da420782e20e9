/*
 * Supplies the MainActivity held by MainModule to the rest of the main screen's graph.
 */
package com.symedor.wifidoctor.screens.main.di;

import com.symedor.wifidoctor.screens.main.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<MainActivity> {
  private final MainModule module;

  public ActivityProvider(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainActivity get() {
    // A module made with a null activity fails here on the first get, with NullPointerException,
    // not when the module is created.
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainActivity> create(MainModule module) {
    return new ActivityProvider(module);
  }
}
