package com.symedor.wifidoctor.application;

import android.app.Application;

import com.symedor.wifidoctor.application.di.AppComponent;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.datalayers.storage.Database;
import com.symedor.wifidoctor.utils.AppUtils;

import java.io.IOException;

/**
 * Application class: keeps the process-wide instance, serves as the app component, records whether
 * the app came from the store and copies the vendor database on first start.
 */
public class BaseApplication extends Application implements AppComponent {

    /**
     * Set once the application has been created; the push service reads it.
     */
    public static boolean applicationUp = false;
    private static final int NOTIFICATION_ID = 4242;
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance and getAppComponent return null only before this line runs.
        instance = this;
        applicationUp = true;
        // Stored on every start, so the flag follows the current install.
        AppPref.getInstance(this).setValue("IS_FROM_PLAY_STORE", AppUtils.isInstalledFromStore(this));
        // The copy runs only while the "oui" database file is absent. A failed copy is logged, and
        // the check runs again on the next start.
        if (!getDatabasePath("oui").exists()) {
            try {
                new Database(this).copyDbToDevice(Database.DB_NIC);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return instance;
    }

    public boolean isNetworkAvailable() {
        return AppUtils.isConnectedToInternet(this);
    }

    /**
     * Id under which the scheduled app notification is shown, so a new one replaces the last.
     */
    public int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
