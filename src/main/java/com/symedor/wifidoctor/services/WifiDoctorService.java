/*
 * Runs as a long-lived started service that keeps the app's background hooks alive. On creation it
 * registers receivers for boost broadcasts, package changes and device unlock. On each start it
 * reschedules an hourly boost alarm and, if the notification preference is on, posts an ongoing
 * custom notification. The notification's buttons launch the boost, detect, speed and settings
 * screens or toggle wifi, and while it is shown a wifi-state receiver rewrites its wifi label and
 * icon. Broadcast actions can cancel or re-post it, and remoteViews being non-null marks that the
 * notification-time receivers were registered.
 */
package com.symedor.wifidoctor.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.receivers.BoostReceiver;
import com.symedor.wifidoctor.receivers.ChangeWifiStateReceiver;
import com.symedor.wifidoctor.receivers.PackageChangeReceiver;
import com.symedor.wifidoctor.screens.displayspeed.DisplaySpeedActivity;
import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;
import com.symedor.wifidoctor.screens.lockscreen.LockActivity;
import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;
import com.symedor.wifidoctor.screens.settings.SettingActivity;
import com.symedor.wifidoctor.screens.splash.SplashActivity;
import com.symedor.wifidoctor.utils.AppConstants;
import com.symedor.wifidoctor.utils.PermissionUtils;
import com.symedor.wifidoctor.utils.WifiUtils;

import java.util.Calendar;

import org.jsoup.helper.StringUtil;

public class WifiDoctorService extends Service {

