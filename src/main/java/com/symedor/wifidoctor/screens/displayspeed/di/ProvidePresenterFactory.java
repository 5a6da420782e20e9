/*
 * Produces the ActivityHolder for the display-speed graph by passing the activity from its
 * provider to the module's provideActivityHolder.
 */
package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.displayspeed.core.ActivityHolder;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory {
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
    return obtainActivityHolder();
  }

  public ActivityHolder obtainActivityHolder() {
    // Each call asks the module for a new ActivityHolder around the provided activity, and a null
    // result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideActivityHolder(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerDisplaySpeedComponent wraps the result in DoubleCheck, so the presenter receives the one
   * holder it first builds.
   */
  public static Factory<ActivityHolder> create(
      DisplaySpeedModule module, Provider<DisplaySpeedActivity> activityProvider) {
    return new ProvidePresenterFactory(module, activityProvider);
  }

}
