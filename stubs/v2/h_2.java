package v2;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. SQLiteEventStore; the store is not on this device, so it is plain. */
public class h_2 {
    public a_2 e;

    public ArrayList p(SQLiteDatabase database, o2.j_2 context, int limit) {
        return new ArrayList();
    }

    public static String s(Iterable ids) {
        StringBuilder text = new StringBuilder("(");
        for (Object id : ids) {
            text.append(text.length() > 1 ? "," : "").append(id);
        }
        return text.append(')').toString();
    }

    public SQLiteDatabase m() {
        return null;
    }

    public void q(long count, r2.c reason, String logSource) {
    }
}
