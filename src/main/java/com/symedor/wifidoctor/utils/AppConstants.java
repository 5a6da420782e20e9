/*
 * Holds app-wide static state, string keys and default flags that other classes read and assign
 * directly, with no synchronization. Its static initializer calls
 * BaseApplication.getInstance().getPackageName(), so this class must not be loaded before that
 * instance is available.
 */
package com.symedor.wifidoctor.utils;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.datalayers.model.Consent;

import java.util.Arrays;
import java.util.List;

public class AppConstants {
    public static Consent consent;
    public static boolean isFirstLaunch;
    /**
     * Both screen sizes stay 0 until some other code assigns them. DialogUtils sizes most of its
     * dialogs from screenWidth.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static String appDataSentKey = "appDataFileSent";
    public static String lastAppVersionKey = "lastAppVersion";
    public static String launchedFromNotifKey = "launchedFromNotif";
    static String dataFileName = "adDataFile";
    public static String appleComputerVendor = "APPLE COMPUTER, INC.";
    public static String microsoftVendor = "Microsoft";
    public static String googleVendor = "Google, Inc.";
    public static String appleVendor = "Apple, Inc.";
    public static boolean smartLockDefault = true;
    public static boolean notificationToggleDefault = true;
    public static boolean uninstallReminderDefault = true;
    public static boolean realTimeProtectionDefault = true;
    public static boolean isLocationAlertEnabled = true;

    /**
     * This is a fixed-size list from Arrays.asList. Its first entry is this app's own package
     * name, read when the class loads, followed by fixed package ids.
     */
    public static final List<String> trustedPackages = Arrays.asList(BaseApplication.getInstance().getPackageName(), "com.android.vending", "com.easyx.coolermaster", "com.netqin.aotkiller",
            "com.netqin.mobileguard", "com.netqin.mm", "com.zrgiu.antivirus", "com.netqin.ps", "com.nqmobile.battery", "com.picoo.newlynx", "com.picoo.antivirus",
            "com.nqmobile.antivirus20"
    );
}
