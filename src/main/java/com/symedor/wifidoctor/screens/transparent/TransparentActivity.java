/*
 * Android activity that builds its own dependency graph when created, shows the injected view's
 * root layout, starts the presenter, and disposes the presenter when destroyed.
 */
package com.symedor.wifidoctor.screens.transparent;

import android.app.Activity;
import android.os.Bundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.screens.transparent.core.TransparentPresenter;
import com.symedor.wifidoctor.screens.transparent.core.TransparentView;
import com.symedor.wifidoctor.screens.transparent.di.DaggerTransparentComponent;
import com.symedor.wifidoctor.screens.transparent.di.TransparentModule;

import javax.inject.Inject;

public class TransparentActivity extends Activity {

    @Inject
    TransparentView view;
    @Inject
    TransparentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before the next two lines, because view and presenter stay null
        // until inject assigns them; a new TransparentModule wrapping this activity is made on
        // each onCreate.
        DaggerTransparentComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .transparentModule(new TransparentModule(this))
                .build()
                .inject(this);
        setContentView(view.getRootView());
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }
}
