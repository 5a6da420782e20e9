/*
 * Drives the connected-devices screen: start reads the launch intent, wires the device list and
 * toolbar, and subscribes to list-item and toolbar clicks. The hosting code reports network
 * changes through onWifiConnected, onMobileDataConnected and onDisconnected, which set
 * wifiConnected and switch between the list and the no-connection panel. updateScanRange turns the
 * current wifi details and stored preferences into a numeric address range and, when asked, starts
 * a ping or ARP task whose results return through onHostFound into the adapter. currentTask holds
 * the one scan in progress; a range recomputation and a back press cancel it.
 */
package com.symedor.wifidoctor.screens.connectedwifidevices.core;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.discovery.ArpScanTask;
import com.symedor.wifidoctor.discovery.HostScanTask;
import com.symedor.wifidoctor.discovery.PingScanTask;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.connectedwifidevices.list.ConnectedDevicesAdapter;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;
import com.symedor.wifidoctor.utils.AdUtils;
import com.symedor.wifidoctor.utils.AppConstants;
import com.symedor.wifidoctor.utils.DialogUtils;
import com.symedor.wifidoctor.utils.NetworkState;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the logic of the connected devices screen, between the view and the interactor.
 */
public class ConnectedWifiDevicesPresenter {

    private static final String TAG = "ConnectedWifiDevicesPresenter";

    /**
     * Set in initialize, so start must run before updateScanRange or startScan read preferences
     * through it.
     */
    private AppPref appPref;
    /**
     * Supplied by the caller; it holds both click subscriptions and is disposed in dispose.
     */
    private CompositeDisposable disposables;


    //Adapter
    private ConnectedDevicesAdapter adapter;

    //WIFI related variables
    private HostScanTask currentTask = null;
    /**
     * hostIp, rangeStart and rangeEnd are IPv4 addresses as longs from NetworkState.ipToLong. They
     * are recomputed in updateScanRange and handed to the task in startScan.
     */
    private long hostIp = 0;
    private long rangeStart = 0;
    private long rangeEnd = 0;
    /**
     * Hash code of the wifi details at the last range computation. An equal hash makes
     * updateScanRange return early without cancelling or rescanning. It starts at 0, so the first
     * call proceeds unless the hash happens to be 0.
     */
    private int ipHash = 0;

    /**
     * Gate for onHostFound: while false, hosts reported by a task that is still running are
     * dropped.
     */
    private boolean wifiConnected = false;
    /**
     * True when the launching intent carried the flag_activity extra. onBack uses it to choose
     * between opening a home screen and just finishing.
     */
    private boolean openedFromFlag = false;
    //Components
    private ConnectedWifiDevicesInteractor activityHolder;
    private ConnectedWifiDevicesView view;

    public ConnectedWifiDevicesPresenter(ConnectedWifiDevicesInteractor activityHolder, ConnectedWifiDevicesView view, CompositeDisposable disposables) {
        this.activityHolder = activityHolder;
        this.view = view;
        this.disposables = disposables;
    }

    public void start() {
        initialize();
    }

    private void initialize() {
        //initialize prefence
        appPref = AppPref.getInstance(activityHolder.getActivity());
        readIntentFlag();
        // setupRecyclerView must run before subscribeItemClicks, because that subscription reads
        // adapter, which is null until the list is set up.
        setupRecyclerView();
        setupToolbar();
        //Subscribe to view or any components
        disposables.add(subscribeItemClicks());
        disposables.add(subscribeNavClicks());
        view.tvOpenWifi.setText(R.string.not_connected_to_wifi);

    }

    private void setupToolbar() {
        activityHolder.getActivity().setSupportActionBar(view.tbMain);
        view.tvToolbarTitle.setText(R.string.connected_devices);
    }

    private void setupRecyclerView() {
        view.rvConnectedDevices.setHasFixedSize(true);
        adapter = new ConnectedDevicesAdapter(activityHolder.getActivity());
        view.rvConnectedDevices.setAdapter(adapter);
        view.rvConnectedDevices.setEmptyView(view.llEmptyViewMain);
        // The list starts in its empty state with the scanning message.
        view.rvConnectedDevices.showEmptyMessage(activityHolder.getActivity().getString(R.string.scanning_devices), true);

    }

    private Disposable subscribeItemClicks() {
        // Each emitted position indexes the adapter's current list and opens the action dialog for
        // that host.
        return adapter.getItemClicks().subscribe(position -> onItemClick(position));
    }

