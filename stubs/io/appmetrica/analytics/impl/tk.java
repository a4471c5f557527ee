package io.appmetrica.analytics.impl;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for an AppMetrica internal (AppMetrica is not on the class path): only the members this project calls; no-ops. */
public final class tk {
    public static boolean a(SQLiteDatabase database) {
        return false;
    }
}
