/*
 * Hosts the license credits screen: onCreate builds a per-screen component, injects the screen
 * view and presenter, shows the view's root layout and then starts the presenter. Toolbar menu
 * selections go to the screen view, which turns them into click events that the presenter listens
 * for.
 */
package com.symedor.wifidoctor.screens.license;

import android.os.Bundle;
import android.view.MenuItem;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.screens.license.di.DaggerLicenseComponent;
import com.symedor.wifidoctor.screens.license.di.LicenseComponent;
import com.symedor.wifidoctor.screens.license.di.LicenseModule;
import com.symedor.wifidoctor.screens.license.core.LicenseScreenView;
import com.symedor.wifidoctor.screens.license.core.LicensePresenter;

import javax.inject.Inject;

public class LicenseActivity extends BaseActivity {
    @Inject
    LicenseScreenView screenView;

    @Inject
    LicensePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new component is built on every onCreate, so each activity instance gets its own view
        // and presenter. The module holds this activity so the providers can hand it out.
        LicenseComponent licenseComponent = DaggerLicenseComponent.builder()
                .applicationComponent(BaseApplication.getAppComponent())
                .licenseModule(new LicenseModule(this))
                .build();

        // Injection must run before setContentView and start, because both fields stay null until
        // inject fills them.
        licenseComponent.inject(this);
        setContentView(screenView.getRootView());

        presenter.start();
    }

    @Override
    protected Integer getLayoutId() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        screenView.handleMenuItem(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return null;
    }
}