    private void onItemClick(Integer position) throws Exception {
        showHostActions(position);
    }

    private void showHostActions(Integer position) {
        HostBean hostBean = adapter.getHost(position);
        DialogUtils.showConnectedDevicesDialog(activityHolder.getActivity(), hostBean);
    }

    private Disposable subscribeNavClicks() {
        return view.getClickSubject().subscribe(viewId -> onNavigationClick(viewId));
    }

    /**
     * Only the navigation icon is handled. ivMore ids also arrive here, but they match no case and
     * are ignored.
     */
    private void onNavigationClick(Integer viewId) throws Exception {
        switch (viewId) {
            case R.id.ivNavigation:
                activityHolder.getActivity().onBackPressed();
                break;

        }
    }

    public void dispose() {
        // The isDisposed check makes a repeated call do nothing. Once disposed, clicks no longer
        // reach this presenter.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void onResume() {
        view.onResume();
        updateAds();

    }

    public void onMobileDataConnected() {
        wifiConnected = false;
        showNoConnectionState();

    }

    /**
     * Hides the no-connection panel and shows the empty view, but starts no scan; updateScanRange
     * with rescan true does that.
     */
    public void onWifiConnected() {
        wifiConnected = true;
        view.llEmptyViewMain.setVisibility(View.VISIBLE);
        view.rlNoConnectionView.setVisibility(View.GONE);
    }

