/*
 * Wraps runtime-permission checks and requests, and shows a custom dialog that explains a
 * permission before it is asked for. The dialog lives in a static field shared by
 * showPermissionDialog, its two button handlers and dismissPermissionDialog, so only the most
 * recently shown one is tracked. Each button dismisses that dialog before running the caller's
 * listener. shouldShowRationale looks only at the first permission not yet granted, and
 * hasUsageStatsPermission checks the usage-stats app-op rather than a manifest permission.
 */
package com.symedor.wifidoctor.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.utils.logging.DebugLog;

public class PermissionUtils {
    /**
     * Holds the latest dialog; a new showPermissionDialog call replaces it without dismissing the
     * previous one.
     */
    private static Dialog permissionDialog;

    /**
     * True only when every permission is granted; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The outcome arrives in the activity's permission-result callback, tagged with requestId.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestId) {
        ActivityCompat.requestPermissions(activity, permissions, requestId);
    }

    public static void showPermissionDialog(Activity activity, String msg, String purposemsg,
                                            final View.OnClickListener allowListener, final View.OnClickListener skipListener) {
        permissionDialog = new Dialog(activity);
        permissionDialog.setContentView(R.layout.dialog_external_permisions);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = permissionDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            // Replaces the window's default background with a transparent one.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Overrides the MATCH_PARENT width with 90% of AppConstants.screenWidth, e.g. 1080 -
            // 108 = 972 pixels.
            lp.width = (AppConstants.screenWidth - (AppConstants.screenWidth / 10));
            window.setAttributes(lp);
        }

        TextView tvAllow = permissionDialog.findViewById(R.id.tvAllow);
        TextView tvSkip = permissionDialog.findViewById(R.id.tvSkip);
        TextView tvPermissionMsg = permissionDialog.findViewById(R.id.tvPermissionMsg);
        TextView tvPurposePermissionMsg = permissionDialog.findViewById(R.id.tvPurposePermissionMsg);
        tvPermissionMsg.setText(msg);
        // A null or empty purpose message hides its view entirely.
        if (!TextUtils.isEmpty(purposemsg)) {
            tvPurposePermissionMsg.setText(purposemsg);
        } else {
            tvPurposePermissionMsg.setVisibility(View.GONE);
        }
        // Back and outside touches do nothing, so the dialog closes only through a button or
        // dismissPermissionDialog.
        permissionDialog.setCancelable(false);
        tvAllow.setOnClickListener((v) -> onAllowClick(allowListener, v));
        tvSkip.setOnClickListener(v -> onSkipClick(skipListener, v));
        permissionDialog.show();
    }

    private static void onAllowClick(final View.OnClickListener allowListener, View v) {
        // Dismisses the static dialog, i.e. the latest one shown; the listener must be non-null.
        permissionDialog.dismiss();
        allowListener.onClick(v);
    }

    private static void onSkipClick(final View.OnClickListener skipListener, View view) {
        permissionDialog.dismiss();
        skipListener.onClick(view);
    }

    public static void dismissPermissionDialog() {
        try {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            // Logs and clears the reference even when no dialog was showing.
            DebugLog.warn("hideDialogWhenDeniedPermission", "dismiss");

            permissionDialog = null;

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns the first permission not granted, or "" when all are granted.
     */
    private static String findDeniedPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return "";
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        // Runtime permissions exist from Marshmallow onward, so older versions always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String deniedPermission = findDeniedPermission(activity, permissions);
            // The empty string from findDeniedPermission means everything is granted, so no
            // rationale is needed.
            return !TextUtils.isEmpty(deniedPermission)
                    && activity.shouldShowRequestPermissionRationale(deniedPermission);
        }
        return false;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_DEFAULT and the other modes are treated as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
