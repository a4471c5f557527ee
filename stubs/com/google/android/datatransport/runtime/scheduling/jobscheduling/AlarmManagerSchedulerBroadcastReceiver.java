package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** Stand-in for datatransport's AlarmManagerSchedulerBroadcastReceiver (not on the class path): only the R8-named static the code reads. */
public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
