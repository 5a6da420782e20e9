/*
 * Fills DisplaySpeedActivity's two injected fields from providers for the presenter and the view.
 */
package com.symedor.wifidoctor.screens.displayspeed;

import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedPresenter;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DisplaySpeedActivity_MembersInjector implements MembersInjector<DisplaySpeedActivity> {
  private final Provider<DisplaySpeedPresenter> presenterProvider;
  private final Provider<DisplaySpeedView> viewProvider;

  public DisplaySpeedActivity_MembersInjector(
      Provider<DisplaySpeedPresenter> presenterProvider, Provider<DisplaySpeedView> viewProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<DisplaySpeedActivity> create(
      Provider<DisplaySpeedPresenter> presenterProvider, Provider<DisplaySpeedView> viewProvider) {
    return new DisplaySpeedActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(DisplaySpeedActivity instance) {
    // A null activity is rejected with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again. Whether the same instances come back depends on the
    // providers passed in, which DaggerDisplaySpeedComponent wraps in DoubleCheck.
    instance.presenter = presenterProvider.get();
    instance.view = viewProvider.get();
  }
}
