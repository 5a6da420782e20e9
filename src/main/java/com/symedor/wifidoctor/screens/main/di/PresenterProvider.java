/*
 * Builds the main screen presenter by handing the navigator and view from their providers to
 * MainModule.providePresenter.
 */
package com.symedor.wifidoctor.screens.main.di;

import com.symedor.wifidoctor.screens.main.core.MainActivityNavigator;
import com.symedor.wifidoctor.screens.main.core.MainScreenPresenter;
import com.symedor.wifidoctor.screens.main.core.MainScreenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<MainScreenPresenter> {
  private final MainModule module;

  private final Provider<MainActivityNavigator> navigatorProvider;

  private final Provider<MainScreenView> screenViewProvider;

  public PresenterProvider(
      MainModule module,
      Provider<MainActivityNavigator> navigatorProvider,
      Provider<MainScreenView> screenViewProvider) {
    assert module != null;
    this.module = module;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    // The asserts run only with assertions enabled; otherwise a null provider fails later, inside
    // get.
    assert screenViewProvider != null;
    this.screenViewProvider = screenViewProvider;
  }

  @Override
  public MainScreenPresenter get() {
    // The navigator is fetched before the view. Both come from caching providers in
    // DaggerMainComponent, so the presenter receives the same view instance injected into
    // MainActivity.screenView. A null presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(navigatorProvider.get(), screenViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainScreenPresenter> create(
      MainModule module,
      Provider<MainActivityNavigator> navigatorProvider,
      Provider<MainScreenView> screenViewProvider) {
    // DaggerMainComponent calls this static create; it adds no checks beyond the constructor's
    // asserts.
    return new PresenterProvider(module, navigatorProvider, screenViewProvider);
  }
}
