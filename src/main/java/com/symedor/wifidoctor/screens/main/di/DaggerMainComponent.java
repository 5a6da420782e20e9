/*
 * Wires the main screen's objects: the module supplies the activity, the view and the navigator
 * are each built from that activity, and the presenter is built from the navigator and the view.
 * Each provider is wrapped in DoubleCheck, so one component hands out a single instance of each,
 * created on first use. inject is the only entry point, and it fills MainActivity's fields through
 * MainActivityMembersInjector.
 */
package com.symedor.wifidoctor.screens.main.di;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.main.MainActivityMembersInjector;
import com.symedor.wifidoctor.screens.main.core.MainActivityNavigator;
import com.symedor.wifidoctor.screens.main.core.MainScreenPresenter;
import com.symedor.wifidoctor.screens.main.core.MainScreenView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainActivity> activityProvider;

  private Provider<MainScreenView> screenViewProvider;

  private Provider<MainActivityNavigator> navigatorProvider;

  private Provider<MainScreenPresenter> presenterProvider;

  private MembersInjector<MainActivity> membersInjector;

  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The order matters: each provider must exist before any provider that takes it as an argument
    // is created.
    this.activityProvider = DoubleCheck.provider(ActivityProvider.create(builder.mainModule));

    this.screenViewProvider =
        DoubleCheck.provider(ViewProvider.create(builder.mainModule, activityProvider));

    this.navigatorProvider = DoubleCheck.provider(NavigatorProvider.create(builder.mainModule, activityProvider));

    // The presenter sees the cached view instance, the same one the members injector later puts
    // into MainActivity.screenView.
    this.presenterProvider =
        DoubleCheck.provider(
            PresenterProvider.create(builder.mainModule, navigatorProvider, screenViewProvider));

    this.membersInjector =
        MainActivityMembersInjector.create(screenViewProvider, presenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build: a missing one throws IllegalStateException naming
     * its type, and passing null to a setter throws at once.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
