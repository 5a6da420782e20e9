/*
 * Drives the network-detect screen: it reads how the screen was opened from the activity's intent,
 * routes toolbar and button clicks, and runs a six-step safety check animation once Wi-Fi
 * connects. onWifiConnected starts a CountDownTimer that fills one progress view per step over
 * four seconds, then records that step's WifiUtils result and reruns itself until all six are
 * done. stepIndex and passedChecks are shared between the timer callbacks and the result views,
 * and are reset only when a new countdown starts. Back navigation and ad loading depend on intent
 * extras and AppPref flags.
 */
package com.symedor.wifidoctor.screens.networkdetect.core;

import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;
import com.symedor.wifidoctor.utils.AdUtils;
import com.symedor.wifidoctor.utils.AppConstants;
import com.symedor.wifidoctor.utils.NetworkState;
import com.symedor.wifidoctor.utils.WifiUtils;
import com.symedor.wifidoctor.utils.logging.DebugLog;

import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class NetworkDetectPresenter {

    //region fields initialization
    private final NetworkDetectView view;
    /**
     * Every access to the activity goes through getActivity on this wrapper.
     */
    private final NetworkDetectActivityRef activityRef;
    /**
     * Supplied by the caller; the click subscription is added to it, so disposing the composite
     * also ends click handling.
     */
    private CompositeDisposable disposables;
    private CountDownTimer countDownTimer;
    /**
     * Current check step, 1 to 6 while the timer runs; onFinish moves it to 7 to end the sequence.
     */
    private int stepIndex = 0;
    /**
     * Number of steps whose check returned true in the current run; showResults treats any value
     * other than 6 as a failure.
     */
    int passedChecks = 0;
    /**
     * Set by the Wi-Fi connect and disconnect events; it decides whether a tap enables Wi-Fi and
     * whether resume restarts the ripple.
     */
    private boolean connected = false;
    /**
     * Set from intent extras in init; either one makes back navigation open another screen instead
     * of finishing.
     */
    private boolean fromActivity = false;
    private boolean fromNotification = false;
    List<WifiConfiguration> configuredNetworks;
    WifiUtils wifiHelper;
    //endregion
    public NetworkDetectPresenter(NetworkDetectActivityRef activityRef, NetworkDetectView view,
                                  CompositeDisposable disposables) {
        this.activityRef = activityRef;
        this.view = view;
        this.disposables = disposables;
    }

    //region initialize and general setup specific functions
    public void start() {
        init();
    }

    /**
     * Intent flags are read first so onBackPressed can use them; the WifiUtils instance is created
     * before anything calls its static helpers here.
     */
    private void init() {
        checkActivityFlag();
        checkNotificationIntent();
        disposables.add(subscribeToClicks());
        wifiHelper = new WifiUtils(activityRef.getActivity());
        configuredNetworks = WifiUtils.getWifiManager().getConfiguredNetworks();
        setupToolbar();
        cleanup();
    }

    private void checkActivityFlag() {
        // Only the presence of the extra matters, not its value.
        if (activityRef.getActivity().getIntent().hasExtra("flag_activity")) {
            fromActivity = true;
        }
    }

    private void checkNotificationIntent() {
        // Requires both that the extra exists and that it matches the from_notification string,
        // ignoring case.
        if (activityRef.getActivity().getIntent().hasExtra(activityRef.getActivity().getString(R.string.intent_id)) && activityRef.getActivity().getIntent().getStringExtra(activityRef.getActivity()
                .getString(R.string.intent_id)).equalsIgnoreCase(activityRef.getActivity().getString(R.string.from_notification))) {
            fromNotification = true;
        }
    }

    private void setupToolbar() {
        view.tvToolbarTitle.setText(R.string.network_detect);
        activityRef.getActivity().setSupportActionBar(view.tbMain);
    }
    //endregion

    //region click
    private Disposable subscribeToClicks() {
        return view.getClicks().subscribe(this::handleClick);
    }

    /**
     * The navigation icon and the Home button both go through the activity's onBackPressed; other
     * ids are ignored.
     */
    private void handleClick(Integer id) throws Exception {
        switch (id) {
            case R.id.ivNavigation:
                activityRef.getActivity().onBackPressed();
                break;
            case R.id.tvWifiName:
                enableWifi();
                break;
            case R.id.btnHome:
                activityRef.getActivity().onBackPressed();
                break;
        }
    }

    private void enableWifi() {
        // A tap turns Wi-Fi on only while disconnected; when connected it does nothing.
        if (!connected) {
            WifiUtils.setWifiEnabled(true);
        }
    }
    //endregion

    //region resume
    public void resume() {
        view.onResume();
        // The ripple stopped in pause is restarted only if Wi-Fi is still connected.
        if (connected) {
            startRipple();
        }
        showAds();
    }
    //endregion

    //region count down timer
    private void startCountdown() {
        // A running timer is cancelled first, so a new connect restarts the sequence from step 1
        // with a zero count.
        if (countDownTimer != null)
            countDownTimer.cancel();
        stepIndex = 1;
        passedChecks = 0;
        // Each step lasts 4000 ms with a tick every 100 ms, so the six steps take about 24 seconds
        // in all.
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts remaining time to elapsed time: with 1500 ms left, the current step's
                // view gets 2500.
                updateProgress(4000 - millisUntilFinished);
            }

            @Override
            public void onFinish() {
                DebugLog.warn("on finish ", "called");
                // Shows the outcome of the step just finished before stepIndex advances to the
                // next one.
                onStepFinished(4000);
                stepIndex++;
                // After step 6 stepIndex becomes 7, and the summary is shown instead of starting
                // another step.
                if (stepIndex == 7) {
                    showResults();
                    return;
                }


                // Inside the anonymous class this resolves to CountDownTimer.start(), not the
                // presenter's start(), so the same 4000 ms timer runs again for the next step.
                start();
            }
        };
        countDownTimer.start();
    }

    /**
     * Routes elapsed time to the progress view of the current step; values outside 1 to 6 change
     * nothing.
     */
    private void updateProgress(long progress) {
        switch (stepIndex) {
            case 1:
                view.cpvWifiEncrypted.setValue(progress);
                break;
            case 2:
                view.cpvSslSecurity.setValue(progress);
                break;
            case 3:
                view.cpvNetworkConnection.setValue(progress);
                break;
            case 4:
                view.cpvArpSecurity.setValue(progress);
                break;
            case 5:
                view.cpvDnsSecurity.setValue(progress);
                break;
            case 6:
                view.cpvSignalStrength.setValue(progress);
                break;
        }
    }

    private void showResults() {
        view.rlResultView.setVisibility(View.VISIBLE);
        view.rlSimpleView.setVisibility(View.GONE);
        view.rlResultView.startAnimation(AnimationUtils.loadAnimation(activityRef.getActivity(), R.anim.slide_in_top));
        // Only 6 of 6 counts as passed; for example, 5 passed checks shows the failure message.
        if (passedChecks != 6) {
            view.tvCheckResult.setText(R.string.safety_check_failed_msg);

        } else {
            view.tvCheckResult.setText(R.string.all_safety_checks_passed);
        }
    }

    /**
     * Each case runs one WifiUtils check, sets that step's icon and hides its progress view.
     */
    private void onStepFinished(long progress) {
        switch (stepIndex) {
            case 1:
                showEncryptionResult();
                break;
            case 2:
                showSslResult();
                break;
            case 3:
                showNetworkResult();
                break;
            case 4:
                showArpResult();
                break;
            case 5:
                showDnsResult();
                break;
            case 6:
                showSignalResult();
                break;
        }
    }

    private void showEncryptionResult() {
        showStepResult(view.ivEncrypted, WifiUtils.isNetworkSecured());
        view.cpvWifiEncrypted.setVisibility(View.GONE);
    }

    private void showSslResult() {
        showStepResult(view.ivSslSecurity, WifiUtils.isAccessPointConnected());
        view.cpvSslSecurity.setVisibility(View.GONE);
    }

    private void showNetworkResult() {
        showStepResult(view.ivNetworkDetection, WifiUtils.isWifiConnected());
        view.cpvNetworkConnection.setVisibility(View.GONE);
    }

    private void showArpResult() {
        // The boolean returned by WifiUtils.pauseBriefly() is taken as this step's outcome.
        showStepResult(view.ivArpSecurity, WifiUtils.pauseBriefly());

        view.cpvArpSecurity.setVisibility(View.GONE);
    }

    private void showDnsResult() {
        showStepResult(view.ivDnsSecurity, WifiUtils.isDnsTrusted());
        view.cpvDnsSecurity.setVisibility(View.GONE);
    }

    private void showSignalResult() {
        showStepResult(view.ivSignalStrength, WifiUtils.isSignalGood());
        view.cpvSignalStrength.setVisibility(View.GONE);
    }

    /**
     * Counts a passed check and sets the done or failed icon before showing it; it runs once per
     * step, so passedChecks can reach at most 6 in a run.
     */
    private void showStepResult(AppCompatImageView imageView, boolean result) {
        if (result) {
            passedChecks++;
            imageView.setImageResource(R.drawable.ic_done);
        } else {
            imageView.setImageResource(R.drawable.ic_check_failed);
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * The running-state checks keep an active ripple from being restarted and a stopped one from
     * being stopped again.
     */
    private void startRipple() {
        if (!view.rippleAnimatedBg.isRippleAnimationRunning())
            view.rippleAnimatedBg.startRippleAnimation();
    }

    private void stopRipple() {
        if (view.rippleAnimatedBg.isRippleAnimationRunning())
            view.rippleAnimatedBg.stopRippleAnimation();
    }
    //endregion

    public void pause() {
        stopRipple();
    }

    //region events
    public void onWifiDisconnected() {
        // Cancels the running check but leaves stepIndex and passedChecks as they are; the next
        // connect resets them.
        connected = false;
        view.ivWifiImage.setImageResource(R.drawable.ic_no_internet);
        view.tvWifiName.setText(R.string.open_wifi);
        view.llSecurityChecks.setVisibility(View.INVISIBLE);
        if (countDownTimer != null)
            countDownTimer.cancel();
        stopRipple();
    }

    /**
     * Each connect event restarts the checks from step 1, even if a run was already in progress.
     */
    public void onWifiConnected(NetworkState networkState) {
        connected = true;
        view.ivWifiImage.setImageResource(R.drawable.ic_wifi);
        view.tvWifiName.setText(String.valueOf(networkState.ssid));
        view.llSecurityChecks.setVisibility(View.VISIBLE);
        startCountdown();
        startRipple();
    }
    //endregion

    //region on back press and navigation
    public void onBackPressed() {

        // When opened with the activity flag or from a notification, back launches the next screen
        // instead of finishing; the interstitial is skipped on first launch.
        if (fromActivity || fromNotification) {
            openNextScreen();
            if (!AppConstants.isFirstLaunch)
                AdUtils.showInterstitial(activityRef.getActivity());
        } else {
            activityRef.getActivity().finish();
        }
    }
    //endregion

    private void cleanup() {
    }

    //region navigation
    private void openNextScreen() {

            // Users with REMOVE_ADS_KEY set go to MainActivity and all others to StartActivity;
            // the current activity is not finished here.
            if (AppPref.getInstance(activityRef.getActivity()).getValue("REMOVE_ADS_KEY", false)) {
                Intent intent = new Intent(activityRef.getActivity(), MainActivity.class);
                activityRef.getActivity().startActivity(intent);
            }else {
                Intent intent = new Intent(activityRef.getActivity(), StartActivity.class);
                activityRef.getActivity().startActivity(intent);
            }

    }
    //endregion

    //region refresh ads
    private void showAds() {
        // Ads load only after the consent flag is stored; without it the ad container is hidden.
        if (AppPref.getInstance(activityRef.getActivity()).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdUtils.loadBannerAd(view.rlAds, activityRef.getActivity());
            AdUtils.loadInterstitial(activityRef.getActivity());
        } else {
            view.rlAds.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point that reloads ads through the same consent check as resume.
     */
    public void refreshAds() {
        showAds();
    }
    //endregion

}
