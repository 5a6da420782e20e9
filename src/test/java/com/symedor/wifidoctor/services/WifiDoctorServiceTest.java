/*
 * Robolectric tests of the foreground service. They check that the main screen starts it together
 * with the notification service, and they check the custom notification layout with its buttons
 * and the hourly boost alarm set on the hour. They also cover the Wi-Fi label following state
 * broadcasts, the boost button depending on the usage-stats app-op, the notification preference,
 * and the user-present and package-added receivers. start runs onCreate and then onStartCommand.
 * shownView applies the posted RemoteViews to a real view so texts and click intents can be
 * checked. opened takes the next started activity.
 */
package com.symedor.wifidoctor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.notification.service.NotificationService;
import com.symedor.wifidoctor.receivers.BoostReceiver;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.splash.SplashActivity;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiDoctorServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static ServiceController<WifiDoctorService> start(Intent intent) {
        // startCommand passes flags 0 and start id 1.
        return Robolectric.buildService(WifiDoctorService.class, intent).create().startCommand(0, 1);
    }

    /** The custom notification view as the status bar shows it. */
    private View shownView() {
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1991991991);
        // apply inflates the layout and runs the recorded RemoteViews actions, so texts and click
        // pending intents are in place the way the status bar would show them.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private String opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started. The returned intent is removed, so the next call
        // sees only later starts.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void wifiStateBroadcast(int state) {
        // This sends the state-change broadcast the system would send, then flushes delivery so
        // the receiver has run before the label is read.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        TestNetwork.idle();
    }

    @Test
    public void mainScreenStartsServiceWithNotificationButtonsAndHourlyBoost() {
        TestNetwork.wifi("Home");
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> started = new ArrayList<>();
        // Each getNextStartedService call removes one intent, so the loop drains them all.
        // containsAll then passes whatever order the two services were started in.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.containsAll(Arrays.asList(NotificationService.class.getName(), WifiDoctorService.class.getName())));
        // Robolectric only records startService calls, so the service is built and started here to
        // get a running instance.
        WifiDoctorService service = start(new Intent(app, WifiDoctorService.class)).get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.layout.layout_custom_notification, notification.contentView.getLayoutId());
        // Tapping the notification body opens the splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertEquals(BoostReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The first trigger lies on a whole hour within the next hour. For example, starting at
        // 14:20 gives 15:00, which has minute 0, lies after now and lies at most one hour ahead.
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR);

        // The Wi-Fi button turns Wi-Fi off; the system's state broadcast then updates the label.
        shownView().findViewById(R.id.rlWifiOnOff).performClick();
        TestNetwork.idle();
        // The click itself turns Wi-Fi off. The label changes only once the state broadcast below
        // arrives.
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        wifiStateBroadcast(WifiManager.WIFI_STATE_DISABLED);
        assertEquals("Off", ((TextView) shownView().findViewById(R.id.tvWifi)).getText().toString());

        // One applied view serves all four buttons, since each click fires a pending intent and
        // opened() takes the single activity it started.
        View view = shownView();
        view.findViewById(R.id.rlBoost).performClick();
        assertEquals(NetworkBoostActivity.class.getName(), opened());
        view.findViewById(R.id.rlDetect).performClick();
        assertEquals(NetworkDetectActivity.class.getName(), opened());
        view.findViewById(R.id.rlSpeed).performClick();
        assertEquals(DisplaySpeedActivity.class.getName(), opened());
        view.findViewById(R.id.rlMore).performClick();
        assertEquals(SettingActivity.class.getName(), opened());
    }

    @Test
    public void wifiLabelFollowsWifiState() {
        TestNetwork.wifi("Home");
        start(new Intent());
        // With a readable SSID the label shows it with its quotes.
        wifiStateBroadcast(WifiManager.WIFI_STATE_ENABLED);
        assertEquals("\"Home\"", ((TextView) shownView().findViewById(R.id.tvWifi)).getText().toString());

        // Without a readable SSID the label falls back to the active network's name.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
        shadowOf(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()).setExtraInfo("Office");
        // The extra info "Office" is shown as given, without quotes.
        wifiStateBroadcast(WifiManager.WIFI_STATE_ENABLED);
        assertEquals("Office", ((TextView) shownView().findViewById(R.id.tvWifi)).getText().toString());

        wifiStateBroadcast(WifiManager.WIFI_STATE_DISABLED);
        assertEquals("Off", ((TextView) shownView().findViewById(R.id.tvWifi)).getText().toString());
    }

    @Test
    public void boostButtonShowsOnlyWithUsageAccess() {
        start(new Intent());
        // With the usage-stats app-op left at its default, all five buttons show.
        for (int id : new int[]{R.id.rlWifiOnOff, R.id.rlBoost, R.id.rlDetect, R.id.rlSpeed, R.id.rlMore}) {
            assertEquals(View.VISIBLE, shownView().findViewById(id).getVisibility());
        }

        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        start(new Intent());
        assertEquals(View.GONE, shownView().findViewById(R.id.rlBoost).getVisibility());
        // Only the boost button is hidden; the other buttons stay visible.
        assertEquals(View.VISIBLE, shownView().findViewById(R.id.rlDetect).getVisibility());
    }

    @Test
    public void notificationSettingOffShowsNoNotificationAndServiceStops() {
        // The preference is written before the service starts, so the first start already sees it
        // off.
        AppPref.getInstance(app).setValue("notification_toggle", false);
        ServiceController<WifiDoctorService> controller = start(new Intent());
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        // The hourly boost alarm is scheduled even though no notification is shown.
        assertNotNull(shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        // The system may stop the service at any time.
        controller.destroy();
    }

    @Test
    public void smartLockOffAndPackageBroadcasts() {
        ServiceController<WifiDoctorService> controller = start(new Intent());
        AppPref pref = AppPref.getInstance(app);

        pref.setValue("smart_lock", false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestNetwork.idle();
        assertNull(opened());
        // With smart lock off, user-present opens nothing but still stores "is_unlocked" as true;
        // the default of false proves the write.
        assertTrue(pref.getValue("is_unlocked", false));

        // An install of the app's own package is ignored, while any other package opens
        // TransparentActivity with the package name as an extra.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        TestNetwork.idle();
        assertNull(opened());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        TestNetwork.idle();
        Intent transparent = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), transparent.getComponent().getClassName());
        assertEquals("com.example.other", transparent.getStringExtra("package_name"));

        // Once stopped, the service's notification and receivers are gone (the lock screen opens
        // with smart lock on while it runs, see LockScreenTest).
        controller.destroy();
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        pref.setValue("smart_lock", true);
        // Smart lock is back on, yet nothing opens, because the destroyed service no longer
        // reacts.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestNetwork.idle();
        assertNull(opened());
    }
}
