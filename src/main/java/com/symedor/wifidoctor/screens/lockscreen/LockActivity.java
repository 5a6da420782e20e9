/*
 * Hosts the screen shown over the device lock. onCreate builds a DaggerLockActivityComponent from
 * the app component and a LockActivityModule that wraps this activity, injects the view and
 * presenter, sets the view's root as content and starts the presenter. Connection changes reported
 * by the ConnectionTypeActivity base class become presenter calls that rebuild the pager. Back,
 * resume and destroy events are passed on to the presenter as well.
 */
package com.symedor.wifidoctor.screens.lockscreen;

import android.os.Bundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.screens.connection.ConnectionTypeActivity;
import com.symedor.wifidoctor.screens.lockscreen.core.LockPresenter;
import com.symedor.wifidoctor.screens.lockscreen.core.LockScreenView;
import com.symedor.wifidoctor.screens.lockscreen.injection.DaggerLockActivityComponent;
import com.symedor.wifidoctor.screens.lockscreen.injection.LockActivityModule;

import javax.inject.Inject;

public class LockActivity extends ConnectionTypeActivity {

    @Inject
    LockPresenter presenter;

    @Inject
    LockScreenView lockScreenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come after super.onCreate and before setContentView, because
        // lockScreenView and presenter stay null until inject fills them.
        DaggerLockActivityComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .lockActivityModule(new LockActivityModule(this))
                .build()
                .inject(this);

        setContentView(lockScreenView.getView());
        this.presenter.start();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter alone decides what back does, and its current
        // onBackPressed does nothing.
        this.presenter.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    protected void onEthernetConnected() {
        // Ethernet and the no-connection case both end in setupPager(-1, null), so they show the
        // same page.
        this.presenter.resetPage();
    }

    @Override
    protected void onMobileTypeChanged(int networkType) {
        this.presenter.showMobileNetwork(networkType);
    }

    @Override
    protected void onSsidChanged(String name) {
        this.presenter.showWifiNetwork(name);
    }

    @Override
    protected void onNoConnection() {
        this.presenter.showDefaultPage();
    }

    @Override
    protected Integer getLayoutId() {
        // The content view is set from LockScreenView in onCreate rather than from a layout id.
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
