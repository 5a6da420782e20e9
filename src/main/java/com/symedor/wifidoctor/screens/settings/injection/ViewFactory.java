/*
 * Dagger factory that builds a SettingScreenView through SettingModule. It gets the activity from
 * its provider and throws NullPointerException if the module returns null.
 */
package com.symedor.wifidoctor.screens.settings.injection;

import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.settings.core.SettingScreenView;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<SettingScreenView> {
  private final SettingModule module;

  private final Provider<SettingActivity> activityProvider;

  public ViewFactory(SettingModule module, Provider<SettingActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public SettingScreenView get() {
    return provideView();
  }

  /**
   * Each call builds a new view, which inflates and binds the layout again. DaggerSettingComponent
   * wraps this factory in DoubleCheck so that this happens once.
   */
  public SettingScreenView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingScreenView> create(
      SettingModule module, Provider<SettingActivity> activityProvider) {
    return new ViewFactory(module, activityProvider);
  }
}
