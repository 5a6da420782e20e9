/*
 * Holds the activity for one screen instance and constructs the objects the provider factories ask
 * for: the activity itself, its wrapper, the view and the presenter.
 */
package com.symedor.wifidoctor.screens.transparent.di;

import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.screens.transparent.core.ActivityWrapper;
import com.symedor.wifidoctor.screens.transparent.core.TransparentPresenter;
import com.symedor.wifidoctor.screens.transparent.core.TransparentView;
import io.reactivex.disposables.CompositeDisposable;

public class TransparentModule {
    private TransparentActivity activity;

    TransparentActivity getActivity() {
        return activity;
    }

    ActivityWrapper provideActivityWrapper(TransparentActivity transparentActivity) {
        return new ActivityWrapper(transparentActivity);
    }


    TransparentView provideView(TransparentActivity transparentActivity) {
        return new TransparentView(transparentActivity);
    }

    /**
     * Each call makes a new CompositeDisposable and hands it to the presenter along with the
     * wrapper and the view.
     */
    TransparentPresenter providePresenter(ActivityWrapper wrapper, TransparentView view) {
        CompositeDisposable disposable = new CompositeDisposable();
        return new TransparentPresenter(wrapper, view, disposable);
    }


    /**
     * The activity is stored without a null check here; a null only surfaces when
     * ProvideActivityFactory reads it.
     */
    public TransparentModule(TransparentActivity activity) {
        this.activity = activity;
    }
}
