/*
 * Runs the main Wi-Fi screen. It turns click ids from the view's subject into navigation, dialogs
 * and permission requests, shows the current network state, and scans the local subnet for hosts.
 * start() must run first: it loads appPref, which startScan, refreshScanRange and updateBoostText
 * read, adds the click subscription to the shared CompositeDisposable, then requests location
 * permission and starts background services. Network callbacks set the connected flag, which
 * onResume uses to restart a scan, while addHost collects scan results and refreshes the device
 * count. Results from permission prompts and settings screens come back through onActivityResult
 * and onRequestPermissionsResult.
 */
package com.symedor.wifidoctor.screens.main.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.discovery.ArpScanTask;
import com.symedor.wifidoctor.discovery.HostScanTask;
import com.symedor.wifidoctor.discovery.PingScanTask;
import com.symedor.wifidoctor.playstore.PlayStoreChecker;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.notification.service.NotificationService;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.services.WifiDoctorService;
import com.symedor.wifidoctor.utils.AppUtils;
import com.symedor.wifidoctor.utils.DialogUtils;
import com.symedor.wifidoctor.utils.NetworkState;
import com.symedor.wifidoctor.utils.PermissionUtils;
import com.symedor.wifidoctor.utils.WifiUtils;
import com.symedor.wifidoctor.utils.logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MainScreenPresenter {
    /**
     * REQUEST_LOCATION_PERMISSION is reused by the runtime permission request, the location-enable
     * request and the app-settings retry, so both result callbacks branch on it. The two
     * usage-access codes reach onPermissionResult, which decides from the code whether to refresh
     * the boost text or open the boost screen.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 202;
    private static final int REQUEST_USAGE_ACCESS = 1111;
    private static final int REQUEST_START_BOOST = 2222;
    /**
     * Used only as the log tag for the host count messages.
     */
    private static final String mainClassName = MainActivity.class.getName();
    private MainActivityNavigator navigator;
    private AppPref appPref;
    /**
     * Both location permissions are always requested and checked together.
     * onRequestPermissionsResult treats the request as granted only when every returned entry is
     * granted.
     */
    public String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    private MainScreenView screenView;
    /**
     * Current discovery task. It is null before the first scan and after a cancel, and each
     * startScan replaces it.
     */
    private HostScanTask scanTask = null;
    /**
     * Hosts found by the current scan. startScan swaps in a new empty list, so the device count
     * starts again from zero on every new scan.
     */
    private List<HostBean> hosts = new ArrayList<>();
    /**
     * Hash of the wifiInfo last used to compute a range. refreshScanRange returns early on a
     * match, so repeated callbacks for the same network do not restart the scan.
     */
    private int lastNetworkHash = 0;
    /**
     * ipAddress, rangeStart and rangeEnd hold IPv4 addresses as long values from
     * NetworkState.ipToLong. refreshScanRange fills them and startScan hands them to the task;
     * until then all three are 0.
     */
    private long ipAddress = 0;
    private long rangeStart = 0;
    private long rangeEnd = 0;
    /**
     * Set true only by onWifiConnected and false by the cellular, mobile-data and no-internet
     * callbacks. It gates the scan on resume, the count update in addHost and the SSID refresh
     * after location results.
     */
    private boolean connected = false;
    /**
     * Supplied by the caller; start adds the click subscription to it, so disposing it ends click
     * handling.
     */
    private CompositeDisposable disposables;

    public MainScreenPresenter(MainActivityNavigator navigator, MainScreenView view, CompositeDisposable disposable) {
        this.navigator = navigator;
        this.screenView = view;
        this.disposables = disposable;
    }


    /**
     * appPref must be assigned before the click subscription and the permission flow, because
     * later handlers read it.
     */
    public void start() {
        appPref = AppPref.getInstance(navigator.getMainActivity());

        disposables.add(subscribeClicks());
        requestPermissionsAndStart();
    }

    private Disposable subscribeClicks() {
        // Each emitted view id goes to handleClick; ids missing from its switch fall through and
        // do nothing.
        return screenView.getClickSubject()
                .subscribe((clicks) -> handleClick(clicks));
    }


    private void handleClick(Integer id) throws Exception {
        switch (id) {
            case R.id.ivNavigation:
                navigator.openSettings();
                break;
            case R.id.ivAdsFree:
                showAdsFree();
                break;
            case R.id.llBoost:
                startBoost();
                break;
            case R.id.llNetworkDetect:
                navigator.openNetworkDetect();
                break;
            case R.id.llSpeedTest:
                openSpeedTest();
                break;
            case R.id.tvConnectedDevices:
                openConnectedDevices();
                break;
            case R.id.llWifiInfoButton:
                openWifiInfo();
                break;
            case R.id.ivAppCenter:
                // The rate-us dialog's action goes to openAppCenter, which opens the store page
                // for this app.
                DialogUtils.showRateUsDialog(navigator.getMainActivity(),
                        this::openAppCenter);
                break;
        }
    }

    private void openAppCenter(View view) {
        AppUtils.openPlayStorePage(navigator.getMainActivity());
    }

    private void openSpeedTest() {
        navigator.openDataSpeed();
    }

    private void openWifiInfo() {
        // Three outcomes: online over Wi-Fi opens the details screen, online over another network
        // type shows the no-Wi-Fi dialog, and offline shows the internet dialog. The first else
        // belongs to the inner if.
        if (AppUtils.isConnectedToInternet(navigator.getMainActivity()))
            if (AppUtils.getActiveNetworkType(navigator.getMainActivity()) ==
                    ConnectivityManager.TYPE_WIFI)
                navigator.openWifiDetails();
            else {
                DialogUtils.showNoWifiDialog(navigator.getMainActivity());
            }
        else {
            DialogUtils.showInternetConnectionDialog(navigator.getMainActivity());
        }
    }

    private void showAdsFree() {
        // The purchase dialog appears only with an internet connection; its action starts the
        // activity's ad-free purchase flow.
        if (AppUtils.isConnectedToInternet(navigator.getMainActivity())) {
            DialogUtils.showBuyAdFreeDialog(navigator.getMainActivity(), this::onAdsFreeAction);
        } else {
            DialogUtils.showInternetConnectionDialog(navigator.getMainActivity());
        }
    }

    private void onAdsFreeAction(View view) {
        navigator.getMainActivity().startAdFreePurchase();
    }

    private void startBoost() {
        // From API 26 the boost screen needs usage-stats access. Without it, the dialog leads to
        // the usage-access settings with REQUEST_START_BOOST, and onActivityResult opens the boost
        // screen once access is granted. Older versions open it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionUtils.hasUsageStatsPermission(navigator.getMainActivity())) {
                navigator.openNetworkBoost();
            } else {
                requestDataUsagePermission(REQUEST_START_BOOST);
            }
        } else {
            navigator.openNetworkBoost();
        }

    }

    private void openConnectedDevices() {
        // Only a Wi-Fi networkType opens the device list. Every other value tries to switch Wi-Fi
        // on instead.
        if (navigator.getMainActivity().networkType == ConnectivityManager.TYPE_WIFI)
            navigator.openConnectedDevices();
        else {
            enableWifi();
        }
    }

    private void enableWifi() {
        WifiUtils.setWifiEnabled(true);
    }

    private void requestPermissionsAndStart() {
        //if permission is not granted then request it
        if (!PermissionUtils.hasPermissions(navigator.getMainActivity(),
                locationPermissions)) {
            PermissionUtils.requestPermissions(navigator.getMainActivity(),
                    locationPermissions,
                    REQUEST_LOCATION_PERMISSION);
        } else {
            if (!AppUtils.isInstalledFromStore(navigator.getMainActivity())) {
                DialogUtils.showLocationAlertDialog(navigator.getMainActivity(),
                        this::requestLocationEnable);
            }

        }
        configureToolbar();
        startServiceIfNotRunning(NotificationService.class);
        checkPlayStoreVersion();
        onDetach();
        startWifiDoctorService();

    }

    private void requestLocationEnable(View view) {
        AppUtils.requestLocationEnable(navigator.getMainActivity(),
                REQUEST_LOCATION_PERMISSION);
    }

    private void startWifiDoctorService() {

        // Sends the start intent only when AppUtils reports that WifiDoctorService is not already
        // running.
        if (!AppUtils.isServiceRunning(navigator.getMainActivity(),
                WifiDoctorService.class)) {
            navigator.getMainActivity()
                    .startService(new Intent(navigator.getMainActivity(), WifiDoctorService.class));
        }
    }

    private void configureToolbar() {
        // Both home flags are set only when the activity has a support action bar.
        if (navigator.getMainActivity().getSupportActionBar() != null) {
            navigator.getMainActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            navigator.getMainActivity().getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public void onResume() {
        screenView.reapplyAdsVisibility();
        // startScan reuses the range already held in ipAddress, rangeStart and rangeEnd. The count
        // shown right after it reads the list startScan has just replaced, so it rises from there
        // as addHost reports hosts.
        if (connected) {
            startScan();
            updateDeviceCount();
        }
        onHidden();
        checkBoostPermission();
    }


    private void checkBoostPermission() {
        // On API 26 and above the boost text changes only with usage-stats access; without it the
        // label keeps its previous text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionUtils.hasUsageStatsPermission(navigator.getMainActivity()))
                updateBoostText();
        } else {
            updateBoostText();
        }
    }

    private void updateBoostText() {
        // Three cases. If a boost is due and the device is online, it shows the app count: a count
        // of 1 uses app_can_be_boosted, and any other count, such as 3, uses apps_can_be_boosted
        // with 3. If a boost is due but the device is offline, the label is cleared. Otherwise it
        // shows the recently-boosted message.
        if (AppUtils.shouldBoost(appPref)) {
            if (AppUtils.isConnectedToInternet(navigator.getMainActivity())) {
                screenView.tvAppsCanBeBoost.setText(navigator.getMainActivity()
                        .getString((AppUtils.getNetworkAppCount() == 1) ?
                                        R.string.app_can_be_boosted :
                                        R.string.apps_can_be_boosted,
                                AppUtils.getNetworkAppCount()));
            } else {
                screenView.tvAppsCanBeBoost.setText("");
            }
        } else {
            screenView.tvAppsCanBeBoost.setText(navigator.getMainActivity()
                    .getString(R.string.network_is_boosted_recently));
        }

    }

    /**
     * Does nothing; used as the negative action of the location permission explanation dialog.
     */
    private static void ignoreClick(View v) {

    }

    private void requestDataUsagePermission(int requestCode) {
        showDataUsageDialog(requestCode);
    }


    private void showDataUsageDialog(int requestCode) {
        // The dialog has no purpose text. Its allow action opens usage-access settings with the
        // given request code, so the result returns through onActivityResult. Its deny action
        // shows the denied message.
        PermissionUtils.showPermissionDialog(navigator.getMainActivity(),
                navigator.getMainActivity().getString(R.string.data_usage_permission_msg),
                null,
                v -> openPermissionSettings(requestCode, v),
                this::onPermissionDenied);
    }


    private void onPermissionDenied(View view) {
        showPermissionDeniedMessage();
    }

    private void showPermissionDeniedMessage() {
        navigator.getMainActivity().showMessage(navigator.getMainActivity().getString(R.string.permission_denied_msg),
                true);
    }

    private void openPermissionSettings(int requestCode, View view) {
        AppUtils.openUsageAccessSettings(navigator.getMainActivity(), requestCode);
    }

    public void startServiceIfNotRunning(Class<?> serviceClass) {
        // Compares the class name of each running service reported by ActivityManager with
        // serviceClass and starts the service only if none match. With no ActivityManager it
        // returns without starting anything.
        ActivityManager am = (ActivityManager) navigator.getMainActivity().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
            return;
        boolean isServiceRunning = false;
        for (ActivityManager.RunningServiceInfo runningServiceInfo : am.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }
        if (!isServiceRunning) {
            Intent intent = new Intent(navigator.getMainActivity(), serviceClass);
            navigator.getMainActivity().startService(intent);
        }
    }


    private void checkPlayStoreVersion() {
        PlayStoreChecker playStoreChecker = new PlayStoreChecker(navigator.getMainActivity());
        PackageInfo pInfo = null;
        // If the lookup throws, pInfo stays null and is still passed to checkVersion.
        try {
            pInfo = navigator.getMainActivity().getPackageManager()
                    .getPackageInfo(navigator.getMainActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        playStoreChecker.checkVersion(pInfo, this::onVersionChecked);

    }


    private void onVersionChecked(PackageInfo packageInfo, String versionName, String updatedDate, boolean isPublish) {
        DebugLog.info("playStoreVersion", versionName);
        DebugLog.info("playStoreDate", updatedDate);
        DebugLog.info("isPublish", "" + isPublish);
        // The update dialog appears only when isPublish is true. Its action opens the store page
        // and finishes the activity.
        if (isPublish) {
            DialogUtils.showAppUpdateDialog(navigator.getMainActivity(), versionName,
                    this::openPlayStore);
        }
    }

    private void openPlayStore(View view) {
        AppUtils.openPlayStorePage(navigator.getMainActivity());
        navigator.getMainActivity().finish();
    }

    private void onDetach() {

    }


    public void onCellularConnected(NetworkState networkState) {
        // connected is cleared and any running scan is cancelled, so onResume will not start a
        // scan on cellular.
        connected = false;
        cancelScanIfRunning();
        String cellularName;
        // The activity's networkType picks the label: 2, 3 and 4 map to the 2G, 3G and 4G strings,
        // and any other value, such as 0 or 1, shows the generic cellular-data text.
        switch (navigator.getMainActivity().networkType) {
            case 2:
                cellularName = navigator.getMainActivity().getString(R.string._2g);
                break;
            case 3:
                cellularName = navigator.getMainActivity().getString(R.string._3g);
                break;
            case 4:
                cellularName = navigator.getMainActivity().getString(R.string._4g);
                break;
            default:
                cellularName = navigator.getMainActivity().getString(R.string.cellular_data);
                break;
        }
        screenView.tvWifiName.setText(cellularName);
        screenView.tvConnectedDevices.setText(R.string.open_wifi);
        onHidden();
    }


    public void onWifiConnected(NetworkState networkState) {
        // Only marks the network as Wi-Fi and updates the name. The scan itself starts from
        // refreshScanRange or onResume.
        connected = true;
        // A null ssid leaves the previous label in place.
        if (networkState.ssid != null)
            screenView.tvWifiName.setText(networkState.ssid);
        onHidden();
    }


    public void onNoInternet(NetworkState networkState) {
        // Same as the mobile-data case apart from the label text and the final call.
        connected = false;
        cancelScanIfRunning();
        screenView.tvWifiName.setText(String.valueOf(
                navigator.getMainActivity().getString(R.string.no_internet_connection)));
        screenView.tvConnectedDevices.setText(navigator.getMainActivity().
                getString(R.string.open_wifi));
        onReset();
    }

    public void onMobileDataConnected(NetworkState networkState) {
        connected = false;
        cancelScanIfRunning();
        screenView.tvWifiName.setText(String.valueOf(
                navigator.getMainActivity().getString(R.string.mobile_data)));
        screenView.tvConnectedDevices.setText(navigator.getMainActivity()
                .getString(R.string.open_wifi));
        onHidden();
    }

    public void onNetworkIdle() {
        onReset();
    }

    private void onHidden() {

    }

    public void addHost(final HostBean host) {
        DebugLog.warn(mainClassName, "add host size " + hosts.size());
        // Hosts are always stored, but the label changes only while connected, so results arriving
        // after a disconnect are counted silently.
        hosts.add(host);
        if (connected)
            updateDeviceCount();
    }


    private void updateDeviceCount() {
        DebugLog.warn(mainClassName, "size in update text method " + hosts.size());
        screenView.tvConnectedDevices.setText(navigator.getMainActivity().getString(R.string.devices_are_sharing_network,
                String.valueOf(hosts.size())));
    }

    public void cancelScanIfRunning() {
        // Cancels only RUNNING or PENDING tasks; a FINISHED task stays referenced. cancelScan, by
        // contrast, cancels any non-null task.
        if (scanTask != null && (scanTask.getStatus() == AsyncTask.Status.RUNNING || scanTask.getStatus() == AsyncTask.Status.PENDING)) {
            scanTask.cancel(true);
            scanTask = null;
        }
    }

    private void onReset() {
    }

    private void startScan() {
        // Order: cancel the old task, choose the method, set the range, run on the thread pool so
        // it does not queue behind other AsyncTasks, then start a fresh host list.
        cancelScan();
        int discoveryMethod = 0;
        try {
            discoveryMethod = appPref.getValue(navigator.getMainActivity().getString(R.string.KEY_DISCOVERY_METHOD), 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A stored method of 1 selects ARP; any other value, including the default 0 and the 0
        // left by a failed parse, selects ping.
        if (discoveryMethod != 1)
            scanTask = new PingScanTask(navigator.getMainActivity());
        else
            scanTask = new ArpScanTask(navigator.getMainActivity());
        scanTask.setNetworkRange(ipAddress, rangeStart, rangeEnd);
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        resetHosts();
    }

    private void resetHosts() {
        hosts = new ArrayList<>();
    }

    public void refreshScanRange() {
        String storedName = appPref.getValue(navigator.getMainActivity().getString(R.string.name), "");
        if (!storedName.equals(navigator.getMainActivity().wifiInfo.ssid) && navigator.getMainActivity().wifiInfo.ipAddress.length() > 0) {
            AppPref.DEFAULT_IP_START = navigator.getMainActivity().wifiInfo.ipAddress.substring(0, navigator.getMainActivity().wifiInfo.ipAddress.lastIndexOf(".")) + ".1";
            AppPref.DEFAULT_IP_END = navigator.getMainActivity().wifiInfo.ipAddress.substring(0, navigator.getMainActivity().wifiInfo.ipAddress.lastIndexOf(".")) + ".255";
            appPref.setValue(navigator.getMainActivity().getString(R.string.name), navigator.getMainActivity().wifiInfo.ssid);
            appPref.setValue(navigator.getMainActivity().getString(R.string.KEY_IP_START), AppPref.DEFAULT_IP_START);
            appPref.setValue(navigator.getMainActivity().getString(R.string.KEY_IP_END), AppPref.DEFAULT_IP_END);
        }
        // A matching hash means this network already has a range and a scan, so nothing is
        // recomputed.
        if (lastNetworkHash == navigator.getMainActivity().wifiInfo.hashCode()) {
            return;
        }
        lastNetworkHash = navigator.getMainActivity().wifiInfo.hashCode();
        cancelScan();
        ipAddress = NetworkState.ipToLong(navigator.getMainActivity().wifiInfo.ipAddress);
        // With a custom IP range enabled, the stored start and end are used, falling back to the
        // defaults set above. Otherwise the range comes from the prefix length, which a stored
        // custom CIDR string (default "24") can override; a non-numeric stored value makes
        // parseInt throw.
        if (appPref.getValue(navigator.getMainActivity().getString(R.string.KEY_CUSTOM_IP_ENABLE), false)) {
            rangeStart = NetworkState.ipToLong(appPref.getValue(navigator.getMainActivity().getString(R.string.KEY_IP_START), AppPref.DEFAULT_IP_START));
            rangeEnd = NetworkState.ipToLong(appPref.getValue(navigator.getMainActivity().getString(R.string.KEY_IP_END), AppPref.DEFAULT_IP_END));
        } else {
            if (appPref.getValue(navigator.getMainActivity().getString(R.string.KEY_CIDR_CUSTOM), false)) {
                navigator.getMainActivity().wifiInfo.prefixLength = Integer.parseInt(appPref.getValue(navigator.getMainActivity().getString(R.string.KEY_CIDR), "24"));
            }
            // derive the scan range from the subnet prefix; network and broadcast addresses are skipped below /31
            int hostBits = 32 - navigator.getMainActivity().wifiInfo.prefixLength;
            if (navigator.getMainActivity().wifiInfo.prefixLength < 31) {
                rangeStart = (ipAddress >> hostBits << hostBits) + 1L;
                // The shift by hostBits is done in int arithmetic, so the mask is only correct
                // while hostBits stays below 31. A cidr of 0 or 1 would overflow before it is
                // widened to long.
                rangeEnd = (rangeStart | (1 << hostBits) - 1) - 1L;
            } else {
                rangeStart = ipAddress >> hostBits << hostBits;
                rangeEnd = rangeStart | (1 << hostBits) - 1;
            }
        }
        startScan();
    }

    public void cancelScan() {
        // Cancels any held task whatever its status, unlike cancelScanIfRunning.
        if (scanTask != null) {
            scanTask.cancel(true);
            scanTask = null;
        }
    }


    private void onPermissionResult(int requestCode) {
        // Without the permission the settings dialog is shown again.
        if (PermissionUtils.hasUsageStatsPermission(navigator.getMainActivity())) {
            // Access is checked again after returning from settings. REQUEST_USAGE_ACCESS only
            // refreshes the boost text, while REQUEST_START_BOOST opens the boost screen.
            if (requestCode == REQUEST_USAGE_ACCESS)
                checkBoostPermission();
            else if (requestCode == REQUEST_START_BOOST)
                navigator.getMainActivity().openNetworkBoost(false);
        } else {
            showDataUsageDialog(requestCode);
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_START_BOOST:
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    onPermissionResult(requestCode);
                break;
            case REQUEST_USAGE_ACCESS:
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    onPermissionResult(requestCode);
                break;
            case REQUEST_LOCATION_PERMISSION:
                // Only for store installs while connected, the label is set to the active
                // network's extra info. If that is null, it falls back to the SSID from
                // WifiManager, which Android usually returns in quotes.
                if (AppUtils.isInstalledFromStore(navigator.getMainActivity())) {
                    if (connected) {
                        ConnectivityManager connManager = (ConnectivityManager)
                                navigator.getMainActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                        WifiManager wifiManager;
                        WifiInfo wifiInfo = null;
                        if (connManager != null) {
                            screenView.tvWifiName.setText(
                                    connManager.getActiveNetworkInfo().getExtraInfo());
                            if (connManager.getActiveNetworkInfo().getExtraInfo() == null) {
                                wifiManager = (WifiManager) navigator.getMainActivity()
                                        .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                if (wifiManager != null) {
                                    wifiInfo = wifiManager.getConnectionInfo();
                                }
                                if (wifiInfo != null) {
                                    screenView.tvWifiName.setText(String.valueOf(
                                            wifiInfo.getSSID()));
                                    screenView.tvWifiName.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }


    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION: {
                List<String> grantedPermissions = new ArrayList<>();
                // Collects the granted entries so their count can be compared with the number of
                // results.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantedPermissions.add(permissions[i]);
                    }
                }
                // An empty result array, as from a cancelled prompt, matches 0 == 0 but fails the
                // length check, so nothing happens. Any denied entry leads to the explanation
                // dialog instead.
                if (grantedPermissions.size() == grantResults.length) {
                    if (grantResults.length > 0) {
                        // When everything is granted, store installs refresh the network label the
                        // same way as onActivityResult, and other installs get the location alert
                        // asking to turn location on.
                        if (AppUtils.isInstalledFromStore(navigator.getMainActivity())) {
                            if (connected) {
                                ConnectivityManager connManager = (ConnectivityManager)
                                        navigator.getMainActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                                if (connManager != null) {
                                    screenView.tvWifiName.setText(connManager
                                            .getActiveNetworkInfo().getExtraInfo());
                                    WifiManager wifiManager;
                                    WifiInfo wifiInfo = null;
                                    if (connManager.getActiveNetworkInfo().getExtraInfo() == null) {
                                        wifiManager = (WifiManager) navigator.getMainActivity().getApplicationContext()
                                                .getSystemService(Context.WIFI_SERVICE);
                                        if (wifiManager != null) {
                                            wifiInfo = wifiManager.getConnectionInfo();
                                        }
                                        if (wifiInfo != null) {
                                            screenView.tvWifiName.setText(String.valueOf(
                                                    wifiInfo.getSSID()));
                                            screenView.tvWifiName.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        } else {
                            DialogUtils.showLocationAlertDialog(
                                    navigator.getMainActivity(),
                                    view -> requestLocationEnableRetry(view));
                        }

                    }
                } else {
                    showPermissionExplanation(requestCode,
                            navigator.getMainActivity().getString(R.string.location_permission_msg),
                            navigator.getMainActivity().getString(R.string.allow_read_phone_state_permission_text_2));
                }
                return;
            }
            default:
        }
    }

    /**
     * Same request as requestLocationEnable, used by the alert shown after a successful permission
     * grant.
     */
    private void requestLocationEnableRetry(View view) {
        AppUtils.requestLocationEnable(navigator.getMainActivity(),
                REQUEST_LOCATION_PERMISSION);
    }

    private void showPermissionExplanation(int requestCode, String message, String purposeMessage) {
        // Any open permission dialog is closed first, so dialogs don't stack.
        PermissionUtils.dismissPermissionDialog();
        PermissionUtils.showPermissionDialog(
                navigator.getMainActivity(),
                message,
                purposeMessage,
                view -> retryPermissionRequest(requestCode, view),
                MainScreenPresenter::ignoreClick);
    }

    private void retryPermissionRequest(int requestCode, View view) {
        // When the system would not show a rationale, as after the user chooses not to be asked
        // again, the prompt will not appear. The app settings screen opens instead, and its result
        // returns to onActivityResult under the same code.
        if (!PermissionUtils.shouldShowRationale(navigator.getMainActivity(),
                locationPermissions)) {
            AppUtils.openAppSettings(navigator.getMainActivity(), requestCode);
        } else {
            PermissionUtils.requestPermissions(
                    navigator.getMainActivity(),
                    locationPermissions,
                    requestCode);
        }
    }

}
