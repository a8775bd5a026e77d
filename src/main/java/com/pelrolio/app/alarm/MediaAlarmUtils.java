package com.pelrolio.app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The sleep timer of the players: a broadcast of the given action at the given time.
 */
public class MediaAlarmUtils {

    /**
     * Sends a broadcast with action at triggerAtMillis (wall clock), replacing an earlier timer
     * of the same action and requestCode.
     */
    public static void setAlarmTimer(Context context, long triggerAtMillis, String action, int requestCode) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
}
