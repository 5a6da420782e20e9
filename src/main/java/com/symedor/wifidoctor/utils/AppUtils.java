/*
 * Static helpers that read system services, open system and store screens, post notifications and
 * work out the network boost. Boost state lives in AppPref: recordBoostTime writes the time, and
 * shouldBoost compares it with a one-hour interval. checkBoostReminder combines shouldBoost with
 * the reminder setting to open the boost card. The app-list helpers go through the application's
 * PackageManager, so they need no context argument.
 */
package com.symedor.wifidoctor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.datalayers.model.AppInformation;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;

import java.util.ArrayList;

/**
 * Helpers shared by the screens, services and receivers: network state, system settings screens,
 * the store page, notifications and the network boost.
 */
public class AppUtils {

    /**
     * A missing value counts as on in checkBoostReminder.
     */
    public static final String BOOST_REMINDER_KEY = "boost_reminder";
    /**
     * Holds the time of the last boost in epoch milliseconds, written by recordBoostTime.
     */
    private static final String LAST_BOOST_KEY = "last_boost_time";
    /**
     * Boosting is offered again once this long has passed since the last boost.
     */
    private static final long BOOST_INTERVAL = 60 * 60 * 1000L;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give null, which the callers below treat as
        // not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnectedToInternet(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type of the active network, or -1 without one.
     */
    public static int getActiveNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Compare the result with ConnectivityManager.TYPE_WIFI or TYPE_MOBILE; -1 means there is
        // no active network.
        return info == null ? -1 : info.getType();
    }

    /**
     * 2, 3 or 4 for a 2G, 3G or 4G mobile network; 0 when the generation is not known.
     */
    public static int getMobileNetworkGeneration(NetworkInfo info) {
        // Example: subtype NETWORK_TYPE_HSPAP returns 3. Any subtype not listed, such as
        // NETWORK_TYPE_NR or NETWORK_TYPE_UNKNOWN, falls to 0.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 0;
        }
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String getWlanMacAddress() {
        return WifiUtils.getWifiManager().getConnectionInfo().getMacAddress();
    }

    /**
     * Inflates the layout into a new frame, which the caller sets as its content.
     */
    public static View inflateLayoutInFrame(Activity activity, int layoutId) {
        FrameLayout frame = new FrameLayout(activity);
        // attachToRoot true makes the inflated views children of the frame, with their layout
        // params resolved against a FrameLayout.
        LayoutInflater.from(activity).inflate(layoutId, frame, true);
        return frame;
    }

    public static boolean isInstalledFromStore(Context context) {
        // The literal is the receiver of equals, so a sideloaded app, whose installer name is
        // null, gives false rather than throwing.
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry the system will return. The match is by fully
        // qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void openPlayStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed because context may be a service or receiver, which can start an activity only
        // into a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        // The package: URI selects this app's own details page. The result comes back through
        // onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
    }

    public static void requestLocationEnable(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public static void openUsageAccessSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    public static void showNotification(Context context, String channelId, int notificationId, String title, String description, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so each call
            // may create it. The channel takes the title as its name.
            manager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The notification id doubles as the request code, so notifications with different ids
        // keep separate pending intents. FLAG_UPDATE_CURRENT refreshes the extras of the one with
        // the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(description)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // Posting again with the same id replaces the shown notification instead of adding
        // another.
        manager.notify(notificationId, notification);
    }

    /**
     * Installed apps, other than the trusted ones, that ask for a network permission and were
     * installed more than a minute ago.
     */
    public static ArrayList<AppInformation> getNetworkAppList() {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        ArrayList<AppInformation> apps = new ArrayList<>();
        // Flags 0 lists every installed app, system ones included. The conditions are checked left
        // to right, so the trusted-package lookup runs before any PackageManager query.
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            if (!AppConstants.trustedPackages.contains(info.packageName)
                    && AppInformation.requestsNetworkPermission(packageManager, info.packageName)
                    && AppInformation.isInstalledEarlier(packageManager, info.packageName)) {
                apps.add(getAppInformation(info.packageName));
            }
        }
        return apps;
    }

    public static int getNetworkAppCount() {
        // Builds the whole list just to count it, so it costs as much as getNetworkAppList.
        return getNetworkAppList().size();
    }

    /**
     * Label, icon and network permission of an installed package, or null for an unknown one.
     */
    public static AppInformation getAppInformation(String packageName) {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        try {
            // Throws NameNotFoundException for a package that is not installed, which the catch
            // turns into null.
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            AppInformation app = new AppInformation();
            app.packageName = packageName;
            app.label = packageManager.getApplicationLabel(info).toString();
            app.icon = packageManager.getApplicationIcon(info);
            // Uses the same check as the filter in getNetworkAppList, so apps taken from that list
            // come back with it set.
            app.permissionGranted = AppInformation.requestsNetworkPermission(packageManager, packageName);
            return app;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean shouldBoost(AppPref appPref) {
        // A missing time reads as 0, so the first check after install is due. Example: last boost
        // at 10:00 and now 10:30 gives 1,800,000 ms, below 3,600,000, so false. At 11:00 the gap
        // is exactly one hour, and the >= makes it true.
        return System.currentTimeMillis() - appPref.getValue(LAST_BOOST_KEY, 0L) >= BOOST_INTERVAL;
    }

    /**
     * Records the time of the boost; the boost screen closes the selected apps itself.
     */
    public static void recordBoostTime(Activity activity, ArrayList<AppInformation> apps) {
        AppPref.getInstance(activity).setValue(LAST_BOOST_KEY, System.currentTimeMillis());
    }

    /**
     * The boost percentage: the summed priorities of the selected apps.
     */
    public static int getTotalPriority(ArrayList<AppInformation> apps) {
        // Position -1 matches no index, so every app counts by its own isSelected.
        return getTotalPriorityWith(apps, -1, false);
    }

    /**
     * The boost percentage with the app at position selected or not as given.
     */
    public static int getTotalPriorityWith(ArrayList<AppInformation> apps, int position, boolean selected) {
        int total = 0;
        for (int i = 0; i < apps.size(); i++) {
            // Example: priorities 10, 20, 30 with selections true, false, true give 40. Position 1
            // with selected true gives 60, and position 0 with selected false gives 30.
            if (i == position ? selected : apps.get(i).isSelected) {
                total += apps.get(i).appPriority;
            }
        }
        return total;
    }

    /**
     * Shows the boost card when the reminder setting is on and the network is due a boost.
     */
    public static void checkBoostReminder(Context context) {
        AppPref appPref = AppPref.getInstance(context);
        // Both checks must pass. The reminder stays on until a stored false turns it off.
        if (appPref.getValue(BOOST_REMINDER_KEY, true) && shouldBoost(appPref)) {
            Intent intent = new Intent(context, TransparentActivity.class);
            // Needed because this can run from a non-activity context, which may start an activity
            // only into a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Marks this launch as a boost request for TransparentActivity.
            intent.putExtra("to_boost", true);
            context.startActivity(intent);
        }
    }
}
