/** Stand-in for datatransport's SQLiteEventStore (transport-runtime is not on the class path): only the members this project calls. */
package store;

import android.database.sqlite.SQLiteDatabase;

public class SqliteStore implements EventStore {
    private final SQLiteDatabase database;

    public SqliteStore(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
