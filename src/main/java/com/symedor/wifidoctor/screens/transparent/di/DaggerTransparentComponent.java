/*
 * Builds the object graph for the transparent screen from a TransparentModule and injects it into
 * TransparentActivity. Callers use builder(), supply the module and an AppComponent, call build,
 * then inject; each built component creates its own activity reference, view, wrapper and
 * presenter on first request. The providers chain the activity into the view and the wrapper, and
 * the wrapper plus the view into the presenter.
 */
package com.symedor.wifidoctor.screens.transparent.di;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity_MembersInjector;
import com.symedor.wifidoctor.screens.transparent.core.ActivityWrapper;
import com.symedor.wifidoctor.screens.transparent.core.TransparentPresenter;
import com.symedor.wifidoctor.screens.transparent.core.TransparentView;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTransparentComponent implements TransparentComponent {
  private Provider<TransparentActivity> activityProvider;

  private Provider<TransparentView> viewProvider;

  private Provider<ActivityWrapper> wrapperProvider;

  private Provider<TransparentPresenter> presenterProvider;

  private MembersInjector<TransparentActivity> membersInjector;

  /**
   * Private, so construction goes through Builder.build, which has already checked that both
   * inputs are set.
   */
  private DaggerTransparentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Every provider is wrapped by DoubleCheck.provider, and view and presenter share these instances, so the
    // activity's field and the presenter's argument are one view object.
    this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.transparentModule));

    // Assignment order matters: each factory receives the provider fields' current values, so
    // activityProvider must be set first or these factories would hold null.
    this.viewProvider =
        DoubleCheck.provider(ProvideViewFactory.create(builder.transparentModule, activityProvider));

    this.wrapperProvider =
        DoubleCheck.provider(ProvideActivityWrapperFactory.create(builder.transparentModule, activityProvider));

    // Built after viewProvider and wrapperProvider for the same reason; resolving the presenter
    // first creates the wrapper, which pulls in the activity, and then the view.
    this.presenterProvider =
        DoubleCheck.provider(
            ProvidePresenterFactory.create(
                builder.transparentModule, wrapperProvider, viewProvider));

    this.membersInjector =
        TransparentActivity_MembersInjector.create(viewProvider, presenterProvider);
  }

  @Override
  public void inject(TransparentActivity target) {
    membersInjector.injectMembers(target);
  }

  public static final class Builder {
    private TransparentModule transparentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs must have been set through their setters; a missing one gives an
     * IllegalStateException naming its class.
     */
    public TransparentComponent build() {
      if (transparentModule == null) {
        throw new IllegalStateException(
            TransparentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTransparentComponent(this);
    }

    public Builder transparentModule(TransparentModule transparentModule) {
      // Preconditions.checkNotNull is applied to every setter argument, so null is refused at the setter.
      this.transparentModule = Preconditions.checkNotNull(transparentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
