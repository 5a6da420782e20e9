/*
 * Builds and holds this screen's object graph. The activity, view, navigator and presenter each
 * come from a factory wrapped in DoubleCheck, so each is created once per component and then
 * reused. The presenter factory draws on the navigator and view providers, and the injector shares
 * the view and presenter providers with the presenter. As a result, the view the activity shows is
 * the same one the presenter drives. The builder refuses to build unless both the module and the
 * application component are set.
 */
package com.symedor.wifidoctor.screens.boostapps.di;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivityMembersInjector;
import com.symedor.wifidoctor.screens.boostapps.core.BoostNavigator;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostPresenter;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNetworkBoostComponent implements NetworkBoostComponent {
    private Provider<NetworkBoostActivity> activityProvider;

    private Provider<NetworkBoostView> viewProvider;

    private Provider<BoostNavigator> navigatorProvider;

    private Provider<NetworkBoostPresenter> presenterProvider;

    private MembersInjector<NetworkBoostActivity> membersInjector;

    private DaggerNetworkBoostComponent(Builder builder) {
        assert builder != null;
        // Providers are created in dependency order, because each factory receives the providers
        // it needs at construction time.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck calls the factory on the first get and returns that same instance on every
        // later get.
        this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.module));

        this.viewProvider =
                DoubleCheck.provider(ProvideViewFactory.create(builder.module, activityProvider));

        this.navigatorProvider =
                DoubleCheck.provider(ProvideNavigatorFactory.create(builder.module, activityProvider));

        // Creating the presenter first pulls the navigator and the view, so whichever of the view
        // or presenter is requested first is what inflates the layout.
        this.presenterProvider =
                DoubleCheck.provider(
                        ProvidePresenterFactory.create(
                                builder.module, navigatorProvider, viewProvider));

        // Because the injector reuses these cached providers, the injected view and the
        // presenter's view are one object.
        this.membersInjector =
                NetworkBoostActivityMembersInjector.create(viewProvider, presenterProvider);
    }

    @Override
    public void inject(NetworkBoostActivity activity) {
        // The first inject call triggers creation of the view and the presenter.
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private NetworkBoostModule module;

        private AppComponent applicationComponent;

        private Builder() {}

        /**
         * A missing module or application component throws IllegalStateException here, rather than
         * later inside a provider.
         */
        public NetworkBoostComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        NetworkBoostModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNetworkBoostComponent(this);
        }

        public Builder networkBoostModule(NetworkBoostModule module) {
            // A null argument throws NullPointerException immediately, at the setter.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
