/*
 * Supplies the screen's objects from the NetworkDetectActivity given at construction: the activity
 * itself, a view and a helper built from it, and a presenter built from the helper and the view.
 */
package com.symedor.wifidoctor.screens.networkdetect.di;

import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectActivityRef;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectPresenter;
import com.symedor.wifidoctor.screens.networkdetect.core.NetworkDetectView;
import io.reactivex.disposables.CompositeDisposable;

public class NetworkDetectModule {

    NetworkDetectActivity activity;

    public NetworkDetectModule(NetworkDetectActivity activity) {
        this.activity = activity;
    }

    NetworkDetectPresenter providePresenter(NetworkDetectActivityRef helper, NetworkDetectView view) {
        // A new CompositeDisposable is made on each call, so each presenter gets its own container
        // and shares none with another.
        CompositeDisposable composite = new CompositeDisposable();
        return new NetworkDetectPresenter(helper, view, composite);
    }

    NetworkDetectView provideView(NetworkDetectActivity activity) {
        return new NetworkDetectView(activity);
    }

    NetworkDetectActivityRef provideHelper(NetworkDetectActivity activity) {
        return new NetworkDetectActivityRef(activity);
    }

    NetworkDetectActivity provideActivity() {
        return activity;
    }
}
