/*
 * Drives the lock screen. start reads AppPref, subscribes to the view's id stream, hides the
 * system bars, sets the is_unlocked preference to false and registers a screen-off receiver, and
 * destroy undoes these steps. The show and reset methods rebuild the pager's ScreenPagerAdapter
 * for the current network while keeping the page last shown. Selecting page 0 or 2, or the screen
 * turning off, sets is_unlocked to true and ends the app's activities and process. start must run
 * before destroy or any page selection, because appPref is only assigned in start.
 */
package com.symedor.wifidoctor.screens.lockscreen.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.symedor.wifidoctor.adapter.ScreenPagerAdapter;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LockPresenter {

    private CompositeDisposable disposables;

    private ActivityHolder activityHolder;

    private LockScreenView lockScreenView;
    private AppPref appPref;

    public int selectedPage = -1;
    /**
     * Page index restored each time the pager is rebuilt. It starts at 1, the page between the two
     * unlocking pages 0 and 2, and is updated on every selection.
     */
    private int currentPage = 1;

    private ScreenPagerAdapter adapter;

    public LockPresenter(ActivityHolder activityHolder, LockScreenView lockScreenView, CompositeDisposable disposables) {
        this.activityHolder = activityHolder;
        this.lockScreenView = lockScreenView;
        this.disposables = disposables;
    }

    public void start() {
        // appPref is assigned here rather than in the constructor, so destroy, the page listener
        // and the receiver all depend on start having run.
        appPref = AppPref.getInstance(activityHolder.getActivity());

        // The subscription is kept in the shared CompositeDisposable so that destroy can cancel
        // it.
        this.disposables.add(this.subscribeToHomeClicks());
        hideSystemUi();
        // Stays false while the lock screen is up; each exit path below writes true.
        appPref.setValue("is_unlocked", false);

        registerScreenOffReceiver();

    }

    private void hideSystemUi() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky fullscreen with hidden navigation bar
            activityHolder.getActivity().getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = activityHolder.getActivity().getWindow().getDecorView();
            // The listener puts the bars back whenever the system clears the fullscreen flag, for
            // example after the user swipes them in.
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> LockPresenter.restoreFullscreen(decorView, visibility));
        } else {
            // Before KitKat only the navigation bar is hidden.
            activityHolder.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Lets this window show on top of the keyguard.
        activityHolder.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    // Hides the system bars again once the fullscreen flag has been cleared
    private static void restoreFullscreen(View decorView, int visibility) {
        // The flags are reapplied only once SYSTEM_UI_FLAG_FULLSCREEN is cleared, so the
        // visibility change this call itself causes does not trigger it again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(5894);
        }

    }


    private Disposable subscribeToHomeClicks() {
        // Every id the view emits goes to onHomeSelected. Only android.R.id.home has an effect,
        // and it is routed through the activity's onBackPressed, which ends in this presenter's
        // onBackPressed.
        return this.lockScreenView.getSubject().subscribe(viewId -> onHomeSelected(viewId));
    }

    private void onHomeSelected(Integer viewId) throws Exception {
        if (viewId == android.R.id.home) {
            activityHolder.getActivity().onBackPressed();
        }
    }

    public void destroy() {
        // The null and disposed checks make a second destroy skip the dispose.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // Marks the screen as unlocked, then drops the screen-off receiver registered in start.
        appPref.setValue("is_unlocked", true);
        unregisterScreenOffReceiver();
    }

    private void setupPager(int networkType, String wifiName) {
        // A new adapter is built for the given network type and name on every call.
        adapter = new ScreenPagerAdapter(activityHolder.getActivity(), networkType, wifiName) {
        };
        Log.e("adapter", "initialize");
        // pager comes from the ButterKnife binding; if it is absent, the whole pager setup is
        // skipped.
        if (lockScreenView.pager != null) {
            Log.e("pager", "called");
            setupPageListener();
            lockScreenView.pager.setAdapter(adapter);
            // The current item is the last selected page; the network type does not change it.
            lockScreenView.pager.setCurrentItem(currentPage);
            // Keeps up to three pages on each side alive, so with page 1 current both neighbours
            // stay built.
            lockScreenView.pager.setOffscreenPageLimit(3);
        }


    }

    private void setupPageListener() {
        if (lockScreenView.pager != null) {
            lockScreenView.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int pos) {
                    // Recorded first, so a later rebuild returns to the page selected here.
                    currentPage = pos;
                    // Swiping to either side page unlocks and closes the app
                    if (pos == 0) {
                        // is_unlocked is written before finishAffinity closes this task's
                        // activities and System.exit(0) ends the process.
                        appPref.setValue("is_unlocked", true);
                        activityHolder.getActivity().finishAffinity();
                        System.exit(0);
                    }

                    if (pos == 2) {
                        appPref.setValue("is_unlocked", true);
                        activityHolder.getActivity().finishAffinity();
                        System.exit(0);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
        }
    }

    /**
     * Created with the presenter and kept for its whole life, so the instance passed to
     * registerReceiver is the same one passed to unregisterReceiver.
     */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Turning the screen off ends the app the same way the side pages do.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                appPref.setValue("is_unlocked", true);
                activityHolder.getActivity().finishAffinity();
                System.exit(0);
            }
        }
    };

    private void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the activity, so destroy unregisters it from that same activity.
        activityHolder.getActivity().registerReceiver(screenOffReceiver, filter);
    }

    private void unregisterScreenOffReceiver() {
        if (screenOffReceiver != null)
            activityHolder.getActivity().unregisterReceiver(screenOffReceiver);
    }


    public void showMobileNetwork(int networkType) {
        // Mobile networks pass their type and no name.
        setupPager(networkType, null);
    }

    public void showWifiNetwork(String wifiName) {
        // Wi-Fi uses ConnectivityManager.TYPE_WIFI with the SSID as the name; for example, SSID
        // "Home" gives setupPager(TYPE_WIFI, "Home").
        setupPager(ConnectivityManager.TYPE_WIFI, wifiName);
    }

    public void showDefaultPage() {
        // -1 with no name is the no-network value, and resetPage uses it too.
        setupPager(-1, null);
    }

    public void resetPage() {
        setupPager(-1, null);
    }

    /**
     * Empty body: since LockActivity does not call super, back presses and home clicks routed here
     * are ignored.
     */
    public void onBackPressed() {
    }

    public void onResume() {

    }
}
