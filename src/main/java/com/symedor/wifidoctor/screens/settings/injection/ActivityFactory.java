/*
 * Dagger factory that returns the SettingActivity held by SettingModule and throws
 * NullPointerException if the module holds null.
 */
package com.symedor.wifidoctor.screens.settings.injection;

import com.symedor.wifidoctor.screens.settings.SettingActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<SettingActivity> {
  private final SettingModule module;

  public ActivityFactory(SettingModule module) {
    // An assert is checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingActivity get() {
    return provideActivity();
  }

  public SettingActivity provideActivity() {
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingActivity> create(SettingModule module) {
    return new ActivityFactory(module);
  }
}
