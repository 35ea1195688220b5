// Stands in for datatransport's AlarmManagerSchedulerBroadcastReceiver (Firebase datatransport is not served).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The upload alarm's receiver; a counts the alarms received. No transport backend exists here, so nothing is sent. */
public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    @Override
    public void onReceive(Context context, Intent intent) {
        a++;
    }
}
