/*
 * Creates the display-speed presenter by pulling an ActivityHolder and a view from their providers
 * and passing both to the module's provideController.
 */
package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.screens.displayspeed.core.ActivityHolder;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedPresenter;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideControllerFactory implements Factory {
  private final DisplaySpeedModule module;

  private final Provider<ActivityHolder> activityHolderProvider;

  private final Provider<DisplaySpeedView> viewProvider;

  public ProvideControllerFactory(DisplaySpeedModule module, Provider<ActivityHolder> activityHolderProvider, Provider<DisplaySpeedView> viewProvider) {
    assert module != null;
    this.module = module;
    assert activityHolderProvider != null;
    this.activityHolderProvider = activityHolderProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    return obtainController();
  }

  public DisplaySpeedPresenter obtainController() {
    // Each call fetches both dependencies and asks the module for a new presenter, and a null
    // result becomes a NullPointerException with this message. The component wraps this factory in
    // DoubleCheck, so this happens once per component.
    return Preconditions.checkNotNull(module.provideController(activityHolderProvider.get(),viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the already memoized holder and view providers, so the presenter shares those instances
   * with the rest of the graph.
   */
  public static Factory<DisplaySpeedPresenter> create(
      DisplaySpeedModule module, Provider<ActivityHolder> activityHolderProvider,Provider<DisplaySpeedView> viewProvider) {
    return new ProvideControllerFactory(module, activityHolderProvider, viewProvider);
  }

}
