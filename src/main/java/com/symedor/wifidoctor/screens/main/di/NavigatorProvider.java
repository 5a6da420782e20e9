/*
 * Builds the main screen navigator by passing the module's activity to
 * MainModule.provideNavigator.
 */
package com.symedor.wifidoctor.screens.main.di;

import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.main.core.MainActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorProvider implements Factory<MainActivityNavigator> {
  private final MainModule module;

  private final Provider<MainActivity> activityProvider;

  public NavigatorProvider(MainModule module, Provider<MainActivity> activityProvider) {
    assert module != null;
    this.module = module;
    // The asserts run only with assertions enabled; otherwise a null argument shows up only when
    // get is called.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainActivityNavigator get() {
    // The activity is fetched on every call, but since the component wraps this factory in
    // DoubleCheck, the navigator is built once per component. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNavigator(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainActivityNavigator> create(
      MainModule module, Provider<MainActivity> activityProvider) {
    return new NavigatorProvider(module, activityProvider);
  }
}
