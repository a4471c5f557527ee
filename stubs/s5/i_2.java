package s5;

import androidx.collection.ArrayMap;

/** Stand-in for a Firebase internal under the name the code uses (private or renamed in the served artifact): only the members this project calls. Firebase Messaging's RequestDeduplicator: the requests in flight. */
public class i_2 {
    public final Object b = new ArrayMap<String, Object>();
}
