/*
 * Fills NetworkDetectActivity's view and presenter fields from two providers. create only wraps
 * the constructor, and injectMembers pulls one value from each provider per call, view first.
 */
package com.symedor.wifidoctor.screens.networkdetect;

import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectPresenter;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectView;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class NetworkDetectActivity_MembersInjector implements MembersInjector<NetworkDetectActivity> {
    private final Provider<NetworkDetectView> viewProvider;

    private final Provider<NetworkDetectPresenter> presenterProvider;

    public NetworkDetectActivity_MembersInjector(
            Provider<NetworkDetectView> viewProvider,
            Provider<NetworkDetectPresenter> presenterProvider) {
        // These asserts check only when Java assertions are enabled; otherwise a null provider
        // fails later, in injectMembers.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NetworkDetectActivity> create(
            Provider<NetworkDetectView> viewProvider,
            Provider<NetworkDetectPresenter> presenterProvider) {
        return new NetworkDetectActivity_MembersInjector(viewProvider, presenterProvider);
    }

    @Override
    public void injectMembers(NetworkDetectActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The view is fetched before the presenter. Whether the two share that view depends on the
        // providers passed to create.
        instance.view = viewProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
