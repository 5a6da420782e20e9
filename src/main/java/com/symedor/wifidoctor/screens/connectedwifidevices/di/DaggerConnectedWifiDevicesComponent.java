/*
 * Wires the connected-devices screen. From one module it builds providers for the activity, view,
 * interactor and presenter, plus an injector that sets the activity's view and presenter fields.
 * Each provider is wrapped in DoubleCheck, so within one component instance every object is built
 * at most once and then reused. The builder must receive both the module and an application
 * component before build succeeds, and inject may then be called on the activity.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity_MembersInjector;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesInteractor;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesPresenter;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesView;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerConnectedWifiDevicesComponent implements ConnectedWifiDevicesComponent {
    private Provider<ConnectedWifiDevicesActivity> activityProvider;

    private Provider<ConnectedWifiDevicesInteractor> interactorProvider;

    private Provider<ConnectedWifiDevicesView> viewProvider;

    private Provider<ConnectedWifiDevicesPresenter> presenterProvider;

    private MembersInjector<ConnectedWifiDevicesActivity> connectedWifiDevicesActivityMembersInjector;

    private DaggerConnectedWifiDevicesComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Created first because the view and interactor factories take it as input; it hands out
        // the module's activity.
        this.activityProvider =
                DoubleCheck.provider(
                        ConnectedWifiDevicesModule_ProvideActivityFactory.create(builder.module));

        // Memoized, so the view handed to the presenter below and the one injected into the
        // activity are the same instance.
        this.viewProvider =
                DoubleCheck.provider(ConnectedWifiDevicesModule_ProvideViewFactory
                    			.create(builder.module, activityProvider)
                );

        this.interactorProvider =
                DoubleCheck.provider(ConnectedWifiDevicesModule_ProvideInteractorFactory
                    			.create(builder.module, activityProvider)
                );

        // Must come after the interactor and view providers; before they are assigned those fields
        // are null, and the factory would hold null providers that fail on get.
        this.presenterProvider =
                DoubleCheck.provider(ConnectedWifiDevicesModule_ProvidePresenterFactory
                    			.create(builder.module,interactorProvider, viewProvider)
                );

        // Built from the memoized providers, so every activity injected by this component gets the
        // same view and presenter.
        this.connectedWifiDevicesActivityMembersInjector =
                ConnectedWifiDevicesActivity_MembersInjector
                    			.create(viewProvider, presenterProvider);
    }

    @Override
    public void inject(ConnectedWifiDevicesActivity activity) {
        // Sets devicesView, then presenter. On the first call the providers ask for each other, so
        // the activity reference, view, interactor and presenter are created in that order.
        connectedWifiDevicesActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ConnectedWifiDevicesModule module;

        private AppComponent applicationComponent;

        private Builder() {}

        public ConnectedWifiDevicesComponent build() {
            // Both checks run before any provider is built, so a missing module or application
            // component fails here with an IllegalStateException naming the class.
            if (module == null) {
                throw new IllegalStateException(
                        ConnectedWifiDevicesModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerConnectedWifiDevicesComponent(this);
        }

        public Builder setModule(ConnectedWifiDevicesModule module) {
            // A null argument throws a NullPointerException right away instead of at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setApplicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
