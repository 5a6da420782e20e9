/*
 * Creates a NetworkBoostView on each get from the activity provider's value, which inflates the
 * layout each time. It relies on the component's caching wrapper for a single view per screen.
 */
package com.symedor.wifidoctor.screens.boostapps.di;

import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideViewFactory implements Factory<NetworkBoostView> {
  private final NetworkBoostModule module;

  private final Provider<NetworkBoostActivity> activityProvider;

  @Override
  public NetworkBoostView get() {
    return provideView();
  }

  public ProvideViewFactory(
    NetworkBoostModule module, Provider<NetworkBoostActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public NetworkBoostView provideView() {
    // A null view from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkBoostView> create(
      NetworkBoostModule module, Provider<NetworkBoostActivity> activityProvider) {
    return new ProvideViewFactory(module, activityProvider);
  }
}
