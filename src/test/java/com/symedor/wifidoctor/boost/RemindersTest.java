/*
 * Robolectric tests of what the running WifiDoctorService shows unprompted: the hourly boost card
 * and the prompts after another app is installed or removed, each opened as TransparentActivity.
 * setUp installs five network apps and starts the service, which schedules the alarms the tests
 * fire. Each test then fires an alarm or sends a broadcast and reads the next activity the
 * application started. Whether a card appears depends on preferences the tests set (is_unlocked,
 * the boost reminder, the last boost time, and the install and removal settings) and on network
 * state.
 */
package com.symedor.wifidoctor.boost;

import static com.symedor.wifidoctor.boost.NetworkBoostTest.app;
import static com.symedor.wifidoctor.boost.NetworkBoostTest.text;
import static com.symedor.wifidoctor.boost.NetworkBoostTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestClicks;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.services.WifiDoctorService;
import com.symedor.wifidoctor.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;

/** The boost reminder and the install and removal prompts, which WifiDoctorService sets going. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Before
    public void setUp() {
        TestClicks.enable();
        TestNetwork.wifi("TestNet");
        // Five network apps, so the boost card has more names than its four slots.
        NetworkBoostTest.installNetworkApps(5);
        // Starting the service schedules the alarms that fireAlarm looks for.
        Robolectric.buildService(WifiDoctorService.class).create().startCommand(0, 1);
    }

    private static void unlocked(boolean unlocked) {
        AppPref.getInstance(app()).setValue("is_unlocked", unlocked);
    }

    /** Fires the hourly alarm, or the other one, and gives the screen the app then opened. */
    private static Intent fireAlarm(boolean hourly) {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm fired = null;
        // Picks an alarm with an hourly interval when hourly is true, otherwise one without; if
        // several match the last wins, and if none match fired stays null.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if ((alarm.interval == AlarmManager.INTERVAL_HOUR) == hourly) fired = alarm;
        }
        shadowOf(alarms).fireAlarm(fired);
        TestNetwork.idle();
        // Null when the alarm started no screen, which the no-card cases assert.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void assertBoostCard(Intent intent) {
        assertEquals(TransparentActivity.class.getName(), intent.getComponent().getClassName());
        // The to_boost extra selects the boost card over the install prompt.
        assertTrue(intent.getBooleanExtra("to_boost", false));
    }

    @Test
    public void hourlyAlarmShowsBoostCardWhoseButtonOpensBoost() {
        unlocked(true);
        Intent card = fireAlarm(true);
        assertBoostCard(card);

        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, card).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvBoostApps).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvInstallUninstall).getVisibility());
        // Four of the five network apps.
        int[] names = {R.id.tvBoostAppName1, R.id.tvBoostAppName2, R.id.tvBoostAppName3, R.id.tvBoostAppName4};
        for (int i = 0; i < 4; i++) {
            // Labels are the package names after "com.example.", so the slots read app0 to app3 in
            // install order.
            assertEquals("app" + i, text(activity, names[i]));
        }
        activity.findViewById(R.id.btnDialogBoostButtonStyle).performClick();
        TestNetwork.idle();
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkBoostActivity.class.getName(), boost.getComponent().getClassName());
        // The card finishes after opening the boost screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedDeviceGetsTheCardAfterScreenOnAndUnlock() {
        unlocked(false);
        // While locked, the hourly alarm starts nothing.
        assertNull(fireAlarm(true));
        // Screen on while still locked: the check is put off ten seconds.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        TestNetwork.idle();
        unlocked(true);
        // The delayed check is the non-hourly alarm; once unlocked it shows the card.
        assertBoostCard(fireAlarm(false));
        // The hourly reminder goes on.
        assertBoostCard(fireAlarm(true));
    }

    @Test
    public void offlineDeviceGetsTheCardOnceConnected() {
        unlocked(true);
        TestNetwork.none();
        // Offline, the alarm holds the card back; joining wifi alone brings it up, with no alarm
        // fired.
        assertNull(fireAlarm(true));
        TestNetwork.wifi("TestNet");
        assertBoostCard(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void noCardWhenTheReminderIsOffOrBoostingIsNotDue() {
        unlocked(true);
        AppPref.getInstance(app()).setValue(AppUtils.BOOST_REMINDER_KEY, false);
        assertNull(fireAlarm(true));

        AppPref.getInstance(app()).setValue(AppUtils.BOOST_REMINDER_KEY, true);
        // Recording a boost just now makes boosting not due, so the hourly alarm shows nothing.
        AppUtils.recordBoostTime(Robolectric.buildActivity(Activity.class).get(), new ArrayList<>());
        assertNull(fireAlarm(true));
    }

    /** The system announces another app's install or removal; gives the screen the app opened. */
    private static Intent announce(String action, String packageName) {
        app().sendBroadcast(new Intent(action, Uri.fromParts("package", packageName, null)));
        TestNetwork.idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    private static TransparentActivity show(Intent prompt) {
        assertEquals(TransparentActivity.class.getName(), prompt.getComponent().getClassName());
        return Robolectric.buildActivity(TransparentActivity.class, prompt).setup().get();
    }

    @Test
    public void installShowsTheNewAppsCard() {
        // The new app requests INTERNET, which the card's description reflects.
        NetworkBoostTest.install("com.example.chat", 0, Manifest.permission.INTERNET);
        TransparentActivity activity = show(announce(Intent.ACTION_PACKAGE_ADDED, "com.example.chat"));
        assertEquals(View.VISIBLE, visibility(activity, R.id.cvInstallUninstall));
        assertEquals(View.GONE, visibility(activity, R.id.cvBoostApps));
        assertEquals("chat", text(activity, R.id.tvAppName));
        assertEquals("This app will use your internet connection", text(activity, R.id.tvInstallAppDescription));
        // A drawable is loaded for the installed app's icon.
        assertNotNull(((ImageView) activity.findViewById(R.id.ivInstallAppIcon)).getDrawable());

        activity.findViewById(R.id.ivInstallOk).performClick();
        TestNetwork.idle();
        assertTrue(activity.isFinishing());
        // Ok on the install card only closes it and opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void removalShowsCardWhoseOkOpensNetworkDetect() {
        TransparentActivity activity = show(announce(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat"));
        assertEquals(View.VISIBLE, visibility(activity, R.id.cvInstallUninstall));
        // The removal card hides the name and icon and shows only the question.
        assertEquals(View.GONE, visibility(activity, R.id.tvAppName));
        assertEquals(View.GONE, visibility(activity, R.id.ivInstallAppIcon));
        assertEquals("An app was removed. Check your network now?", text(activity, R.id.tvInstallAppDescription));

        activity.findViewById(R.id.ivInstallOk).performClick();
        TestNetwork.idle();
        Intent detect = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkDetectActivity.class.getName(), detect.getComponent().getClassName());
    }

    @Test
    public void eachPromptFollowsItsSettingAndSkipsThisApp() {
        // Announcements about this app's own package start no prompt.
        assertNull(announce(Intent.ACTION_PACKAGE_ADDED, app().getPackageName()));
        assertNull(announce(Intent.ACTION_PACKAGE_REMOVED, app().getPackageName()));

        // Turning off uninstall_reminder stops the install card, while the removal card still
        // shows.
        AppPref.getInstance(app()).setValue("uninstall_reminder", false);
        assertNull(announce(Intent.ACTION_PACKAGE_ADDED, "com.example.chat"));
        assertNotNull(announce(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat"));

        AppPref.getInstance(app()).setValue("uninstall_reminder", true);
        // Turning off real_time_protection stops the removal card; the install card still shows
        // below.
        AppPref.getInstance(app()).setValue("real_time_protection", false);
        assertNull(announce(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat"));
        // The install card closes on its cancel mark.
        TransparentActivity activity = show(announce(Intent.ACTION_PACKAGE_ADDED, "com.example.chat"));
        activity.findViewById(R.id.ivInstallCancel).performClick();
        TestNetwork.idle();
        assertTrue(activity.isFinishing());
    }
}
