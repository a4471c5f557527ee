/** Stand-in for a library's listener list, under the name the code uses: only the members this project calls. */
package listeners;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResultCallback;

public class ListenerRegistry {
    public final List<ResultCallback> listeners = new ArrayList<>();
}
