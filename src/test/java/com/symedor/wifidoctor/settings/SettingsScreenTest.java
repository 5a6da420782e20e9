/*
 * Robolectric tests of the settings screen. assertSettings checks that the four switch rows
 * display a state, and that the broadcasts and the boost check they govern then start an activity
 * only when on. Other tests cover the update check against a store page served by TestServer, the
 * licence and privacy pages, the more-apps row, and the navigation button after a start from the
 * notification. They also cover the consent and ad-free rows, which depend on installer, EEA flag
 * and ad removal. Shared state lives in AppPref, and the helpers flush pending work with
 * TestNetwork.idle before reading started activities.
 */
package com.symedor.wifidoctor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.TestServer;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.advertisement.AdvertisementActivity;
import com.symedor.wifidoctor.screens.license.LicenseActivity;
import com.symedor.wifidoctor.screens.lockscreen.LockActivity;
import com.symedor.wifidoctor.screens.privacypolicy.PrivacyPolicyActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.startScreen.StartActivity;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.services.WifiDoctorService;
import com.symedor.wifidoctor.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Ad data with no error, one empty category and a privacy URL on the local test server; the
     * privacy test expects that URL to be loaded.
     */
    static final String ADS = "{\"isError\":false,\"privacyUrl\":\"http://127.0.0.1:18089/privacy\",\"data\":[{\"adsOfThisCategory\":[]}]}";

    private SettingActivity open(Intent intent) {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Work the activity posted during setup is flushed before the test reads its state.
        TestNetwork.idle();
        return activity;
    }

    private void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets the click debouncer take the next click.
        TestNetwork.idle();
    }

    /** The screen a reader started, or null; the next one is then looked at afresh. */
    private static String started() {
        // Pending broadcast work is flushed first so starts it causes are recorded. The returned
        // intent is removed, so the next call looks afresh.
        TestNetwork.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void send(String action, boolean packageData) {
        Intent intent = new Intent(action);
        // Only the package broadcasts carry package data; user-present is sent without it.
        if (packageData) intent.setData(Uri.parse("package:com.example.other"));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** Each switch row shows the state given, and its reader acts on it or stays still. */
    private void assertSettings(SettingActivity activity, boolean on) {
        // When on, the reminders are expected to open TransparentActivity; when off, nothing
        // opens.
        String transparent = on ? TransparentActivity.class.getName() : null;
        int[][] rows = {{R.id.cbRealTimeProtection, R.id.tvRealTimeProtectionValue}, {R.id.cbUninstallReminder, R.id.tvUninstallReminderValue},
                {R.id.cbSmartLocker, R.id.tvSmartValue}, {R.id.cbBoostReminder, R.id.tvBoostReminderValue}};
        for (int[] row : rows) {
            assertEquals(on, ((CheckBox) activity.findViewById(row[0])).isChecked());
            assertEquals(on ? "On" : "Off", ((TextView) activity.findViewById(row[1])).getText().toString());
        }
        // This first call drops any start left over from earlier steps, so each check below sees
        // only what its own broadcast caused.
        started();
        send(Intent.ACTION_PACKAGE_REMOVED, true);
        // Each message names the setting that governs that case.
        assertEquals("real_time_protection", transparent, started());
        send(Intent.ACTION_PACKAGE_ADDED, true);
        assertEquals("uninstall_reminder", transparent, started());
        send(Intent.ACTION_USER_PRESENT, false);
        assertEquals("smart_lock", on ? LockActivity.class.getName() : null, started());
        // The boost reminder is not tied to a broadcast, so its check is called directly.
        AppUtils.checkBoostReminder(activity);
        assertEquals("boost reminder", transparent, started());
    }

    @Test
    public void rowsAndCheckboxesToggleTheSettingsTheirReadersUse() {
        // The service is only created, not started, before the broadcasts that assertSettings
        // sends.
        Robolectric.buildService(WifiDoctorService.class).create();
        SettingActivity activity = open(new Intent());
        // All four settings start out on.
        assertSettings(activity, true);
        // Tapping each row once turns its setting off. Tapping the checkboxes then turns them back
        // on, so row and box toggle the same preference.
        for (int row : new int[]{R.id.rlRealTimeProtection, R.id.rlUninstallReminder, R.id.rlSmartLock, R.id.rlBoostReminder}) {
            click(activity, row);
        }
        assertSettings(activity, false);
        for (int box : new int[]{R.id.cbRealTimeProtection, R.id.cbUninstallReminder, R.id.cbSmartLocker, R.id.cbBoostReminder}) {
            click(activity, box);
        }
        assertSettings(activity, true);
    }

    @Test
    public void updateRowComparesTheStorePageVersion() throws Exception {
        SettingActivity activity = open(new Intent());
        // The served store page advertises version 1.2, newer than the installed 1.0.
        TestServer.reply("/store", "<html><body><div itemprop=\"softwareVersion\">1.2</div><div itemprop=\"datePublished\">1 May 2026</div></body></html>");
        click(activity, R.id.rlCheckUpdate);
        // The version check finishes asynchronously, so the test waits until a dialog appears.
        TestNetwork.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The request to the store page carries the package id as its query.
        assertEquals("?id=com.symedor.wifidoctor", TestServer.received.get("/store"));
        assertEquals("New version available: 1.2", ((TextView) update.findViewById(R.id.tvAppVersion)).getText().toString());
        // Update now opens the store's market link for this package.
        update.findViewById(R.id.tvUpdateNow).performClick();
        assertEquals("market://details?id=com.symedor.wifidoctor", shadowOf(activity).getNextStartedActivity().getDataString());

        // The installed version 1.0 is the newest: the dialog only offers the store page.
        TestServer.reply("/store", "<html><body><div itemprop=\"softwareVersion\">1.0</div></body></html>");
        click(activity, R.id.rlCheckUpdate);
        // Waits for a dialog other than the first one, which stays the latest until the new check
        // completes.
        TestNetwork.waitFor(() -> ShadowDialog.getLatestDialog() != update);
        Dialog check = ShadowDialog.getLatestDialog();
        assertNotSame(update, check);
        // The up-to-date dialog has no version text view at all.
        assertNull(check.findViewById(R.id.tvAppVersion));
        check.findViewById(R.id.tvUpdateNow).performClick();
        assertEquals("market://details?id=com.symedor.wifidoctor", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void licencesRowShowsFirstLicencePage() {
        SettingActivity settings = open(new Intent());
        click(settings, R.id.rlLicenses);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), intent.getComponent().getClassName());
        LicenseActivity licences = Robolectric.buildActivity(LicenseActivity.class, intent).setup().get();
        WebView page = licences.findViewById(R.id.wvAll);
        // The licence screen loads a bundled asset page.
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void privacyRowShowsPolicyPageOfTheAdData() throws Exception {
        SettingActivity settings = open(new Intent());
        // No ad data yet: nothing opens.
        click(settings, R.id.rlPrivacy);
        assertNull(shadowOf(settings).getNextStartedActivity());

        TestServer.reply("/app/getAds", ADS);
        boolean[] loaded = {false};
        // The one-element array lets the lambda record the callback's success flag, since a
        // captured local must be effectively final.
        settings.requestServerAds(ok -> loaded[0] = ok);
        TestNetwork.waitFor(() -> loaded[0]);
        click(settings, R.id.rlPrivacy);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView page = policy.findViewById(R.id.wvAll);
        // The policy page loads the privacyUrl taken from the ad data.
        assertEquals("http://127.0.0.1:18089/privacy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void moreAppsOpensAdsScreenAndBackFromNotificationLeadsHome() {
        SettingActivity normal = open(new Intent());
        click(normal, R.id.rlAds);
        assertEquals(AdvertisementActivity.class.getName(), shadowOf(normal).getNextStartedActivity().getComponent().getClassName());
        click(normal, R.id.ivNavigation);
        // After a normal start the navigation button starts no activity.
        assertNull(shadowOf(normal).getNextStartedActivity());

        // The intent_id extra set to from_notification marks a start from the notification; then
        // navigation opens StartActivity.
        Intent fromNotification = new Intent().putExtra(normal.getString(R.string.intent_id), normal.getString(R.string.from_notification));
        SettingActivity notified = open(fromNotification);
        click(notified, R.id.ivNavigation);
        assertEquals(StartActivity.class.getName(), shadowOf(notified).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentAndAdFreeRowsShowOnlyForStoreInstallsWithAds() {
        Application app = RuntimeEnvironment.getApplication();
        AppPref pref = AppPref.getInstance(app);
        // Not installed from the store (the default here): neither row.
        pref.setValue("EEA_USER", true);
        SettingActivity activity = open(new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.rlConsent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlInApp).getVisibility());

        // Installed by the store: the application records it when it starts.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // onCreate is run again so the application records the installer just set.
        app.onCreate();
        activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlConsent).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlInApp).getVisibility());
        // The remaining rows stay visible in the store install.
        for (int row : new int[]{R.id.rlCheckUpdate, R.id.rlPrivacy, R.id.rlLicenses, R.id.rlAds, R.id.rlSmartLock}) {
            assertEquals(View.VISIBLE, activity.findViewById(row).getVisibility());
        }

        // Outside the EEA ads need no consent.
        pref.setValue("EEA_USER", false);
        activity = open(new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.rlConsent).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlInApp).getVisibility());

        pref.setValue("EEA_USER", true);
        // Once ads are removed, both rows hide even for an EEA user.
        pref.setValue("REMOVE_ADS_KEY", true);
        activity = open(new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.rlConsent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlInApp).getVisibility());
    }
}
