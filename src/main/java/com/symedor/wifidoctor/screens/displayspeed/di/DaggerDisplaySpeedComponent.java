package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity_MembersInjector;
import com.symedor.wifidoctor.screens.displayspeed.core.ActivityHolder;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedPresenter;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;

import javax.inject.Provider;

public final class DaggerDisplaySpeedComponent implements DisplaySpeedComponent {
  private Provider<DisplaySpeedActivity> activityProvider;

  private Provider<ActivityHolder> presenterProvider;

  private Provider<DisplaySpeedView> viewProvider;

  private Provider<DisplaySpeedPresenter> controllerProvider;

  private a.a_2<DisplaySpeedActivity> membersInjector;

  private DaggerDisplaySpeedComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are built in dependency order: activity, then holder and view from it, then the
   * presenter from both.
   */
  private void initialize(final Builder builder) {

    // Each factory is wrapped so the same instance is returned on every get; the view given to the
    // presenter and to the activity is the same object.
    this.activityProvider =
        a.a.a_2.a(ProvideActivityFactory.create(builder.displaySpeedModule));

    this.presenterProvider =
        a.a.a_2.a(ProvidePresenterFactory.create(builder.displaySpeedModule, activityProvider));

    this.viewProvider =
        a.a.a_2.a(ProvideViewFactory.create(builder.displaySpeedModule, activityProvider));

    this.controllerProvider =
        a.a.a_2.a(ProvideControllerFactory.create(builder.displaySpeedModule, presenterProvider,viewProvider));

    this.membersInjector = DisplaySpeedActivity_MembersInjector.create(controllerProvider,viewProvider);

  }

  @Override
  public void inject(DisplaySpeedActivity activity) {
    membersInjector.a(activity);
  }

  public static final class Builder {
    private DisplaySpeedModule displaySpeedModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component must be set, or build throws.
     */
    public DisplaySpeedComponent build() {
      if (displaySpeedModule == null) {
        throw new IllegalStateException(DisplaySpeedModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDisplaySpeedComponent(this);
    }

    public Builder displaySpeedModule(DisplaySpeedModule displaySpeedModule) {
      this.displaySpeedModule = a.a.c.a(displaySpeedModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = a.a.c.a(appComponent);
      return this;
    }
  }
}
