package com.google.android.gms.measurement.api;

import android.os.Bundle;

/**
 * Stand-in for Google's AppMeasurementSdk (play-services-measurement-api, not on the class path):
 * only the members this project calls; events go nowhere.
 */
public class AppMeasurementSdk {

    /** Logs an event with the given origin, name and parameters (no-op here). */
    public void logEvent(String origin, String name, Bundle params) {
    }
}
