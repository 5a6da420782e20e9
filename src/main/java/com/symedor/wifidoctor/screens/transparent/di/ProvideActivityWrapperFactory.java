/*
 * Produces an ActivityWrapper from the module, passing it whatever activity the activity provider
 * returns.
 */
package com.symedor.wifidoctor.screens.transparent.di;

import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.screens.transparent.core.ActivityWrapper;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityWrapperFactory implements Factory<ActivityWrapper> {
  private final TransparentModule module;

  private final Provider<TransparentActivity> activityProvider;

  @Override
  public ActivityWrapper get() {
    return provide();
  }

  public ProvideActivityWrapperFactory(
      TransparentModule module, Provider<TransparentActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  /**
   * Every call resolves the activity and asks the module again, and the module returns a new
   * wrapper; one shared wrapper per component comes from the DoubleCheck placed around this
   * factory in DaggerTransparentComponent, not from this class.
   */
  public ActivityWrapper provide() {
    return Preconditions.checkNotNull(
        module.provideActivityWrapper(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityWrapper> create(
      TransparentModule module, Provider<TransparentActivity> activityProvider) {
    return new ProvideActivityWrapperFactory(module, activityProvider);
  }
}
