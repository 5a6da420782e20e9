/*
 * Wires the license screen's objects. The builder takes a LicenseModule and an AppComponent;
 * initialize chains providers from the module's methods; and inject hands the activity to the
 * members injector. The activity feeds the screen view and the navigator, those two feed the
 * presenter, and the screen view and presenter are injected into the activity. Each provider is
 * wrapped so it creates its object once per component.
 */
package com.symedor.wifidoctor.screens.license.di;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.license.LicenseActivity;
import com.symedor.wifidoctor.screens.license.LicenseActivityMembersInjector;
import com.symedor.wifidoctor.screens.license.core.LicenseNavigator;
import com.symedor.wifidoctor.screens.license.core.LicensePresenter;
import com.symedor.wifidoctor.screens.license.core.LicenseScreenView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLicenseComponent implements LicenseComponent {
  private Provider<LicenseActivity> activityProvider;

  private Provider<LicenseScreenView> screenViewProvider;

  private Provider<LicenseNavigator> navigatorProvider;

  private Provider<LicensePresenter> presenterProvider;

  private MembersInjector<LicenseActivity> licenseActivityMembersInjector;

  private DaggerLicenseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result, so the presenter receives the same screen view that is
    // injected into the activity. Without it, the presenter would listen to a second view whose
    // layout is not the one shown.
    this.activityProvider =
        DoubleCheck.provider(ProvideActivityFactory.create(builder.licenseModule));

    this.screenViewProvider =
        DoubleCheck.provider(ProvideScreenViewFactory.create(builder.licenseModule, activityProvider));

    this.navigatorProvider =
        DoubleCheck.provider(ProvideNavigatorFactory.create(builder.licenseModule, activityProvider));

    // The order matters: the navigator and screen view providers must be set before this line,
    // because create captures them.
    this.presenterProvider =
        DoubleCheck.provider(ProvidePresenterFactory.create(builder.licenseModule, navigatorProvider, screenViewProvider));

    this.licenseActivityMembersInjector =
        LicenseActivityMembersInjector.create(screenViewProvider, presenterProvider);
  }

  @Override
  public void inject(LicenseActivity activity) {
    licenseActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LicenseModule licenseModule;
    private AppComponent applicationComponent;

    private Builder() {}

    public LicenseComponent build() {
      // build throws IllegalStateException naming the missing class if either setter was not
      // called.
      if (licenseModule == null) {
        throw new IllegalStateException(LicenseModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLicenseComponent(this);
    }

    public Builder licenseModule(LicenseModule licenseModule) {
      // checkNotNull makes a null argument fail here at the setter rather than later at build.
      this.licenseModule = Preconditions.checkNotNull(licenseModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
