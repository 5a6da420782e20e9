/*
 * Drives the speed screen. On start it sets the toolbar title, reads the launch intent to learn
 * whether the screen came from the transparent screen or a notification, and subscribes to the
 * view's click ids. The activity reports connectivity through the connection callbacks, which
 * update the icon, network label and button text, record which link is up, and start or stop a
 * handler loop. That loop samples the device-wide TrafficStats byte counters and writes upload and
 * download rates. The boost button and back press then choose the next screen from the recorded
 * link state and launch flags, and onDestroy stops the sampling loop.
 */
package com.symedor.wifidoctor.screens.displayspeed.core;

import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.utils.AdUtils;
import com.symedor.wifidoctor.utils.NetworkState;
import com.symedor.wifidoctor.utils.WifiUtils;
import com.symedor.wifidoctor.utils.logging.DebugLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisplaySpeedPresenter {

    private ActivityHolder activityHolder;
    private DisplaySpeedView view;
    /**
     * Owned by the caller; the click subscription is added here so disposing the container ends
     * click handling.
     */
    private CompositeDisposable disposables;

    /**
     * Set by the connection callbacks and read only by the boost button to choose between enabling
     * Wi-Fi and opening the boost screen.
     */
    private boolean isWifiConnected = false;
    private boolean isMobileConnected = false;

    /**
     * Set once during setup from the launch intent and read by onBackPressed.
     */
    private boolean fromTransparent = false;
    private boolean fromNotification = false;

    public DisplaySpeedPresenter(
            ActivityHolder activityHolder,
            DisplaySpeedView view,
            CompositeDisposable disposables) {

        this.activityHolder = activityHolder;
        this.view = view;
        this.disposables = disposables;
    }

    /**
     * Must run before any click is handled, because the click subscription is only made in setup.
     */
    public void start() {
        setup();
    }

    /**
     * A Handler built with no arguments posts to the looper of the thread that creates the
     * presenter, so trafficUpdater and its view updates run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Guards against posting trafficUpdater twice when several connect callbacks arrive in a row,
     * for example Wi-Fi and then mobile data.
     */
    private boolean isMonitoring = false;
    /**
     * Byte totals from the previous sample, used as the baseline for the next delta.
     */
    private long rxBytes;
    private long txBytes;

    private void setup() {
        showAppTitle();
        checkTransparentFlag();
        checkNotificationFlag();

        disposables.add(
                subscribeToClicks()
        );
    }

    //region PRIVATE METHODS
    private Disposable subscribeToClicks() {
        return view.getClickSubject()
                .subscribe(this::onClickEvent);
    }

    /**
     * Receives view ids from the view's click subject; any id other than the two below is ignored.
     */
    private void onClickEvent(Integer viewId) throws Exception {
        switch (viewId) {
            case R.id.ivNavigation:
                activityHolder.getActivity().onBackPressed();
                break;

            case R.id.tvNetworkBoost:
                onNetworkBoostClicked();
                break;
        }
    }

    private void onNetworkBoostClicked() {
        // With no link up, the button reads "open Wi-Fi" (set in onDisconnected), so it turns
        // Wi-Fi on instead of opening the boost screen.
        if (!isWifiConnected && !isMobileConnected) {
            //case connect to wifi
            WifiUtils.setWifiEnabled(true);

        } else {
            openNetworkBoost();
        }
    }

    private void openNetworkBoost() {
        Intent intent = new Intent(activityHolder.getActivity(), NetworkBoostActivity.class);
        // Tells NetworkBoostActivity which screen launched it, using the same flag_activity key
        // that checkTransparentFlag reads.
        intent.putExtra("flag_activity", DisplaySpeedActivity.class.getSimpleName());
        activityHolder.getActivity().startActivity(intent);

        // Finishing keeps this screen off the back stack once the boost screen is open.
        activityHolder.getActivity().finish();
    }

    private void showAppTitle() {
        view.tvToolbarTitle.setText(R.string.app_name);
    }
    //endregion

    //region ON ACTIVITY CALL
    public void onHostUpdated(HostBean host) {

    }

    public void onFlagChanged(boolean isScanning) {

    }

    public void onConnectivityChanged() {

    }

    public void onCellularConnected(NetworkState state) {

        isWifiConnected = false;
        isMobileConnected = true;

        String networkType = "";

        view.ivConnectionImage.setImageResource(R.drawable.ic_mobile_data);

        // network generation: 2G, 3G or 4G
        switch (activityHolder.getActivity().networkType) {
            case 2:
                networkType = (activityHolder.getActivity().getString(R.string._2g));
                break;

            case 3:
                networkType = (activityHolder.getActivity().getString(R.string._3g));
                break;

            case 4:
                networkType = (activityHolder.getActivity().getString(R.string._4g));
                break;

            default:
                networkType = (activityHolder.getActivity().getString(R.string.cellular_data));
                break;
        }
        view.tvWifiName.setText(networkType);
        view.tvNetworkBoost.setText(activityHolder.getActivity().getString(R.string.boost_network));

        // Has no effect if monitoring is already running, so the earlier baseline is kept.
        startTrafficMonitoring();

    }

    public void onWifiConnected(NetworkState state) {

        isWifiConnected = true;
        isMobileConnected = false;

        view.ivConnectionImage.setImageResource(R.drawable.ic_wifi);
        view.tvWifiName.setText(String.valueOf(state.ssid));
        view.tvNetworkBoost.setText(activityHolder.getActivity().getString(R.string.boost_network));

        startTrafficMonitoring();

    }

    public void onDisconnected(NetworkState state) {

        isWifiConnected = false;
        isMobileConnected = false;

        // Both link flags are now false, so the next boost click enables Wi-Fi.
        view.ivConnectionImage.setImageResource(R.drawable.ic_no_internet);

        view.tvWifiName.setText(String.valueOf(activityHolder.getActivity().getString(R.string.no_internet_connection)));
        view.tvNetworkBoost.setText(activityHolder.getActivity().getString(R.string.open_wifi));
        stopTrafficMonitoring();

    }

    public void onMobileDataConnected(NetworkState state) {

        isWifiConnected = false;
        isMobileConnected = true;

        view.ivConnectionImage.setImageResource(R.drawable.ic_mobile_data);
        view.tvWifiName.setText(String.valueOf(activityHolder.getActivity().getString(R.string.mobile_data)));
        view.tvNetworkBoost.setText(activityHolder.getActivity().getString(R.string.boost_network));

        startTrafficMonitoring();

    }

    /**
     * Reads the current totals as a baseline and schedules the first sample after 2000 ms. If
     * either counter reports UNSUPPORTED, nothing is posted but isMonitoring stays true, so later
     * connect calls return early until stopTrafficMonitoring clears it.
     */
    private void startTrafficMonitoring() {

        if (isMonitoring) {
            return;
        }

        isMonitoring = true;
        rxBytes = TrafficStats.getTotalRxBytes();
        txBytes = TrafficStats.getTotalTxBytes();

        if (rxBytes == TrafficStats.UNSUPPORTED || txBytes == TrafficStats.UNSUPPORTED) {
            DebugLog.warn("Wifi", "Your device does not support traffic state monitoring.");

        } else {
            handler.postDelayed(trafficUpdater, 2000L);
        }

    }

    /**
     * removeCallbacks drops any pending trafficUpdater post. Clearing the flag lets the next
     * connect callback take a fresh baseline.
     */
    private void stopTrafficMonitoring() {

        if (isMonitoring) {
            handler.removeCallbacks(trafficUpdater);
        }

        isMonitoring = false;

    }

    /**
     * Each run takes the byte difference since the last sample and then reschedules itself every
     * 1000 ms. The first delta therefore spans about 2 s and later ones about 1 s.
     */
    private final Runnable trafficUpdater = new Runnable() {
        @Override
        public void run() {

            long currentRxBytes = TrafficStats.getTotalRxBytes();
            long currentTxBytes = TrafficStats.getTotalTxBytes();

            long rxDelta = currentRxBytes - rxBytes;
            long txDelta = currentTxBytes - txBytes;
            // The baseline is re-read here rather than copied from currentRxBytes, so it holds the
            // totals at this moment.
            rxBytes = TrafficStats.getTotalRxBytes();
            txBytes = TrafficStats.getTotalTxBytes();

            updateSpeedLabels(rxDelta, txDelta);
            handler.postDelayed(trafficUpdater, 1000L);

        }
    };

    /**
     * Each delta is scaled by 1024 at most twice using integer division. For example, 3,500,000
     * becomes 3417 and then 3, shown with the MB/s label, and 2048 becomes 2, shown with the KB/s
     * label. A value of exactly 1024 is not above the threshold, so it stays in bytes.
     */
    private void updateSpeedLabels(long rxDelta, long txDelta) {

        int download = (int) rxDelta;
        int upload = (int) txDelta;

        if (upload > 1024) {
            upload = upload / 1024;
            if (upload > 1024) {
                int value = upload / 1024;
                view.tvUpload.setText(String.valueOf(value).concat(" ").concat(activityHolder.getActivity().getString(R.string.mb_per_s)));
            } else {
                view.tvUpload.setText(String.valueOf(upload).concat(" ").concat(activityHolder.getActivity().getString(R.string.k_per_s)));
            }
        } else {
            view.tvUpload.setText(String.valueOf(upload).concat(" ").concat(activityHolder.getActivity().getString(R.string.b_per_s)));
        }

        if (download > 1024) {
            download = download / 1024;
            if (download > 1024) {
                int value = download / 1024;
                view.tvDownload.setText(String.valueOf(value).concat(" ").concat(activityHolder.getActivity().getString(R.string.mb_per_s)));
            } else {
                view.tvDownload.setText(String.valueOf(download).concat(" ").concat(activityHolder.getActivity().getString(R.string.k_per_s)));
            }
        } else {
            view.tvDownload.setText(String.valueOf(download).concat(" ").concat(activityHolder.getActivity().getString(R.string.b_per_s)));
        }

    }

    //endregion

    public void onDestroy() {
        // Stopping on destroy keeps the updater from touching views after the screen is gone.
        stopTrafficMonitoring();
    }

    public void onNoNetwork() {

    }

    /**
     * When the screen came from the transparent screen or a notification, back opens the next
     * screen and shows an interstitial; otherwise it only finishes this activity.
     */
    public void onBackPressed() {
        if (fromTransparent || fromNotification) {
            openNextScreen();
            AdUtils.showInterstitial(activityHolder.getActivity());
        } else {
            activityHolder.getActivity().finish();
        }
    }

    private void checkTransparentFlag() {
        // The hasExtra check keeps the string comparison from running when the key is absent.
        if (activityHolder.getActivity().getIntent().hasExtra("flag_activity")) {
            String flag = activityHolder.getActivity().getIntent().getStringExtra("flag_activity");
            if (flag.equalsIgnoreCase(TransparentActivity.class.getSimpleName())) {
                fromTransparent = true;
            }
        }
    }

    private void checkNotificationFlag() {
        // Both the key and the expected value are string resources, so they must match whatever
        // the notification puts in its intent.
        if (activityHolder.getActivity().getIntent().hasExtra(activityHolder.getActivity().getString(R.string.intent_id))) {
            String flag = activityHolder.getActivity().getIntent().getStringExtra(activityHolder.getActivity().getString(R.string.intent_id));
            if (flag.equalsIgnoreCase(
                    activityHolder.getActivity().getString(R.string.from_notification))) {
                fromNotification = true;
            }
        }
    }

    //region OPEN NEXT SCREEN
    private void openNextScreen() {
        //check remove ads user
        boolean isRemoveAds = AppPref
                .getInstance(activityHolder.getActivity())
                .getValue("REMOVE_ADS_KEY", false);
        // REMOVE_ADS_KEY defaults to false, so without a stored value the user is sent to
        // StartActivity.
        if (isRemoveAds) {
            Intent intent = new Intent(activityHolder.getActivity(), MainActivity.class);
            activityHolder.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(activityHolder.getActivity(), StartActivity.class);
            activityHolder.getActivity().startActivity(intent);
        }
    }
    //endregion

}
