package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.displayspeed.core.ActivityHolder;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements a.a.b_2 {
  private final DisplaySpeedModule module;

  private final Provider<DisplaySpeedActivity> activityProvider;

  public ProvidePresenterFactory(DisplaySpeedModule module, Provider<DisplaySpeedActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return obtainPresenter();
  }

  public ActivityHolder obtainPresenter() {
    // The activity comes from the provider, so the holder wraps the same activity the module
    // stores.
    return a.a.c.a(module.providePresenter(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ActivityHolder> create(
      DisplaySpeedModule module, Provider<DisplaySpeedActivity> activityProvider) {
    return new ProvidePresenterFactory(module, activityProvider);
  }

}
