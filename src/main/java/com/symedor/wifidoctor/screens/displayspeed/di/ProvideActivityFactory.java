/*
 * Hands the module's stored activity to the component as the root of the display-speed graph.
 */
package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory {
  private final DisplaySpeedModule module;

  public ProvideActivityFactory(DisplaySpeedModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return obtainActivity();
  }

  public DisplaySpeedActivity obtainActivity() {
    // Throws NullPointerException with this message when the module was built with a null
    // activity.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisplaySpeedActivity> create(DisplaySpeedModule module) {
    return new ProvideActivityFactory(module);
  }

}
