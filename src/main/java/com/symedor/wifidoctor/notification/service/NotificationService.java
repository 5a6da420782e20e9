/*
 * Each start sets one repeating RTC alarm that broadcasts to NotificationReceiver, first a day
 * from now and then daily, and then stops the service at once.
 */
package com.symedor.wifidoctor.notification.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.symedor.wifidoctor.notification.receiver.NotificationReceiver;

/**
 * Schedules the daily app notification; NotificationReceiver shows it when the alarm fires.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Request code 0 and an equal intent give the same PendingIntent each time, so a later
        // start replaces the alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
