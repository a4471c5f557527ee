package handlers;

/** Stand-in for a myTracker SDK callback interface (renamed; not served by any registry): only the members this project implements. */
public interface AdapterHandler {
    void a(Object request, Object isAnonymous, Object data);
}
