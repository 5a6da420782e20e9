/*
 * Robolectric tests of the network boost screen: which installed apps it lists, the percentage it
 * offers, what boosting closes, and how it asks for usage access. Helpers install fake packages
 * with chosen install times and permissions, and set this app's usage-stats mode. Another helper
 * moves the paused main looper in 16 ms steps so the scan and boost animations run. A test
 * installs packages and sets usage access before building the screen, then advances past the scan
 * before reading the list and the figure. Several helpers are static and package-visible because
 * RemindersTest reuses them.
 */
package com.symedor.wifidoctor.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestClicks;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetworkBoostTest {

    /**
     * An install time ten minutes back; an app installed just now, as com.example.fresh below, is
     * left off the list.
     */
    static final long OLD = System.currentTimeMillis() - 10 * 60_000L;

    @Before
    public void setUp() {
        // The screen's loader spins for ever; with frames paused only the test moves the clock.
        ShadowChoreographer.setPaused(true);
        TestClicks.enable();
        TestNetwork.wifi("TestNet");
    }

    @After
    public void tearDown() {
        // Frames run again for the tests that follow in this sandbox.
        ShadowChoreographer.setPaused(false);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void install(String packageName, long firstInstallTime, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = firstInstallTime;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is what follows the 12-character "com.example." prefix, so com.example.chat is
        // labelled "chat".
        info.applicationInfo.nonLocalizedLabel = packageName.substring(12);
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    static void installNetworkApps(int count) {
        for (int i = 0; i < count; i++) {
            // Each gets INTERNET and an old install time, so every one qualifies for the list:
            // com.example.app0, app1 and so on.
            install("com.example.app" + i, OLD, Manifest.permission.INTERNET);
        }
    }

    static void usageAccess(int mode) {
        // Sets this app's own usage-stats mode, which decides whether the screen lists apps or
        // sends the user to the usage access settings.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), mode);
    }

    /** Moves the clock a frame at a time, so view animations play at their own pace. */
    static void advance(long ms) {
        // Each step is one 16 ms frame; 5500 ms takes 344 steps, the last one running slightly
        // past the target.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static int appsListed(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rvBoostApps)).getAdapter().getItemCount();
    }

    static int canBoost(Activity activity) {
        // Pulls N out of "Network can be boosted by N%"; any other text is left whole, so parseInt
        // throws and the test fails.
        return Integer.parseInt(text(activity, R.id.tvBoostApps).replaceAll("^Network can be boosted by (\\d+)%$", "$1"));
    }

    static NetworkBoostActivity openAndScan() {
        NetworkBoostActivity activity = Robolectric.buildActivity(NetworkBoostActivity.class).setup().get();
        // 5.5 seconds covers the scan, as the first test sees the list by then.
        advance(5500);
        return activity;
    }

    @Test
    public void listsNetworkAppsAndBoostsThem() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        install("com.example.chat", OLD, Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        // ACCESS_NETWORK_STATE also counts as network use while CAMERA alone does not, so chat and
        // maps are listed but not notes or the fresh install.
        install("com.example.maps", OLD, Manifest.permission.ACCESS_NETWORK_STATE);
        install("com.example.notes", OLD, Manifest.permission.CAMERA);
        install("com.example.fresh", System.currentTimeMillis(), Manifest.permission.INTERNET);

        NetworkBoostActivity activity = Robolectric.buildActivity(NetworkBoostActivity.class).setup().get();
        // The scan shows the apps' icons in turn.
        advance(500);
        assertEquals(View.VISIBLE, visibility(activity, R.id.rlScanApps));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ivApp1));
        advance(5000);
        assertEquals(View.VISIBLE, visibility(activity, R.id.rlAppView));
        assertEquals(2, appsListed(activity));
        // The first app counts 5, the second 1 to 3.
        int boost = canBoost(activity);
        assertTrue(String.valueOf(boost), boost >= 6 && boost <= 8);

        activity.findViewById(R.id.ivBoostAppsIcon).performClick();
        advance(3000);
        assertEquals(View.VISIBLE, visibility(activity, R.id.rlBoostCompletedView));
        assertEquals("2 apps have been closed to boost the network", text(activity, R.id.tvAppsBoosted));
        assertEquals("Network is boosted by " + boost + "%", text(activity, R.id.tvNetworkBoosted));
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // Closing goes through ActivityManager, whose shadow records the background package last
        // killed.
        assertTrue(shadowOf(am).getBackgroundPackage().startsWith("com.example."));

        // Reopening right after a boost reports the recent boost instead of a new figure.
        assertEquals("Network was boosted recently", text(openAndScan(), R.id.tvNetworkBoosted));
    }

    @Test
    public void withoutUsageAccessAsksForItAndListsAppsOnceGranted() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        installNetworkApps(1);
        ActivityController<NetworkBoostActivity> controller = Robolectric.buildActivity(NetworkBoostActivity.class).setup();
        advance(100);
        // With access ignored, the screen starts the usage access settings for a result.
        IntentForResult settings = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());

        // Back without allowing it: the usage access dialog offers the settings again.
        returnFrom(controller, settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.data_usage_permission_msg),
                ((TextView) dialog.findViewById(R.id.tvPermissionMsg)).getText().toString());
        dialog.findViewById(R.id.tvAllow).performClick();
        settings = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());

        // Allowed this time: back on the screen the apps are scanned and listed.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        returnFrom(controller, settings);
        advance(5500);
        assertEquals(View.VISIBLE, visibility(controller.get(), R.id.rlAppView));
        assertEquals(1, appsListed(controller.get()));
    }

    /** The user comes back from the screen opened for a result, as Android returns. */
    static void returnFrom(ActivityController<NetworkBoostActivity> controller, IntentForResult opened) {
        // The result arrives after restart and start but before resume, the order Android uses on
        // coming back.
        controller.pause().stop().restart().start();
        shadowOf(controller.get()).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        advance(100);
    }

    @Test
    public void boostFigureFollowsAppCountAndCheckboxes() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        installNetworkApps(1);
        // One app alone gives 5, the figure the first app counts.
        assertEquals(5, canBoost(openAndScan()));

        // Over 15 apps share 50: of these 16, the first two count 4 and the others 3.
        installNetworkApps(16);
        NetworkBoostActivity activity = openAndScan();
        // Sixteen apps make 4 + 4 + 14 × 3 = 50.
        assertEquals(50, canBoost(activity));
        RecyclerView list = activity.findViewById(R.id.rvBoostApps);
        // Untick position 0 (−4, giving 46), untick position 2 (−3, giving 43), then tick position
        // 0 again (+4, giving 47).
        int[] taps = {0, 2, 0};
        int[] figures = {46, 43, 47};
        for (int i = 0; i < taps.length; i++) {
            list.findViewHolderForAdapterPosition(taps[i]).itemView.findViewById(R.id.cbBoostApps).performClick();
            advance(100);
            assertEquals(figures[i], canBoost(activity));
        }

        // Boosting closes only the ticked apps.
        activity.findViewById(R.id.ivBoostAppsIcon).performClick();
        advance(3000);
        // With one box left unticked, 15 of the 16 are closed and the figure after the taps is the
        // one reported.
        assertEquals("15 apps have been closed to boost the network", text(activity, R.id.tvAppsBoosted));
        assertEquals("Network is boosted by 47%", text(activity, R.id.tvNetworkBoosted));
    }

    @Test
    public void boostIsDueAgainAnHourAfterTheLast() {
        AppPref pref = AppPref.getInstance(app());
        // With no last_boost_time stored, boosting counts as due.
        assertTrue(AppUtils.shouldBoost(pref));
        // 59 minutes falls inside the hour and 61 outside, bracketing the one-hour threshold.
        pref.setValue("last_boost_time", System.currentTimeMillis() - 59 * 60_000L);
        assertFalse(AppUtils.shouldBoost(pref));
        pref.setValue("last_boost_time", System.currentTimeMillis() - 61 * 60_000L);
        assertTrue(AppUtils.shouldBoost(pref));
    }
}
