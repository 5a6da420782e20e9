/*
 * Builds this screen's objects. The view and navigator wrap the activity passed in, and the
 * presenter gets the navigator, the view and its own CompositeDisposable. The activity stored at
 * construction is what getActivity returns.
 */
package com.symedor.wifidoctor.screens.boostapps.di;

import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.boostapps.core.BoostNavigator;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostPresenter;
import com.symedor.wifidoctor.screens.boostapps.core.NetworkBoostView;
import io.reactivex.disposables.CompositeDisposable;

public class NetworkBoostModule {

    NetworkBoostActivity activity;

    public NetworkBoostModule(NetworkBoostActivity activity) {
        this.activity = activity;
    }

    NetworkBoostPresenter providePresenter(BoostNavigator navigator, NetworkBoostView view) {
        // Every providePresenter call makes a fresh CompositeDisposable, so a presenter never
        // shares its disposables.
        final CompositeDisposable disposables = new CompositeDisposable();
        return new NetworkBoostPresenter(navigator, view, disposables);
    }

    NetworkBoostView provideView(NetworkBoostActivity activity) {
        return new NetworkBoostView(activity);
    }

    BoostNavigator provideNavigator(NetworkBoostActivity activity) {
        return new BoostNavigator(activity);
    }

    NetworkBoostActivity getActivity() {
        return activity;
    }
}
