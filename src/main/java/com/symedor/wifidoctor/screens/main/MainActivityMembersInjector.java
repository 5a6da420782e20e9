/*
 * Copies the main screen view and presenter from their providers into MainActivity's
 * package-visible fields; DaggerMainComponent.inject delegates to injectMembers.
 */
package com.symedor.wifidoctor.screens.main;

import com.symedor.wifidoctor.screens.main.core.MainScreenPresenter;
import com.symedor.wifidoctor.screens.main.core.MainScreenView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainScreenView> screenViewProvider;

  private final Provider<MainScreenPresenter> presenterProvider;

  public MainActivityMembersInjector(
      Provider<MainScreenView> screenViewProvider,
      Provider<MainScreenPresenter> presenterProvider) {
    // Java assert runs only when assertions are enabled, so otherwise a null provider surfaces
    // only when injectMembers calls get.
    assert screenViewProvider != null;
    this.screenViewProvider = screenViewProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainScreenView> screenViewProvider,
      Provider<MainScreenPresenter> presenterProvider) {
    return new MainActivityMembersInjector(screenViewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view is fetched before the presenter, and the component's caching providers make the
    // presenter reuse this same view instance.
    instance.screenView = screenViewProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
