/*
 * Produces a TransparentView through the module, using the activity resolved from its provider.
 */
package com.symedor.wifidoctor.screens.transparent.di;

import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.screens.transparent.core.TransparentView;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<TransparentView> {
  private final TransparentModule module;

  private final Provider<TransparentActivity> activityProvider;

  @Override
  public TransparentView get() {
    return provide();
  }

  public ProvideViewFactory(
      TransparentModule module, Provider<TransparentActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public TransparentView provide() {
    // The module builds a new TransparentView on each call, and its constructor inflates and binds
    // the whole layout, so this work runs once per component only because
    // DaggerTransparentComponent wraps the factory in DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransparentView> create(
      TransparentModule module, Provider<TransparentActivity> activityProvider) {
    return new ProvideViewFactory(module, activityProvider);
  }
}
