package io.appmetrica.analytics.impl;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for an AppMetrica internal interface (AppMetrica is not on the class path): only the members this project implements. */
public interface Ao {
    boolean a(SQLiteDatabase database);
}
