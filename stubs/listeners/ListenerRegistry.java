/** Stand-in for an unattributed library's listener list (invented name): only the members this project calls. */
package listeners;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResultCallback;

public class ListenerRegistry {
    public final List<ResultCallback> listeners = new ArrayList<>();
}
