/*
 * Tests the reminder notification. Starting NotificationService sets a daily repeating alarm aimed
 * at NotificationReceiver, and the service stops itself. Firing the alarm's PendingIntent shows
 * notification ID with a fixed title and text that opens SplashActivity. When the alarm fires
 * offline nothing shows at first. The notification then appears on the next connection change, and
 * only that once.
 */
package com.symedor.wifidoctor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.notification.receiver.NotificationReceiver;
import com.symedor.wifidoctor.notification.service.NotificationService;
import com.symedor.wifidoctor.screens.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AppNotificationTest {

    /**
     * The notification id the tests look up; the app is expected to post under this id.
     */
    private static final int ID = 4242;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /** Starts the service as the main screen does and returns the alarm it set. */
    private ShadowAlarmManager.ScheduledAlarm scheduleNotification() {
        // Flags 0 and start id 1, the call Android makes for a first start request.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
        // The service must stop itself once the alarm is set, leaving nothing running.
        assertTrue(shadowOf(service).isStoppedBySelf());
        return shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private static void fire(PendingIntent operation) throws PendingIntent.CanceledException {
        // send() delivers the broadcast; idling then lets the receiver run before anything is
        // checked.
        operation.send();
        TestNetwork.idle();
    }

    private void assertAppNotification() {
        Notification notification = notifications.getNotification(ID);
        assertEquals("WiFi Doctor", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Check your Wi-Fi network", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmShowsNotificationThatOpensSplash() throws Exception {
        TestNetwork.wifi("Home");
        ShadowAlarmManager.ScheduledAlarm alarm = scheduleNotification();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The first trigger must be later than now plus 86,400,000 − 3,600,000 = 82,800,000 ms, so
        // it fires about a day ahead, not at once.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - AlarmManager.INTERVAL_HOUR);
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        fire(alarm.operation);
        assertAppNotification();
    }

    @Test
    public void offlineAlarmShowsNotificationOnceNetworkReturns() throws Exception {
        TestNetwork.none();
        fire(scheduleNotification().operation);
        // Offline, firing the alarm shows nothing yet.
        assertNull(notifications.getNotification(ID));

        TestNetwork.mobile(android.telephony.TelephonyManager.NETWORK_TYPE_LTE);
        // Nothing is fired again here, so the notification comes from the network change alone.
        assertAppNotification();

        // The waiting receiver is gone after that: a later change brings no second notification.
        manager.cancelAll();
        TestNetwork.wifi("Home");
        assertNull(notifications.getNotification(ID));
    }
}
