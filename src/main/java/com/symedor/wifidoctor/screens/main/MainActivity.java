/*
 * Runs the app's main screen: the base activity reports network state, connectivity changes,
 * discovered hosts and lifecycle events, and this class hands each one to an injected presenter,
 * while the open* methods start the feature screens. onCreate must build the component and inject
 * before anything reads screenView or presenter, since both fields stay null until then. The view
 * set as content and the view the presenter updates come from the same component, so they are one
 * instance. Ad callbacks arrive through adLoad and onComplete, and two stored preferences decide
 * whether back opens the exit screen and whether this screen gives way to the demo screen.
 */
package com.symedor.wifidoctor.screens.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.common.CompletionCallback;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.datalayers.serverad.OnAdLoaded;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.DemoActivity;
import com.symedor.wifidoctor.screens.WifiDetailsActivity;
import com.symedor.wifidoctor.screens.connection.BaseActivity;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.exit.ExitActivity;
import com.symedor.wifidoctor.screens.main.di.DaggerMainComponent;
import com.symedor.wifidoctor.screens.main.di.MainModule;
import com.symedor.wifidoctor.screens.main.core.MainScreenPresenter;
import com.symedor.wifidoctor.screens.main.core.MainScreenView;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.utils.AdUtils;
import com.symedor.wifidoctor.utils.AppConstants;
import com.symedor.wifidoctor.utils.NetworkState;

import javax.inject.Inject;

/**
 * Serves as the CompletionCallback the base class gets from getCompletionCallback, and as the
 * OnAdLoaded listener passed to requestServerAds in onCreate.
 */
public class MainActivity extends BaseActivity implements CompletionCallback, OnAdLoaded {

    /**
     * Set by MainActivityMembersInjector during inject in onCreate; null before that call.
     */
    @Inject
    MainScreenView screenView;
    @Inject
    MainScreenPresenter presenter;

    @Override
    protected Integer getLayoutId() {
        return null;
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        return this;
    }

    /**
     * Each show* override maps a connection state reported by the base class onto one presenter
     * callback, passing the NetworkState through unchanged.
     */
    @Override
    protected void showMobileInfo(NetworkState state) {
        presenter.onCellularConnected(state);
    }

    @Override
    protected void showWifiDetails(NetworkState state) {
        presenter.onWifiConnected(state);
    }

    @Override
    protected void showDisconnected(NetworkState state) {
        presenter.onNoInternet(state);
    }

    @Override
    protected void showEthernet(NetworkState state) {
        presenter.onMobileDataConnected(state);
    }

    /**
     * Any change, to connected or not, asks the presenter to cancel a scan; the flag's value is
     * not used.
     */
    @Override
    public void onStateChanged(boolean connected) {
        presenter.cancelScanIfRunning();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Combines the app-wide component with a module holding this activity, then injects; build
        // throws IllegalStateException if either part was not set.
        DaggerMainComponent.builder().appComponent(BaseApplication.getAppComponent()).mainModule(new MainModule(this)).build().inject(this);
        // The root view comes from the injected MainScreenView, so this line must come after
        // inject.
        setContentView(screenView.getRootView());

        // Asks the ads server before start; its answer reaches adLoad on the main thread.
        requestServerAds(this);
        // The presenter starts only once the content view is in place and the ads request has been
        // sent.
        presenter.start();
    }

    @Override
    public void onHostDiscovered(HostBean host) {
        // Hosts found by the base class's scan reach the presenter one at a time, as they are
        // discovered.
        presenter.addHost(host);
    }

    @Override
    protected void onNoNetwork() {
        presenter.cancelScan();
    }

    @Override
    protected void onConnectivityChanged(boolean isWifiConnected) {
        presenter.refreshScanRange();
    }

    public void openNetworkDetect() {
        Intent i = new Intent(MainActivity.this, NetworkDetectActivity.class);
        startActivity(i);
        // The interstitial is asked for after the new screen starts, and its boolean result
        // overwrites the shared AppConstants.isFirstLaunch flag; openConnectedDevices and
        // openSettings do the same.
        AppConstants.isFirstLaunch = AdUtils.showInterstitial(this);
    }

    public void openConnectedDevices() {
        Intent i = new Intent(MainActivity.this, ConnectedWifiDevicesActivity.class);
        startActivity(i);
        AppConstants.isFirstLaunch = AdUtils.showInterstitial(this);
    }

    @Override
    protected void onResume() {
        // The presenter's onResume runs before the base class's, and onPause likewise calls
        // onNetworkIdle before the base onPause.
        presenter.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onNetworkIdle();
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Calling super.onBackPressed goes straight to the base handler, so the toolbar
                // home button never goes through this class's REMOVE_ADS_KEY check; the item is
                // then still passed on to the base handler.
                super.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With ads removed, back goes through the exit screen
        boolean removeAds = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        if (removeAds) {
            startActivity(new Intent(MainActivity.this, ExitActivity.class));
        } else {
            // With the preference unset it defaults to false, so normal back handling runs.
            super.onBackPressed();
        }

    }

    public void openSettings() {
        Intent i = new Intent(MainActivity.this, SettingActivity.class);
        // Goes through the base class's launchActivity rather than startActivity, unlike the other
        // open* methods.
        launchActivity(i);
        AppConstants.isFirstLaunch = AdUtils.showInterstitial(this);
    }

    @Override
    public void onComplete() {
        // Called by the base class through getCompletionCallback; refreshes which ad views are
        // shown.
        screenView.updateAdsVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results and permission results go to the base class first, then to the
        // presenter.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void openNetworkBoost(boolean isOpenedFromMain) {
        Intent i = new Intent(this, NetworkBoostActivity.class);
        startActivity(i);
        // The network boost screen starts either way; the interstitial is shown only when the
        // caller passes true.
        if (isOpenedFromMain)
            AppConstants.isFirstLaunch = AdUtils.showInterstitial(this);
    }

    /**
     * openWifiDetails and openDataSpeed start their screens without any interstitial.
     */
    public void openWifiDetails() {
        Intent i = new Intent(this, WifiDetailsActivity.class);
        startActivity(i);
    }

    public void openDataSpeed() {
        Intent i = new Intent(this, DisplaySpeedActivity.class);
        startActivity(i);
    }

    /**
     * Runs the same for a true or false isLoad; only the stored isStatusChanged flag decides. When
     * it is set, finish removes this screen, so back does not return to it.
     */
    @Override
    public void adLoad(boolean isLoad) {
        // Replace this screen with the demo screen once the status flag is set
        boolean showNewScreen = AppPref.getInstance(this).getValue("isStatusChanged", false);
        if (showNewScreen) {
            startActivity(new Intent(MainActivity.this, DemoActivity.class));
            finish();
        }
    }
}
