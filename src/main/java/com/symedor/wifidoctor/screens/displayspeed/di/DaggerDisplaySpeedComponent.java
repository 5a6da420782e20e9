/*
 * Builds the display-speed object graph. The builder collects the module and app component,
 * initialize chains providers from the activity to the ActivityHolder and the view and then to the
 * presenter, and inject hands the presenter and view to the activity through the members injector.
 * Each provider is wrapped in DoubleCheck, so within one component each dependency is created once
 * and then shared.
 */
package com.symedor.wifidoctor.screens.displayspeed.di;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity_MembersInjector;
import com.symedor.wifidoctor.screens.displayspeed.core.ActivityHolder;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedPresenter;
import com.symedor.wifidoctor.screens.displayspeed.core.DisplaySpeedView;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerDisplaySpeedComponent implements DisplaySpeedComponent {
  private Provider<DisplaySpeedActivity> activityProvider;

  private Provider<ActivityHolder> activityHolderProvider;

  private Provider<DisplaySpeedView> viewProvider;

  private Provider<DisplaySpeedPresenter> controllerProvider;

  private MembersInjector<DisplaySpeedActivity> membersInjector;

  private DaggerDisplaySpeedComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the providers it takes, so activityProvider comes first and
   * controllerProvider follows activityHolderProvider and viewProvider.
   */
  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ProvideActivityFactory.create(builder.displaySpeedModule));

    this.activityHolderProvider =
        DoubleCheck.provider(ProvidePresenterFactory.create(builder.displaySpeedModule, activityProvider));

    this.viewProvider =
        DoubleCheck.provider(ProvideViewFactory.create(builder.displaySpeedModule, activityProvider));

    this.controllerProvider =
        DoubleCheck.provider(ProvideControllerFactory.create(builder.displaySpeedModule, activityHolderProvider,viewProvider));

    // The same memoized viewProvider feeds both the presenter and the activity's view field, so
    // the view the activity shows is the one the presenter was built with.
    this.membersInjector = DisplaySpeedActivity_MembersInjector.create(controllerProvider,viewProvider);

  }

  @Override
  public void inject(DisplaySpeedActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DisplaySpeedModule displaySpeedModule;

    private AppComponent appComponent;

    private Builder() {}

    public DisplaySpeedComponent build() {
      // build throws IllegalStateException if either setter was skipped, and the setters
      // themselves reject null through checkNotNull.
      if (displaySpeedModule == null) {
        throw new IllegalStateException(DisplaySpeedModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDisplaySpeedComponent(this);
    }

    public Builder displaySpeedModule(DisplaySpeedModule displaySpeedModule) {
      this.displaySpeedModule = Preconditions.checkNotNull(displaySpeedModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
