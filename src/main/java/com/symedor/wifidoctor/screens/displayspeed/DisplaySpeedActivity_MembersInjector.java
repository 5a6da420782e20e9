package com.symedor.wifidoctor.screens.displayspeed;

import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedPresenter;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Fills the activity's presenter and view fields from the given providers.
 */
public final class DisplaySpeedActivity_MembersInjector implements MembersInjector<DisplaySpeedActivity> {
  private final Provider<DisplaySpeedPresenter> presenterProvider3;
  private final Provider<DisplaySpeedView> viewProvider3;

  public DisplaySpeedActivity_MembersInjector(
      Provider<DisplaySpeedPresenter> presenterProvider3, Provider<DisplaySpeedView> viewProvider3) {
    assert presenterProvider3 != null;
    this.presenterProvider3 = presenterProvider3;
    assert viewProvider3 != null;
    this.viewProvider3 = viewProvider3;
  }

  public static MembersInjector<DisplaySpeedActivity> create(
      Provider<DisplaySpeedPresenter> presenterProvider, Provider<DisplaySpeedView> viewProvider) {
    return new DisplaySpeedActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(DisplaySpeedActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is obtained first; with the scoped providers it shares the view instance
    // assigned next.
    instance.presenter = presenterProvider3.get();
    instance.view = viewProvider3.get();
  }
}
