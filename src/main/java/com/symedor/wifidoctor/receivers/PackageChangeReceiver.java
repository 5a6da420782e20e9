/*
 * Reacts to package install and removal broadcasts by opening TransparentActivity with the
 * affected package name. Each action is gated by its own pref, and this app's own package is
 * skipped. The action decides both which pref is read and the "package_added" flag passed on, so
 * the activity receives whether the package was installed or removed.
 */
package com.symedor.wifidoctor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.screens.transparent.TransparentActivity;
import com.symedor.wifidoctor.utils.AppConstants;
import com.symedor.wifidoctor.utils.logging.DebugLog;

public class PackageChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "PackageChangeReceiver";

    /**
     * Opens a transparent activity when another app is installed and the
     * "uninstall_reminder" setting is on, or when another app is removed and the
     * "real_time_protection" setting is on.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.warn(TAG, "intent called");
        // A broadcast without an action is ignored, and actions other than added and removed fall
        // through with no effect.
        if (intent.getAction() == null) return;

        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
            // The default for "uninstall_reminder" comes from AppConstants.uninstallReminderDefault
            // and the default for "real_time_protection" from realTimeProtectionDefault, so a
            // changed constant changes unset prefs.
            boolean isUninstallReminderEnabled = AppPref.getInstance(context).getValue("uninstall_reminder", AppConstants.uninstallReminderDefault);
            if (isUninstallReminderEnabled) {
                // Package broadcasts carry a "package:" URI, so the scheme-specific part is the
                // bare package name; for example, "package:com.example.app" gives
                // "com.example.app".
                String installedAppPackage = intent.getData().getEncodedSchemeSpecificPart();
                // The case-insensitive comparison skips events for this app's own package.
                if (!installedAppPackage.equalsIgnoreCase(context.getPackageName()))
                    launchTransparentActivity(context, true, installedAppPackage);
            }
        } else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED)) {
            boolean isRealTimeProtectionEnabled = AppPref.getInstance(context).getValue("real_time_protection", AppConstants.realTimeProtectionDefault);
            if (isRealTimeProtectionEnabled) {
                // Same extraction as the install branch: the package name taken from the URI's
                // scheme-specific part.
                String removedAppPackage = intent.getData().getEncodedSchemeSpecificPart();
                if (!removedAppPackage.equalsIgnoreCase(context.getPackageName()))
                    launchTransparentActivity(context, false, removedAppPackage);
            }
        }

    }

    /**
     * NEW_TASK is needed to start an activity from a receiver's non-activity context, and
     * CLEAR_TASK clears any existing task of that activity before it starts.
     */
    private void launchTransparentActivity(Context context, boolean isAdded, String packageName) {
        Intent transparentActivityIntent = new Intent(context, TransparentActivity.class);
        transparentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The receiving activity must read these extras under the same key names, so renaming
        // either key here breaks that link.
        transparentActivityIntent.putExtra("package_added", isAdded);
        transparentActivityIntent.putExtra("package_name", packageName);
        context.startActivity(transparentActivityIntent);
    }

}
