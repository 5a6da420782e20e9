package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;

public final class ProvideActivityFactory implements a.a.b_2 {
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
    // A null activity in the module fails here with the given message rather than later.
    return a.a.c.a(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<DisplaySpeedActivity> create(DisplaySpeedModule module) {
    return new ProvideActivityFactory(module);
  }

}
