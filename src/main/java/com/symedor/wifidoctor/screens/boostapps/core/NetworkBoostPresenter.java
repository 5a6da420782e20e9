/*
 * Runs the network boost screen, from its launch extras to closing the selected apps. start()
 * reads the launch extras, sets up the toolbar and adapter, and subscribes to button clicks and
 * list selection. A scan runs when a consent or network callback reaches checkConnectionAndScan.
 * If AppUtils.shouldBoost allows it, the app list is loaded (usage access is needed on Android O
 * and later), priorities and a percent are set, and a five-second icon animation plays. A boost
 * tap records the boost time, plays a chain of animations, then kills the background processes of
 * the selected apps and shows a summary. handleBack picks its target from flags set by the launch
 * extras.
 */
package com.symedor.wifidoctor.screens.boostapps.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.AppInformation;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.boostapps.list.NetworkBoostAdapter;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;
import com.symedor.wifidoctor.utils.AdUtils;
import com.symedor.wifidoctor.utils.AppConstants;
import com.symedor.wifidoctor.utils.AppUtils;
import com.symedor.wifidoctor.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Random;

import tyrantgit.explosionfield.ExplosionField;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Its public methods are entry points for outside events. start must run before any of them,
 * because init creates appPref, the adapter and the explosion overlay that the other methods read.
 */
public class NetworkBoostPresenter {
    private static final String TAG = "NetworkBoostPresenter";

    private BoostNavigator screen;
    private NetworkBoostView view;
    private AppPref appPref;
    private NetworkBoostAdapter adapter;

    private ExplosionField explosionField;
    /**
     * Set true by the first boost tap that has a selection and never cleared here, so a presenter
     * runs the boost sequence at most once.
     */
    private boolean isBoosting = false;
    private boolean fromNotification = false;
    private boolean launchedFromNotification = false;
    private boolean fromOtherActivity = false;
    private boolean fromDisplaySpeed = false;
    /**
     * Counts ticks of the scan timer; showAppIcon uses the count to choose which icon slot to
     * show.
     */
    int scanTicks = 0;
    /**
     * Last computed percent; shown in the header while selecting and again in the completion text.
     */
    int boostPercent;
    /**
     * Stays null until loadAppList runs. startScanCountdown is called only after that assignment,
     * so showAppIcon can read it.
     */
    ArrayList<AppInformation> apps;
    /**
     * Supplied by the caller; both subscriptions made in init are added to it, so the caller's
     * disposal ends them.
     */
    private CompositeDisposable disposables;

    private boolean connectionChecked = false;

    private boolean launchedFromDisplaySpeed = false;

    /**
     * Only stores references; no preference, view or intent work happens until start.
     */
    public NetworkBoostPresenter(BoostNavigator screen, final NetworkBoostView view, CompositeDisposable disposables) {
        this.screen = screen;
        this.view = view;
        this.disposables = disposables;
    }

    public void start() {
        init();
    }

    private void init() {
        // appPref must be set here before any scan, because checkConnectionAndScan passes it to
        // AppUtils.shouldBoost.
        appPref = AppPref.getInstance(screen.getActivity());
        explosionField = ExplosionField.attach2Window(screen.getActivity());
        checkLaunchExtras();
        checkNotificationExtra();
        checkDisplaySpeedExtra();
        setupToolbar();
        setupAdapter();
        disposables.add(observeClicks());
        // Must follow setupAdapter, since it subscribes to the adapter's selection stream.
        disposables.add(observeAppSelection());
    }

    private void checkLaunchExtras() {
        // Any flag_activity value except DisplaySpeedActivity's simple name (compared
        // case-sensitively) sets fromOtherActivity, which makes handleBack open another screen
        // instead of finishing.
        if(screen.getActivity().getIntent().hasExtra("flag_activity")){
            if (screen.getActivity().getIntent().getStringExtra("flag_activity").equals(DisplaySpeedActivity.class.getSimpleName())){
                fromDisplaySpeed = true;
            }else{
                fromOtherActivity = true;
            }
        }
    }

