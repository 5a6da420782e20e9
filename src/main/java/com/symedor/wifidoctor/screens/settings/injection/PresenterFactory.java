/*
 * Dagger factory for SettingPresenter. On each get, it draws the ActivityHolder and
 * SettingScreenView from their providers and has SettingModule build the presenter from them. A
 * null result throws NullPointerException.
 */
package com.symedor.wifidoctor.screens.settings.injection;

import com.symedor.wifidoctor.screens.settings.core.ActivityHolder;
import com.symedor.wifidoctor.screens.settings.core.SettingPresenter;
import com.symedor.wifidoctor.screens.settings.core.SettingScreenView;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<SettingPresenter> {
  private final SettingModule module;

  private final Provider<ActivityHolder> activityHolderProvider;

  private final Provider<SettingScreenView> viewProvider;

  /**
   * The asserts catch null arguments only when assertions are enabled. Otherwise a null provider
   * fails at the first get with NullPointerException.
   */
  public PresenterFactory(
      SettingModule module,
      Provider<ActivityHolder> activityHolderProvider,
      Provider<SettingScreenView> viewProvider) {
    assert module != null;
    this.module = module;
    assert activityHolderProvider != null;
    this.activityHolderProvider = activityHolderProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SettingPresenter get() {
    return providePresenter();
  }

  /**
   * The holder and view come from the providers given at creation. In DaggerSettingComponent these
   * are cached, so every presenter shares one holder and one view.
   */
  public SettingPresenter providePresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(activityHolderProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingPresenter> create(
      SettingModule module,
      Provider<ActivityHolder> activityHolderProvider,
      Provider<SettingScreenView> viewProvider) {
    return new PresenterFactory(module, activityHolderProvider, viewProvider);
  }
}