    public void cancelRunningTask(boolean switchWifi) {
        // Only a running or pending task is cancelled. A finished task stays referenced.
        if ((currentTask != null) && (currentTask.getStatus() == AsyncTask.Status.RUNNING || currentTask.getStatus() == AsyncTask.Status.PENDING)) {
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    public void onHostFound(HostBean host) {
        if (wifiConnected) {
            adapter.addHost(host);
        }
    }

    private void startScan() {
        // The list is cleared first so hosts from an earlier scan do not mix with new ones.
        clearHosts();
        int discoveryType = 0;
        try {
            discoveryType = appPref.getValue(activityHolder.getActivity().getString(R.string.KEY_DISCOVERY_METHOD), 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The stored discovery method picks the task: 0 is ping and 1 is ARP. Any other value
        // falls back to ping, and so does a NumberFormatException while reading, because
        // discoveryType keeps 0.
        switch (discoveryType) {
            case 0:
                currentTask = new PingScanTask(activityHolder.getActivity());
                break;
            case 1:
                currentTask = new ArpScanTask(activityHolder.getActivity());
                break;
            default:
                currentTask = new PingScanTask(activityHolder.getActivity());
                break;
        }
        // The range is set before execution so the task has it when it starts.
        // THREAD_POOL_EXECUTOR runs the scan in parallel instead of queuing it on the default
        // serial executor.
        currentTask.setNetworkRange(hostIp, rangeStart, rangeEnd);
        currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void updateScanRange(boolean rescan) {
        String macId = appPref.getValue(activityHolder.getActivity().getString(R.string.name), "");
        if (!macId.equals(activityHolder.getActivity().wifiInfo.macAddress)) {
            if (activityHolder.getActivity().wifiInfo.ipAddress.length() > 0) {
                AppPref.DEFAULT_IP_START = activityHolder.getActivity().wifiInfo.ipAddress.substring(0, activityHolder.getActivity().wifiInfo.ipAddress.lastIndexOf(".")) + ".1";
                AppPref.DEFAULT_IP_END = activityHolder.getActivity().wifiInfo.ipAddress.substring(0, activityHolder.getActivity().wifiInfo.ipAddress.lastIndexOf(".")) + ".255";
                appPref.setValue(activityHolder.getActivity().getString(R.string.name), activityHolder.getActivity().wifiInfo.macAddress);
                appPref.setValue(activityHolder.getActivity().getString(R.string.KEY_IP_START), AppPref.DEFAULT_IP_START);
                appPref.setValue(activityHolder.getActivity().getString(R.string.KEY_IP_END), AppPref.DEFAULT_IP_END);
            }
        }
        // Same wifi details as last time, so the current range and any running task are kept.
        if (ipHash == activityHolder.getActivity().wifiInfo.hashCode()) {
            return;
        }
        ipHash = activityHolder.getActivity().wifiInfo.hashCode();
        cancelTask();
        hostIp = NetworkState.ipToLong(activityHolder.getActivity().wifiInfo.ipAddress);
        // A user-defined start and end from preferences take priority over the prefix-derived
        // range.
        if (appPref.getValue(activityHolder.getActivity().getString(R.string.KEY_CUSTOM_IP_ENABLE), false)) {
            rangeStart = NetworkState.ipToLong(appPref.getValue(activityHolder.getActivity().getString(R.string.KEY_IP_START), AppPref.DEFAULT_IP_START));
            rangeEnd = NetworkState.ipToLong(appPref.getValue(activityHolder.getActivity().getString(R.string.KEY_IP_END), AppPref.DEFAULT_IP_END));
        } else {
            if (appPref.getValue(activityHolder.getActivity().getString(R.string.KEY_CIDR_CUSTOM), false)) {
                // The custom CIDR overwrites prefixLength on the activity's wifi details, so later
                // reads see the stored value, which defaults to "24".
                activityHolder.getActivity().wifiInfo.prefixLength = Integer.parseInt(appPref.getValue(activityHolder.getActivity().getString(R.string.KEY_CIDR), "24"));
            }
            final int shift = 32 - activityHolder.getActivity().wifiInfo.prefixLength;
            //prefixes shorter than /31 leave out the network and broadcast addresses
            if (activityHolder.getActivity().wifiInfo.prefixLength < 31) {
                rangeStart = ((hostIp >> shift) << shift) + 1;
                rangeEnd = (rangeStart | ((1 << shift) - 1)) - 1;
            } else {
                // For /31, shift is 1 and both addresses of the pair are scanned. For /32, shift
                // is 0, so start and end both equal hostIp.
                rangeStart = (hostIp >> shift) << shift;
                rangeEnd = rangeStart | ((1 << shift) - 1);
            }
        }
        if (rescan) {
            startScan();
        } else {
            // Without rescan the range is only stored. currentTask is already null after the
            // earlier cancel, so no task keeps scanning the old range.
            cancelTask();
        }
    }

    /**
     * Unlike cancelRunningTask, this cancels whatever task is held, whatever its status, and drops
     * the reference.
     */
    public void cancelTask() {
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    public void onBack() {
        cancelTask();
        if (openedFromFlag) {
            navigateHome();
            // The interstitial is skipped on the first launch.
            if (!AppConstants.isFirstLaunch) {
                AdUtils.showInterstitial(activityHolder.getActivity());
            }
        } else {
            activityHolder.getActivity().finish();
        }
    }

    private void readIntentFlag() {
        if (activityHolder.getActivity().getIntent().hasExtra("flag_activity")) {
            openedFromFlag = true;
        }
    }

    private void navigateHome() {
        // REMOVE_ADS_KEY picks the target: MainActivity when it is set, StartActivity otherwise.
        // Preferences are read through AppPref.getInstance rather than the appPref field.
        AppPref appPref = AppPref.getInstance(activityHolder.getActivity());
        if (appPref.getValue("REMOVE_ADS_KEY", false)) {
            Intent intent = new Intent(activityHolder.getActivity(), MainActivity.class);
            activityHolder.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(activityHolder.getActivity(), StartActivity.class);
            activityHolder.getActivity().startActivity(intent);
        }
    }

    private void updateAds() {
        // Ads load only once consent is recorded under ADS_CONSENT_SET_KEY; otherwise the banner
        // container is hidden. This runs on every resume and on every consent change.
        if (AppPref.getInstance(activityHolder.getActivity()).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdUtils.loadBannerAd(view.rlAds, activityHolder.getActivity());
            AdUtils.loadInterstitial(activityHolder.getActivity());
        } else {
            view.rlAds.setVisibility(View.GONE);
        }
    }

    public void onAdsConsentChanged() {
        updateAds();
    }

    public void onDisconnected() {
        wifiConnected = false;
        showNoConnectionState();
    }

    /**
     * Used on mobile data and on disconnect: the list is cleared and only the no-connection panel
     * stays visible. Callers reset wifiConnected first, so late hosts are not added.
     */
    private void showNoConnectionState() {
        clearHosts();
        view.llEmptyViewMain.setVisibility(View.GONE);
        view.rvConnectedDevices.setVisibility(View.GONE);
        view.rlNoConnectionView.setVisibility(View.VISIBLE);
    }

    private void clearHosts() {
        // The null check covers calls made before start has created the adapter.
        if (adapter != null) {
            adapter.clear();
        }
    }
}
