package n1;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. EventInternal and its builder: metadata entries. */
public class t2_2 {
    public final Map<String, String> metadata = new HashMap<>();

    public t2_2 c() {
        t2_2 copy = new t2_2();
        copy.metadata.putAll(metadata);
        return copy;
    }

    public void b(String name, String value) {
        metadata.put(name, value);
    }
}
