/*
 * Dagger factory that pulls the activity from its provider and has SettingModule wrap it in a new
 * ActivityHolder. It rejects a null result with NullPointerException.
 */
package com.symedor.wifidoctor.screens.settings.injection;

import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.settings.core.ActivityHolder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityHolderFactory implements Factory<ActivityHolder> {
  private final SettingModule module;

  private final Provider<SettingActivity> activityProvider;

  public ActivityHolderFactory(SettingModule module, Provider<SettingActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityHolder get() {
    return provideActivityHolder();
  }

  /**
   * Each call asks the module for a new holder. Reuse comes only from the DoubleCheck wrapper that
   * DaggerSettingComponent puts around this factory.
   */
  public ActivityHolder provideActivityHolder() {
    return Preconditions.checkNotNull(
        module.provideActivityHolder(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityHolder> create(
      SettingModule module, Provider<SettingActivity> activityProvider) {
    return new ActivityHolderFactory(module, activityProvider);
  }
}