    private void checkDisplaySpeedExtra() {
        if(screen.getActivity().getIntent().hasExtra("flag_activity") && screen.getActivity().getIntent().getStringExtra("flag_activity").equalsIgnoreCase(DisplaySpeedActivity.class.getSimpleName())){
            launchedFromDisplaySpeed = true;
        }
    }

    /**
     * Shows only the scan panel, ticks about once a second for five seconds, then swaps in the app
     * list.
     */
    private void startScanCountdown() {
        view.rlScanApps.setVisibility(View.VISIBLE);
        view.rlAppView.setVisibility(View.GONE);
        view.rlBoostCompletedView.setVisibility(View.GONE);
        new CountDownTimer(5000L, 1000L){
            @Override
            public void onTick(long millisUntilFinished) {
                // The counter is never reset; the connectionChecked guard lets the scan run once.
                scanTicks++;
                showAppIcon(scanTicks);
            }

            @Override
            public void onFinish() {
                view.rlScanApps.setVisibility(View.GONE);
                view.rlAppView.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Rotates the first four apps through three image slots: ticks 1 to 3 use slots 1 to 3 and
     * tick 4 reuses slot 1 for the fourth app. The size checks stop short lists from indexing past
     * the end. With two apps, tick 3 hides slots 1 and 2 and shows nothing. Any tick outside 1 to
     * 4 changes nothing.
     */
    private void showAppIcon(int time) {
        if(apps.size() > 0) {
            switch (time) {
                case 1:
                    view.ivApp2.setVisibility(View.GONE);
                    view.ivApp3.setVisibility(View.GONE);
                    if (apps.get(0).icon != null) {
                        view.ivApp1.setImageDrawable(apps.get(0).icon);
                        view.ivApp1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    view.ivApp1.setVisibility(View.GONE);
                    view.ivApp3.setVisibility(View.GONE);
                    if (apps.size() > 1 && apps.get(1).icon != null) {
                        view.ivApp2.setImageDrawable(apps.get(1).icon);
                        view.ivApp2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    view.ivApp1.setVisibility(View.GONE);
                    view.ivApp2.setVisibility(View.GONE);
                    if (apps.size() > 2 && apps.get(2).icon != null) {
                        view.ivApp3.setImageDrawable(apps.get(2).icon);
                        view.ivApp3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    view.ivApp2.setVisibility(View.GONE);
                    view.ivApp3.setVisibility(View.GONE);
                    if (apps.size() > 3 && apps.get(3).icon != null) {
                        view.ivApp1.setImageDrawable(apps.get(3).icon);
                        view.ivApp1.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    private void setupAdapter() {
        adapter = new NetworkBoostAdapter(screen.getActivity());
        view.rvBoostApps.setAdapter(adapter);
        // Placeholder text that stays until loadAppList fills the adapter or replaces it with the
        // empty message.
        view.rvBoostApps.showEmptyMessage(screen.getActivity().getString(R.string.network_can_be_boosted_by), true);
    }

    private void checkConnectionAndScan() {
        // Only the first call gets past this check, and one more on return from the usage settings
        // with access granted, so the list is loaded once for each presenter.
        if (connectionChecked) return;

        view.rlNoConnectionView.setVisibility(View.GONE);
        connectionChecked = true;

        // When AppUtils.shouldBoost says no, no list is loaded and the recently-boosted panel is
        // shown.
        if (AppUtils.shouldBoost(appPref)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PermissionUtils.hasUsageStatsPermission(screen.getActivity())) {
                    loadAppList();
                } else {
                    // connectionChecked stays true here, so later calls return early until
                    // onRequestPermissionsResult sees access and clears the flag.
                    openUsageSettings();
                }
            } else {
                loadAppList();
            }
        } else {
            showRecentlyBoosted();
        }
    }

    private void loadAppList() {
        apps = AppUtils.getNetworkAppList();

        // An empty list skips the adapter and percent, but the countdown below still runs;
        // showAppIcon then draws nothing.
        if (apps.size() > 0) {
            updateAdapterApps(apps);
            updateBoostPercentFor(apps);
        } else {
            showEmptyMessage();
        }
        startScanCountdown();
    }

    private void updateBoostPercentFor(ArrayList<AppInformation> appsList) {
        // assignPriorities writes appPriority into the same list it returns, so the adapter
        // already holds these priorities.
        boostPercent = AppUtils.getTotalPriority(assignPriorities(appsList));
        view.tvBoostApps.setText(screen.getActivity().getString(R.string.network_can_be_boosted_by).concat(" ").concat(String.valueOf(boostPercent)).concat("%"));
    }

    private void updateBoostPercent(ArrayList<AppInformation> appsList, int position, boolean selected) {
        // Runs on each selection toggle, so the percent follows the current selection rather than
        // the value set at load.
        boostPercent = AppUtils.getTotalPriorityWith(appsList, position, selected);
        view.tvBoostApps.setText(screen.getActivity().getString(R.string.network_can_be_boosted_by).concat(" ").concat(String.valueOf(boostPercent)).concat("%"));
    }

    // Small lists get a fixed first priority plus random ones; large lists share 50 points evenly.
    private ArrayList<AppInformation> assignPriorities(ArrayList<AppInformation> appsList) {
        int appCount = appsList.size();

        if(appCount == 1) {
            appsList.get(0).appPriority = 5;
        } else if (appCount> 1 && appCount <= 15) {
            Random random = new Random();

            for(int index = 0; index < appCount; index++) {
                if(index == 0) {
                    appsList.get(index).appPriority = 5;
                } else {
                    // Every app after the first gets a priority from 1 to 3. The first app is fixed
                    // at 5.
                    appsList.get(index).appPriority = random.nextInt(3) + 1;
                }
            }
        } else if (appCount > 15) {
            // Example with 20 apps: 50 % 20 = 10 and (50 - 10) / 20 = 2, so the first 10 apps get
            // 3 and the other 10 get 2, totalling 50. With 60 apps, the first 50 get 1 and the
            // last 10 get 0.
            int oddPriorityCount = 50 % appCount;
            int evenPriorityCount = (50 - oddPriorityCount) / appCount;

            for(int index = 0; index < appCount; index++) {
                if (index < (oddPriorityCount)) {
                    appsList.get(index).appPriority = evenPriorityCount + 1;
                } else {
                    appsList.get(index).appPriority = evenPriorityCount;
                }
            }
        }
        return appsList;
    }

    private void showEmptyMessage() {
        // Guarded because the list view may be absent; other methods use view.rvBoostApps without
        // this check.
        if(view.rvBoostApps != null) {
            view.rvBoostApps.showEmptyMessage(screen.getActivity().getString(R.string.empty_boost_apps_msg), true);
        }
    }

    private void updateAdapterApps(ArrayList<AppInformation> apps) {
        if (adapter != null) {
            adapter.setApps(apps);
        }
    }

    private void openUsageSettings() {
        // 1111 is the request code that onRequestPermissionsResult matches.
        AppUtils.openUsageAccessSettings(screen.getActivity(), 1111);
    }

    private void setupToolbar() {
        screen.getActivity().setSupportActionBar(view.tbMain);
        view.tvToolbarTitle.setText(R.string.network_boost);
    }

    private Disposable observeClicks() {
        // Only the boost icon and navigation ids are handled; any other id from the subject is
        // ignored.
        return view.getClickSubject().subscribe(viewId -> {
            switch (viewId) {
                case R.id.ivBoostAppsIcon:
                    startBoost();
                    break;
                case R.id.ivNavigation:
                    screen.getActivity().onBackPressed();
                    break;
            }
        });
    }

    private void startBoost() {
        if(isBoosting) return;

        // At least one app must be selected.
        boolean anySelected = false;
        // Reads the isSelected flags that onAppSelectionChanged writes through the adapter.
        for (AppInformation app : adapter.getApps()) anySelected |= app.isSelected;
        if(!anySelected) {
            Toast.makeText(screen.getActivity(),"Please select any app to boost",Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the animations start, so taps made while they run return at the guard.
        isBoosting = true;

        Animation fadeOut = AnimationUtils.loadAnimation(screen.getActivity(), R.anim.anim_zoom_out);
        view.rvBoostApps.startAnimation(fadeOut);
        view.tvBoostApps.setVisibility(View.GONE);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                playExitAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        // Runs right away, before the animations finish, and gets the adapter's whole list,
        // selected or not.
        AppUtils.recordBoostTime(screen.getActivity(), adapter.getApps());
    }

    /**
     * Second link of the chain: zoom-out end, then exit-to-top, then explosion, then a one-second
     * wait, then the kill.
     */
    private void playExitAnimation() {
        Animation exitToTop = AnimationUtils.loadAnimation(screen.getActivity(), R.anim.exit_to_top);
        view.ivBoostAppsIcon.startAnimation(exitToTop);
        exitToTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.ivBoostAppsIcon.setVisibility(View.INVISIBLE);
                // A separate burst view is exploded; the animated icon is only hidden.
                explosionField.explode(view.ivBoostAppsIconToBurst);
                scheduleBoostFinish();
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    private void scheduleBoostFinish() {
        // A one-second timer with an empty onTick, used as a plain delay.
        new CountDownTimer(1000L, 1000L){
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                killSelectedApps();
            }
        }.start();
    }

    /**
     * The count covers every selected app, including those with an empty package name, which get
     * no kill call. Example: three selected apps, one with an empty name, give a count of 3 and
     * two kill calls. If the system service is null, the count stays 0.
     */
    private void killSelectedApps() {
        ArrayList<AppInformation> appsToKill = adapter.getApps();

        int appsKilled = 0;
        if (appsToKill.size() > 0) {
            ActivityManager activityManager = (ActivityManager) screen.getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                for (AppInformation app : appsToKill) {
                    if (app.isSelected) {
                        appsKilled++;
                        if (!TextUtils.isEmpty(app.packageName)) {
                            activityManager.killBackgroundProcesses(app.packageName);
                        }
                    }
                }
            }
        }

        // Cleared only after counting, because the count and kill loop read the same list.
        adapter.clear();
        showBoostCompleted(appsKilled);
    }

    private void showBoostCompleted(int appsBoosted) {
        view.rlBoostCompletedView.setVisibility(View.VISIBLE);
        view.rlAppView.setVisibility(View.GONE);

        // The singular string is used only for exactly 1; a count of 0 takes the plural form.
        view.tvAppsBoosted.setText(String.valueOf(appsBoosted)
                .concat(" ")
                .concat(screen.getActivity()
                        .getString(appsBoosted == 1
                                ? R.string.app_have_been_closed_to_boost_network
                                : R.string.apps_have_been_closed_to_boost_network) ));
        view.tvNetworkBoosted.setText(screen.getActivity().getString(R.string.network_is_boosted_by).concat(" ").concat(String.valueOf(boostPercent)).concat("%"));
        view.lavBoostCompleteView.playAnimation();
    }

    /**
     * Shown when shouldBoost refuses. The apps-closed line is blanked because no apps were closed.
     */
    private void showRecentlyBoosted() {
        view.rlBoostCompletedView.setVisibility(View.VISIBLE);
        view.rlScanApps.setVisibility(View.GONE);
        view.rlAppView.setVisibility(View.GONE);

        view.tvAppsBoosted.setText("");
        view.tvNetworkBoosted.setText(screen.getActivity().getString(R.string.network_is_boosted_recently));
        view.lavBoostCompleteView.playAnimation();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code used by openUsageSettings.
        if (requestCode == 1111 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Access granted there: the check that opened the settings runs again.
            if (PermissionUtils.hasUsageStatsPermission(screen.getActivity())) connectionChecked = false;
            // Runs whether or not access was granted. Without access it shows the dialog; with the
            // guard still set, nothing is rescanned.
            retryConnectionCheck();
        }
    }

    public void retryConnectionCheck() {
        if (PermissionUtils.hasUsageStatsPermission(screen.getActivity())) {
            checkConnectionAndScan();
        } else {
            // Grant reopens the usage settings and deny shows a message, so the user can retry the
            // loop.
            PermissionUtils.showPermissionDialog(screen.getActivity(), screen.getActivity().getString(R.string.data_usage_permission_msg), null, this::onGrantClick, this::onDenyClick);
        }
    }

    private void onGrantClick(View view) {
        openUsageSettings();
    }

    private void onDenyClick(View view) {
        showPermissionDenied();
    }

    private void showPermissionDenied() {
        screen.getActivity().showMessage(screen.getActivity().getString(R.string.permission_denied_msg), true);
    }

    /**
     * This and the two network callbacks all lead to checkConnectionAndScan; their arguments are
     * ignored, and the connectionChecked guard makes repeat calls do nothing.
     */
    public void onAdsConsentChanged() {
        checkConnectionAndScan();
    }

    public void onNetworkTypeChanged(int networkTypeId) {
        checkConnectionAndScan();
    }

    public void onNetworkNameChanged(String networkName) {
        checkConnectionAndScan();
    }

    public void showNoConnection() {
        // Hidden again only when checkConnectionAndScan gets past its guard.
        view.rlNoConnectionView.setVisibility(View.VISIBLE);
    }

    private Disposable observeAppSelection() {
        return adapter.getSelectionStream().subscribe(selectionPair -> onAppSelectionChanged(selectionPair));
    }

    /**
     * The adapter is updated first, then the percent is recomputed from the adapter's list with
     * the toggled position and state.
     */
    private void onAppSelectionChanged(Pair<Integer, Boolean> selectionPair) throws Exception {
        adapter.setSelected(selectionPair.first, selectionPair.second);
        updateBoostPercent(adapter.getApps(), selectionPair.first, selectionPair.second);
    }

    public void handleBack() {
        // fromOtherActivity covers any flag_activity value other than DisplaySpeedActivity, and
        // launchedFromDisplaySpeed covers that one. So a notification launch or any flag_activity
        // extra leads to another screen; otherwise the activity just finishes.
        if(fromOtherActivity || launchedFromNotification || launchedFromDisplaySpeed) {
            openNextScreen();
            // No interstitial is shown while AppConstants.isFirstLaunch is set.
            if (!AppConstants.isFirstLaunch){
                AdUtils.showInterstitial(screen.getActivity());
            }
        } else {
            screen.getActivity().finish();
        }
    }

    private void openNextScreen() {
        // Users with REMOVE_ADS_KEY set go to MainActivity; everyone else goes to StartActivity.
        if(AppPref.getInstance(screen.getActivity()).getValue("REMOVE_ADS_KEY", false)) {
            Intent intent=new Intent(screen.getActivity(), MainActivity.class);
            screen.getActivity().startActivity(intent);
        } else {
            Intent intent=new Intent(screen.getActivity(), StartActivity.class);
            screen.getActivity().startActivity(intent);
        }
    }

    private void checkNotificationExtra() {
        if(screen.getActivity().getIntent().hasExtra(screen.getActivity().getString(R.string.intent_id))){
            // Both the extra's key and its expected value come from string resources, and the
            // value is compared case-insensitively.
            if(screen.getActivity().getIntent().getStringExtra(screen.getActivity().getString(R.string.intent_id)).equalsIgnoreCase(screen.getActivity().getString(R.string.from_notification))){
                launchedFromNotification = true;
            }
        }
    }

    public void onResume() {
        updateAdsVisibility();
    }

    private void updateAdsVisibility() {
        // Without ad consent the banner area is hidden and ads are not initialised. This runs
        // again on every resume, so a consent change is picked up then.
        if(AppPref.getInstance(screen.getActivity()).getValue("ADS_CONSENT_SET_KEY",false)){
            AdUtils.loadBannerAd(view.rlAds,screen.getActivity());
            AdUtils.loadInterstitial(screen.getActivity());
        }else{
            view.rlAds.setVisibility(View.GONE);
        }
    }

    public void onPause() {
        // Same step as onResume, so ad visibility is refreshed on both pause and resume.
        updateAdsVisibility();
    }
}
