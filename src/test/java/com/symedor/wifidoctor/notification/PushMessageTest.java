/*
 * Calls FCMIntentService.onMessageReceived directly with a RemoteMessage built from a data map and
 * a title, then reads the shadow notification manager. A message with a description and a numeric
 * id must post one notification that opens SplashActivity. A later empty message must add none.
 * The second test refreshes the token through FCMInstanceIDListenerService and looks for it in the
 * log under the tag FCM Token.
 */
package com.symedor.wifidoctor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.symedor.wifidoctor.notification.push.service.FCMInstanceIDListenerService;
import com.symedor.wifidoctor.notification.push.service.FCMIntentService;
import com.symedor.wifidoctor.screens.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void pushMessageShowsNotificationThatOpensSplash() {
        FCMIntentService service = Robolectric.buildService(FCMIntentService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("description", "Your network was checked");
        data.put("id", "7");
        // The second argument becomes the notification title and the description entry its text.
        service.onMessageReceived(new RemoteMessage(data, "Network news"));

        List<Notification> shown = notifications.getAllNotifications();
        // Exactly one notification, so a single message is not posted twice.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Network news", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Your network was checked", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A data-only message, or one without a numeric id, shows nothing more and does not fail.
        service.onMessageReceived(new RemoteMessage(new HashMap<>(), null));
        // The count is still one, so the second message added nothing and threw nothing.
        assertEquals(1, notifications.getAllNotifications().size());
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.buildService(FCMInstanceIDListenerService.class).create().get().onTokenRefresh();
        // Any log line under the tag whose message equals the current token passes; other lines
        // under the tag are ignored.
        assertTrue(ShadowLog.getLogsForTag("FCM Token").stream()
                .anyMatch(log -> log.msg.equals(FirebaseInstanceId.getInstance().getToken())));
    }
}
