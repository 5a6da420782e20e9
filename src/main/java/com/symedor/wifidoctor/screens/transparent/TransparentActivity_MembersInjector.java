/*
 * Fills the view and presenter fields of a TransparentActivity by asking one provider for each;
 * DaggerTransparentComponent creates it in initialize and calls injectMembers from inject.
 */
package com.symedor.wifidoctor.screens.transparent;

import com.symedor.wifidoctor.screens.transparent.core.TransparentPresenter;
import com.symedor.wifidoctor.screens.transparent.core.TransparentView;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class TransparentActivity_MembersInjector
    implements MembersInjector<TransparentActivity> {
  private final Provider<TransparentView> viewProvider;

  private final Provider<TransparentPresenter> presenterProvider;

  public TransparentActivity_MembersInjector(
      Provider<TransparentView> viewProvider, Provider<TransparentPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled, so otherwise a null provider goes
    // unnoticed until injectMembers calls get on it.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransparentActivity> create(
      Provider<TransparentView> viewProvider, Provider<TransparentPresenter> presenterProvider) {
    return new TransparentActivity_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TransparentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view is requested before the presenter; with the component's memoized providers, the
    // presenter's own view request then returns this same object.
    instance.view = viewProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
