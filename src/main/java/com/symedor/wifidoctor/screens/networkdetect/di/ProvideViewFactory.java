/*
 * Creates a NetworkDetectView on each get by passing an activity from the given provider to the
 * module's provideView, and throws NullPointerException if that returns null. Each call builds a
 * new view, which inflates and binds a new layout, so callers that need one shared view must cache
 * it, as the component does through DoubleCheck.
 */
package com.symedor.wifidoctor.screens.networkdetect.di;

import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectView;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<NetworkDetectView> {
    private final NetworkDetectModule module;

    private final Provider<NetworkDetectActivity> activityProvider;

    public ProvideViewFactory(
            NetworkDetectModule module, Provider<NetworkDetectActivity> activityProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public NetworkDetectView get() {
        return provideView();
    }

    public NetworkDetectView provideView() {
        return Preconditions.checkNotNull(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkDetectView> create(
            NetworkDetectModule module, Provider<NetworkDetectActivity> activityProvider) {
        return new ProvideViewFactory(module, activityProvider);
    }
}
