package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Stand-in for datatransport's AlarmManagerSchedulerBroadcastReceiver (not on the class path): only the static the code reads, under the name it uses. */
public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