    AlarmManager alarmManager;
    private NotificationCompat.Builder notificationBuilder;
    private String channelId;
    private RemoteViews remoteViews;
    /**
     * A fixed id, so every post, update and cancel targets the same notification; on O and later
     * startForeground uses it too.
     */
    private int notificationId = 1991991991;
    private NotificationManager notificationManager;
    private PackageChangeReceiver packageReceiver;
    private BroadcastReceiver boostReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        registerBoostReceiver();
        registerPackageReceiver();
        registerUserPresent();
    }

    @Override
    public void onDestroy() {
        // The wifi state and notification action receivers are only registered by
        // showNotification(), so they are unregistered only when the notification was shown.
        super.onDestroy();
        unregisterReceiver(boostReceiver);
        unregisterLockReceiver();
        cancelNotification();
        unregisterActionReceiver();
        unregisterReceiver(packageReceiver);
    }

    /**
     * ACTION_USER_PRESENT is broadcast after the user unlocks the device, and lockReceiver uses
     * the smart_lock preference to decide what to do with it.
     */
    private void registerUserPresent() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(lockReceiver, filter);
    }

    /**
     * Runs on every start request, so the alarm is re-armed and the notification re-posted each
     * time. START_STICKY asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        scheduleHourlyAlarm();
        if (AppPref.getInstance(getApplicationContext()).getValue("notification_toggle", AppConstants.notificationToggleDefault))
            showNotification(getApplicationContext(), buildSplashIntent(getApplicationContext()));
        return Service.START_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void unregisterLockReceiver() {
        if (lockReceiver != null) unregisterReceiver(lockReceiver);
    }

    private void unregisterActionReceiver() {
        if (remoteViews != null) unregisterReceiver(notificationActionReceiver);
    }

    /**
     * The package data scheme is needed because package-change broadcasts carry a package: URI,
     * and a filter without a scheme would not match them.
     */
    private void registerPackageReceiver() {
        packageReceiver = new PackageChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_INSTALL_PACKAGE);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    /**
     * The same BoostReceiver class is also the explicit target of the hourly alarm broadcast.
     */
    private void registerBoostReceiver() {
        boostReceiver = new BoostReceiver();
        IntentFilter filter = new IntentFilter();
        registerReceiver(boostReceiver, filter);
    }

    /**
     * Registered only from showNotification(), so these two custom actions are handled only after
     * the notification has been posted once.
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_cancel_notification");
        filter.addAction("action_start_notification");
        registerReceiver(notificationActionReceiver, filter);
    }

    // Fires the boost receiver every hour, starting at the next full hour
    private void scheduleHourlyAlarm() {
        Intent boostIntent = new Intent(WifiDoctorService.this, BoostReceiver.class);
        // Request code 0 and the explicit BoostReceiver target make this an equal PendingIntent on
        // every call. Because of that, each new setRepeating replaces the earlier alarm rather
        // than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(WifiDoctorService.this, 0, boostIntent, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar nextHour = nextHourCalendar();
        Calendar now = Calendar.getInstance();
        long currentFireTime = nextHour.getTimeInMillis();
        // Example: if called at 14:37:12, nextHourCalendar() gives 15:00:00 with the current
        // milliseconds kept, which is ahead of now. The first broadcast is then at 15:00 and then
        // hourly. If the computed time is not ahead of now, it is moved one hour further. RTC
        // alarms follow wall-clock time and do not wake the device.
        if (currentFireTime >= now.getTimeInMillis()) {
            alarmManager.setRepeating(AlarmManager.RTC, currentFireTime, AlarmManager.INTERVAL_HOUR, pendingIntent);
        } else {
            nextHour.add(Calendar.HOUR_OF_DAY, 1);
            long nextFiredTime = nextHour.getTimeInMillis();
            alarmManager.setRepeating(AlarmManager.RTC, nextFiredTime, AlarmManager.INTERVAL_HOUR, pendingIntent);
        }
    }

    /**
     * Adds one to the hour field and zeroes minutes and seconds. At 23:xx the hour becomes 24,
     * which the default lenient Calendar rolls over to 00:00 of the next day.
     */
    private Calendar nextHourCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Builds the custom view and wires its buttons first, then creates the channel on O and later,
     * then posts the notification. Only after that does it register the wifi-state and action
     * receivers. Tapping the notification body fires the given intent.
     */
    public void showNotification(Context context, Intent intent) {
        channelId = context.getPackageName() + "CUSTOM";
        this.remoteViews = new RemoteViews(getPackageName(), R.layout.layout_custom_notification);
        bindNotificationClicks(remoteViews);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int notificationColor = ContextCompat.getColor(context, R.color.colorPrimary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            CharSequence name = context.getString(R.string.scheduled_notification);
            String notificationDescription = context.getString(R.string.scheduled_notification);
            NotificationChannel newChannel = new NotificationChannel(channelId, name, importance);
            newChannel.setDescription(notificationDescription);
            newChannel.enableLights(false);
            newChannel.setLightColor(Color.BLUE);
            newChannel.setShowBadge(true);
            newChannel.enableVibration(false);
            newChannel.setVibrationPattern(new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L});
            notificationManager.createNotificationChannel(newChannel);
        }
        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        // Ongoing keeps the notification from being swiped away. Only-alert-once keeps the wifi
        // updates that re-post it from alerting again.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(notificationColor);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setCustomContentView(remoteViews);
        Notification notification = notificationBuilder.build();
        // On O and later the service is promoted to the foreground with this notification; on
        // older versions it is only posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForeground(notificationId, notification);
        else notificationManager.notify(notificationId, notification);
        registerWifiStateReceiver();
        registerActionReceiver();
    }

    /**
     * Edits the same RemoteViews object the builder holds as its content view, so rebuilding and
     * re-posting under notificationId shows the new wifi icon and text. This relies on
     * showNotification() having set the builder and manager. When wifi is on with no name, the
     * label falls back to the on string.
     */
    private void updateWifiNotification(boolean state, String ssid) {
        if (remoteViews == null) return;
        if (state) {
            remoteViews.setImageViewResource(R.id.ivWifi, R.drawable.ic_wifi_notification);
            if (TextUtils.isEmpty(ssid)) {
                remoteViews.setTextViewText(R.id.tvWifi, getString(R.string.on));
            } else {
                remoteViews.setTextViewText(R.id.tvWifi, ssid);
            }
        } else {
            remoteViews.setImageViewResource(R.id.ivWifi, R.drawable.ic_no_wifi_notification);
            remoteViews.setTextViewText(R.id.tvWifi, getString(R.string.off));
        }
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    private void registerWifiStateReceiver() {
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiStateReceiver, filter);
    }

    private void unregisterWifiStateReceiver() {
        if (remoteViews != null) unregisterReceiver(wifiStateReceiver);
    }

    /**
     * Called both from onDestroy and from the cancel action. It removes the notification and stops
     * wifi updates but leaves the action receiver registered, so a later start action can post the
     * notification again.
     */
    private void cancelNotification() {
        if (notificationManager != null) notificationManager.cancel(notificationId);
        unregisterWifiStateReceiver();
    }

    /**
     * Opens the splash screen as the root of a fresh task. The method is static and takes its
     * context as a parameter, so it needs no service instance.
     */
    public static Intent buildSplashIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Each screen button gets its own activity PendingIntent. They share request code 0 but target
     * different activity classes, so they stay distinct, and FLAG_UPDATE_CURRENT refreshes the
     * extras of an existing one. The wifi button instead sends a broadcast to
     * ChangeWifiStateReceiver with request code 1.
     */
    private void bindNotificationClicks(RemoteViews remoteViews) {
        Intent boostIntent = new Intent(this, NetworkBoostActivity.class);
        boostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boostIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        boostIntent.putExtra(getString(R.string.intent_id), getString(R.string.from_notification));
        PendingIntent pendingIntentBoost = PendingIntent.getActivity(this, 0, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent detectIntent = new Intent(this, NetworkDetectActivity.class);
        detectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        detectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        detectIntent.putExtra(getString(R.string.intent_id), getString(R.string.from_notification));
        PendingIntent pendingIntentDetect = PendingIntent.getActivity(this, 0, detectIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent moreIntent = new Intent(this, SettingActivity.class);
        moreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        moreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        moreIntent.putExtra(getString(R.string.intent_id), getString(R.string.from_notification));
        PendingIntent pendingIntentMore = PendingIntent.getActivity(this, 0, moreIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent speedIntent = new Intent(this, DisplaySpeedActivity.class);
        speedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        speedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        speedIntent.putExtra(getString(R.string.intent_id), getString(R.string.from_notification));
        PendingIntent pendingIntentSpeed = PendingIntent.getActivity(this, 0, speedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.rlWifiOnOff, PendingIntent.getBroadcast(this, 1, new Intent(this, ChangeWifiStateReceiver.class), 0));
        remoteViews.setOnClickPendingIntent(R.id.rlBoost, pendingIntentBoost);
        remoteViews.setOnClickPendingIntent(R.id.rlDetect, pendingIntentDetect);
        remoteViews.setOnClickPendingIntent(R.id.rlSpeed, pendingIntentSpeed);
        remoteViews.setOnClickPendingIntent(R.id.rlMore, pendingIntentMore);

        // On O and later the boost button is hidden when usage-stats permission is missing. The
        // check runs only while the notification is built, so permission granted later shows the
        // button only after the next showNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtils.hasUsageStatsPermission(getApplicationContext())) {
                remoteViews.setViewVisibility(R.id.rlBoost, View.GONE);
            }
        }
    }

    /**
     * For the cancel action, removes the notification. For the start action, rebuilds the
     * notification and posts it with the splash screen as its tap target.
     */
    private final BroadcastReceiver notificationActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case "action_cancel_notification":
                    cancelNotification();
                    break;
                case "action_start_notification":
                    showNotification(getApplicationContext(), buildSplashIntent(getApplicationContext()));
                    break;
            }
        }
    };

    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equalsIgnoreCase(WifiManager.WIFI_STATE_CHANGED_ACTION)) handleWifiStateChange(intent);
        }
    };

    /**
     * Only the ENABLED and DISABLED states change the notification. The transitional enabling and
     * disabling states, and a missing extra that reads as -1, are ignored.
     */
    private void handleWifiStateChange(Intent intent) {
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
        if (WifiManager.WIFI_STATE_ENABLED == wifiState) {
            // Give the connection time to come up before reading the SSID
            SystemClock.sleep(2000);
            WifiInfo wifiInfo = WifiUtils.getWifiManager().getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // A blank SSID falls back to the active network's extra info, or to null, which
                // shows the on text. An SSID containing unknown is swapped for the active network
                // name when there is one. Any other SSID is shown as given.
                if (StringUtil.isBlank(ssid)) {
                    String activeNetworkName = getActiveNetworkName();
                    if (!StringUtil.isBlank(activeNetworkName))
                        updateWifiNotification(true, activeNetworkName);
                    else updateWifiNotification(true, null);
                } else if (ssid.contains("unknown") && !StringUtil.isBlank(getActiveNetworkName())) {
                    updateWifiNotification(true, getActiveNetworkName());
                } else {
                    updateWifiNotification(true, ssid);
                }
            } else {
                updateWifiNotification(true, null);
            }
        } else if (WifiManager.WIFI_STATE_DISABLED == wifiState) {
            updateWifiNotification(false, null);
        }
    }

    /**
     * Returns the active network's extra info only when that network is connected, otherwise null.
     * Callers treat a blank result as having no name.
     */
    private String getActiveNetworkName() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return null;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected ? activeNetwork.getExtraInfo() : null;
    }

    /**
     * When smart_lock is on, each unlock clears is_unlocked and opens LockActivity. It needs
     * NEW_TASK because a receiver context has no task of its own. When smart_lock is off,
     * is_unlocked is set to true and nothing is shown.
     */
    private BroadcastReceiver lockReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean enabled = AppPref.getInstance(getApplicationContext()).getValue("smart_lock", AppConstants.smartLockDefault);
            if (enabled) {
                Intent activityIntent = new Intent(context, LockActivity.class);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_USER_PRESENT)) {
                    AppPref.getInstance(getApplicationContext()).setValue("is_unlocked", false);
                    context.startActivity(activityIntent);
                }
            } else {
                AppPref.getInstance(getApplicationContext()).setValue("is_unlocked", true);
            }
        }
    };
}
