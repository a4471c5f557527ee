package app.metrics;

/** Stand-in for RuStore metrics' database helper (not served by any registry): the lazily opened database. */
public final class MetricsDatabaseHelper {
    /** A kotlin.Lazy of the SQLiteDatabase. */
    public final Object database;

    public MetricsDatabaseHelper(Object database) {
        this.database = database;
    }
}
