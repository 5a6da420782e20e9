/*
 * Builds the connected-devices screen's objects around one activity. The view and the interactor
 * are each made from the activity, and the presenter is made from those two plus a new
 * CompositeDisposable. The module caches nothing itself, so each provide call makes a new object.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.di;

import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesInteractor;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesPresenter;
import com.symedor.wifidoctor.screens.connectedwifidevices.core.ConnectedWifiDevicesView;
import io.reactivex.disposables.CompositeDisposable;

public class ConnectedWifiDevicesModule {
    ConnectedWifiDevicesActivity activity;

    public ConnectedWifiDevicesModule(ConnectedWifiDevicesActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the activity passed to the constructor; the activity factory rejects it if it is
     * null.
     */
    ConnectedWifiDevicesActivity getActivity() {
        return activity;
    }

    ConnectedWifiDevicesPresenter providePresenter(ConnectedWifiDevicesInteractor interactor, ConnectedWifiDevicesView view) {
        // Each presenter gets its own disposable container, not one shared across presenters.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        return new ConnectedWifiDevicesPresenter(interactor, view, compositeDisposable);
    }

    ConnectedWifiDevicesView provideView(ConnectedWifiDevicesActivity activity) {
        return new ConnectedWifiDevicesView(activity);
    }

    ConnectedWifiDevicesInteractor provideInteractor(ConnectedWifiDevicesActivity activity) {
        return new ConnectedWifiDevicesInteractor(activity);
    }
}
