/*
 * Builds the object graph for the network detection screen. The Builder collects a
 * NetworkDetectModule and the app component, and build checks that both are set. initialize then
 * chains one factory per module method, each wrapped in DoubleCheck so that a component instance
 * creates each object once. In one inject call, viewProvider.get() creates the view from the
 * cached activity, and presenterProvider.get() builds the helper and reuses that same view, so the
 * activity and the presenter share one NetworkDetectView.
 */
package com.symedor.wifidoctor.screens.networkdetect.di;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity_MembersInjector;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectActivityRef;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectPresenter;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectView;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerNetworkDetectComponent implements NetworkDetectComponent {
    private Provider<NetworkDetectActivity> activityProvider;

    private Provider<NetworkDetectView> viewProvider;

    private Provider<NetworkDetectActivityRef> helperProvider;

    private Provider<NetworkDetectPresenter> presenterProvider;

    private MembersInjector<NetworkDetectActivity> membersInjector;

    private DaggerNetworkDetectComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. activityProvider must exist before the view and helper providers that
     * take it, and both of those must exist before the presenter provider.
     */
    private void initialize(final Builder builder) {
        this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.networkDetectModule));

        this.viewProvider = DoubleCheck.provider(ProvideViewFactory.create(builder.networkDetectModule, activityProvider));

        this.helperProvider = DoubleCheck.provider(ProvideHelperFactory.create(builder.networkDetectModule, activityProvider));

        this.presenterProvider = DoubleCheck.provider(ProvidePresenterFactory.create(builder.networkDetectModule, helperProvider, viewProvider));

        this.membersInjector = NetworkDetectActivity_MembersInjector.create(viewProvider, presenterProvider);
    }

    @Override
    public void inject(NetworkDetectActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private NetworkDetectModule networkDetectModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters must have been called, and a missing one is reported by class name. A null
         * passed to a setter is rejected there by checkNotNull.
         */
        public NetworkDetectComponent build() {
            if (networkDetectModule == null) {
                throw new IllegalStateException(NetworkDetectModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNetworkDetectComponent(this);
        }

        public Builder networkDetectModule(NetworkDetectModule networkDetectModule) {
            this.networkDetectModule = Preconditions.checkNotNull(networkDetectModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
