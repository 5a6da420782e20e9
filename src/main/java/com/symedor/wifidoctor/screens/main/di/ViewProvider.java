/*
 * Builds the main screen view by passing the module's activity to MainModule.provideView.
 */
package com.symedor.wifidoctor.screens.main.di;

import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.main.core.MainScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewProvider implements Factory<MainScreenView> {
  private final MainModule module;

  private final Provider<MainActivity> activityProvider;

  public ViewProvider(MainModule module, Provider<MainActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainScreenView get() {
    // Each get builds a new view; the single shared instance comes from the DoubleCheck wrapper in
    // DaggerMainComponent, not from this class. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainScreenView> create(
      MainModule module, Provider<MainActivity> activityProvider) {
    return new ViewProvider(module, activityProvider);
  }
}
