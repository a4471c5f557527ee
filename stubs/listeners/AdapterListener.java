package listeners;

import java.util.List;

/** Stand-in for a myTracker SDK callback interface (renamed; not served by any registry): only the members this project implements. */
public interface AdapterListener {
    void a(List units);
}
