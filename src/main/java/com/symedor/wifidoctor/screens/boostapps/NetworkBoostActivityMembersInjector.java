/*
 * Fills the view and presenter fields of a NetworkBoostActivity, taking one value from each
 * provider per injectMembers call. It holds no state beyond the two providers.
 */
package com.symedor.wifidoctor.screens.boostapps;

import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostPresenter;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkBoostActivityMembersInjector implements MembersInjector<NetworkBoostActivity> {
    private final Provider<NetworkBoostView> viewProvider;

    private final Provider<NetworkBoostPresenter> presenterProvider;

    public NetworkBoostActivityMembersInjector(
            Provider<NetworkBoostView> viewProvider,
            Provider<NetworkBoostPresenter> presenterProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider is
        // accepted and fails on the first get.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NetworkBoostActivity> create(
            Provider<NetworkBoostView> viewProvider,
            Provider<NetworkBoostPresenter> presenterProvider) {
        return new NetworkBoostActivityMembersInjector(viewProvider, presenterProvider);
    }

    @Override
    public void injectMembers(NetworkBoostActivity instance) {
        // A null target fails fast with a message instead of a bare dereference on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The view is fetched first, but the presenter provider also asks for the view, so sharing
        // one view relies on the providers caching.
        instance.view = viewProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
