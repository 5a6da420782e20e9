/*
 * Produces the TransparentPresenter through the module, feeding it the wrapper and the view
 * resolved from their providers.
 */
package com.symedor.wifidoctor.screens.transparent.di;

import com.symedor.wifidoctor.screens.transparent.core.ActivityWrapper;
import com.symedor.wifidoctor.screens.transparent.core.TransparentPresenter;
import com.symedor.wifidoctor.screens.transparent.core.TransparentView;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory<TransparentPresenter> {
  private final TransparentModule module;

  private final Provider<ActivityWrapper> wrapperProvider;

  private final Provider<TransparentView> viewProvider;

  @Override
  public TransparentPresenter get() {
    return provide();
  }

  public ProvidePresenterFactory(
      TransparentModule module,
      Provider<ActivityWrapper> wrapperProvider,
      Provider<TransparentView> viewProvider) {
    assert module != null;
    this.module = module;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public TransparentPresenter provide() {
    // Arguments are evaluated left to right, so the wrapper is obtained before the view, and the
    // first resolution inflates the view layout here if nothing requested it earlier. The module
    // also makes a fresh CompositeDisposable on each call, so an unmemoized get would give a
    // presenter with its own separate disposables.
    return Preconditions.checkNotNull(
        module.providePresenter(wrapperProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransparentPresenter> create(
      TransparentModule module,
      Provider<ActivityWrapper> wrapperProvider,
      Provider<TransparentView> viewProvider) {
    return new ProvidePresenterFactory(module, wrapperProvider, viewProvider);
  }
}
