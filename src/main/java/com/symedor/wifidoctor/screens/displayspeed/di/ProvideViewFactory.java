/*
 * Produces the DisplaySpeedView for the display-speed graph from the activity its provider
 * supplies, through the module's provideView.
 */
package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory {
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
    // Each call builds a new view, and a null result becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component memoizes this factory, so the activity and the presenter both get the one view
   * it first builds.
   */
  public static Factory<DisplaySpeedView> create(
      DisplaySpeedModule module, Provider<DisplaySpeedActivity> activityProvider) {
    return new ProvideViewFactory(module, activityProvider);
  }

}
