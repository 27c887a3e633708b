/*
 * Each time this receiver gets an alarm broadcast, it shows a quote from GlobalSettings as a
 * notification and logs the event before and after.
 */
package com.cynovio.kidssafe.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver class for processing periodic or repeating alarms
 */
public class AlarmReceiver extends BroadcastReceiver {
    // Debug tag
    private static final String DEBUG_TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        GlobalSettings.Log("Recurring alarm; showing quote.");
        GlobalSettings.sendNotification(GlobalSettings.GetQuote(), context);
        GlobalSettings.LogEvent("alarmquote");
    }
}
