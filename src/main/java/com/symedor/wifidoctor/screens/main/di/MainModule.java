/*
 * Holds the activity and builds the main screen's view, navigator and presenter; the providers in
 * this package call these methods and feed the activity from getActivity back into provideView and
 * provideNavigator.
 */
package com.symedor.wifidoctor.screens.main.di;

import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.main.core.MainActivityNavigator;
import com.symedor.wifidoctor.screens.main.core.MainScreenPresenter;
import com.symedor.wifidoctor.screens.main.core.MainScreenView;

import io.reactivex.disposables.CompositeDisposable;

public class MainModule {

    /**
     * Not checked for null here; a null activity fails later, in ActivityProvider.get.
     */
    MainActivity activity;

    public MainModule(MainActivity activity) {
        this.activity = activity;
    }

    MainScreenPresenter providePresenter(MainActivityNavigator model, MainScreenView screenView) {
        // Each presenter gets its own new CompositeDisposable.
        return new MainScreenPresenter(model, screenView, new CompositeDisposable());
    }

    MainScreenView provideView(MainActivity activity) {
        return new MainScreenView(activity);
    }

    MainActivityNavigator provideNavigator(MainActivity activity){
        return new MainActivityNavigator(activity);
    }

    MainActivity getActivity() {
        return activity;
    }

}
