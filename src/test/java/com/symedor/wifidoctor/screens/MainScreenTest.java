/*
 * Exercises MainActivity: the device-count text, where each button leads, and the usage-access
 * gate before boosting. It also covers Wi-Fi being off, a refused location request, and back
 * depending on REMOVE_ADS_KEY. Further tests cover the update dialog for a newer store version,
 * receiver registration across pause and resume, and a resume during a scan. click() performs a
 * click and idles. opened() then reads the next started intent, giving its class name, or its
 * action when the intent names no component.
 */
package com.symedor.wifidoctor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.TestServer;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.exit.ExitActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String opened(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give the target class; implicit ones such as ACTION_VIEW or a settings
        // action have no component, so their action is returned; null when nothing was started.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestNetwork.idle();
    }

    @Test
    public void showsWifiNameAndDeviceCount() throws Exception {
        TestNetwork.wifi("TestNet");
        MainActivity activity = start();
        TextView devices = activity.findViewById(R.id.tvConnectedDevices);
        assertEquals("\"TestNet\"", ((TextView) activity.findViewById(R.id.tvWifiName)).getText().toString());
        // The scan reaches at least this device itself.
        TestNetwork.waitFor(() -> devices.getText().toString().matches("[1-9]\\d* devices are sharing this network"));
        // The pattern needs a first digit of 1–9, so "0 devices..." fails; the actual text is the
        // assertion message, which shows it when the wait ran out.
        assertTrue(devices.getText().toString(), devices.getText().toString().matches("[1-9]\\d* devices are sharing this network"));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        TestNetwork.wifi("TestNet");
        MainActivity activity = start();
        // Launches made while the activity was set up are cleared, so opened() sees only what the
        // clicks start.
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.ivNavigation);
        assertEquals(SettingActivity.class.getName(), opened(activity));
        click(activity, R.id.llNetworkDetect);
        assertEquals(NetworkDetectActivity.class.getName(), opened(activity));
        click(activity, R.id.llSpeedTest);
        assertEquals(DisplaySpeedActivity.class.getName(), opened(activity));
        click(activity, R.id.tvConnectedDevices);
        assertEquals(ConnectedWifiDevicesActivity.class.getName(), opened(activity));
        click(activity, R.id.llWifiInfoButton);
        assertEquals(WifiDetailsActivity.class.getName(), opened(activity));
        click(activity, R.id.ivAppCenter);
        // The app-center button opens a dialog, and its rate button starts a view intent, hence
        // the action is compared.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRateNow).performClick();
        assertEquals(Intent.ACTION_VIEW, opened(activity));
    }

    @Test
    public void boostAsksForUsageAccessFirst() {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_DEFAULT means usage access is not granted, so the boost click must show the dialog
        // and its allow button opens usage-access settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        TestNetwork.wifi("TestNet");
        MainActivity activity = start();
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.llBoost);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, opened(activity));

        // Once access is MODE_ALLOWED, the same click goes straight to NetworkBoostActivity.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        click(activity, R.id.llBoost);
        assertEquals(NetworkBoostActivity.class.getName(), opened(activity));
    }

    @Test
    public void offWifiTheDeviceButtonTurnsWifiOn() {
        TestNetwork.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        MainActivity activity = start();
        assertEquals("4G", ((TextView) activity.findViewById(R.id.tvWifiName)).getText().toString());
        // On mobile data the device-count view becomes an Open Wi-Fi button.
        assertEquals("Open Wi-Fi", ((TextView) activity.findViewById(R.id.tvConnectedDevices)).getText().toString());
        // Wi-Fi is turned off after start so the click has something to switch on.
        TestNetwork.wifiManager().setWifiEnabled(false);
        click(activity, R.id.tvConnectedDevices);
        assertTrue(TestNetwork.wifiManager().isWifiEnabled());
    }

    @Test
    public void asksForLocationAndExplainsARefusal() {
        TestNetwork.wifi("TestNet");
        MainActivity activity = start();
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The location request must use code 202; the refusal below is sent back under that same
        // code.
        assertEquals(202, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED for both permissions, which must bring up the explaining dialog.
        activity.onRequestPermissionsResult(202, location, new int[]{-1, -1});
        TestNetwork.idle();
        assertEquals(activity.getString(R.string.location_permission_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPermissionMsg)).getText().toString());
    }

    @Test
    public void backGoesThroughTheExitScreenOnlyWithAdsRemoved() {
        TestNetwork.wifi("TestNet");
        MainActivity activity = start();
        activity.onBackPressed();
        // With the key unset, back only closes the screen.
        assertTrue(activity.isFinishing());

        // The key is set by its literal name rather than a string resource, and a new activity is
        // built so the value is read from the start.
        AppPref.getInstance(activity).setValue("REMOVE_ADS_KEY", true);
        activity = start();
        shadowOf(activity).clearNextStartedActivities();
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), opened(activity));
    }

    @Test
    public void showsTheUpdateDialogForANewerStoreVersion() throws Exception {
        // TestServer answers /store with a page carrying version 9.1 in an
        // itemprop="softwareVersion" element, which the app must treat as newer.
        TestServer.reply("/store", "<div itemprop=\"softwareVersion\">9.1</div><div itemprop=\"datePublished\">1 Dec 2026</div>");
        TestNetwork.wifi("TestNet");
        start();
        // A latest dialog without the version view does not end the wait; only the update dialog
        // does.
        TestNetwork.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvAppVersion) != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("New version available: 9.1",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvAppVersion)).getText().toString());
    }

    @Test
    public void listensForNetworkChangesOnlyWhileShown() {
        TestNetwork.wifi("TestNet");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // One while resumed, none after pause and one again after resume, so resuming registers
        // the receiver once, not twice.
        assertEquals(1, networkListeners());
        controller.pause();
        assertEquals(0, networkListeners());
        controller.resume();
        assertEquals(1, networkListeners());
    }

    private static long networkListeners() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getBroadcastReceiver().getClass().getEnclosingClass() == com.symedor.wifidoctor.screens.connection.BaseActivity.class)
                .count();
    }

    @Test
    public void aResumeDuringAScanCountsEachDeviceOnce() {
        Context app = RuntimeEnvironment.getApplication();
        AppPref pref = AppPref.getInstance(app);
        pref.setValue(app.getString(R.string.KEY_CUSTOM_IP_ENABLE), true);
        pref.setValue(app.getString(R.string.KEY_IP_START), "127.0.0.1");
        pref.setValue(app.getString(R.string.KEY_IP_END), "127.0.0.3");
        TestNetwork.wifi("TestNet");
        pref.setValue(app.getString(R.string.name), "\"TestNet\"");
        // Background work waits for the test, so the first scan is still under way on resume.
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work now goes to the paused executor and runs only at runAll().
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The pause and resume happen while the first scan's tasks still wait, so any scan the
        // resume starts overlaps it.
        controller.pause().resume();
        background.runAll();
        TestNetwork.idle();
        // Three addresses must give three, not six, however many scans ran.
        assertEquals("3 devices are sharing this network", ((TextView) controller.get().findViewById(R.id.tvConnectedDevices)).getText().toString());
    }

    @Test
    public void labelsEachMobileGeneration() {
        int[] subtypes = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_UNKNOWN};
        String[] labels = {"2G", "3G", "4G", "Cellular data"};
        for (int i = 0; i < subtypes.length; i++) {
            TestNetwork.mobile(subtypes[i]);
            // A new activity is built for each subtype, so each label is read as the screen
            // starts.
            MainActivity activity = start();
            assertEquals(labels[i], ((TextView) activity.findViewById(R.id.tvWifiName)).getText().toString());
        }
    }
}
