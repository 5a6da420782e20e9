package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;

import javax.inject.Provider;

public final class ProvideViewFactory implements a.a.b_2 {
  private final DisplaySpeedModule module;

  private final Provider<DisplaySpeedActivity> activityProvider;

  public ProvideViewFactory(DisplaySpeedModule module, Provider<DisplaySpeedActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return obtainView();
  }

  public DisplaySpeedView obtainView() {
    // A null view from the module fails here with the given message.
    return a.a.c.a(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<DisplaySpeedView> create(
      DisplaySpeedModule module, Provider<DisplaySpeedActivity> activityProvider) {
    return new ProvideViewFactory(module, activityProvider);
  }

}
