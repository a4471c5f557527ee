/** Stand-in for an SDK result listener (under the name the code uses; not served by any registry): only the members this project calls. */
package callbacks;

public interface ResultCallback {
    void onResult(Object value);

    void onDone();
}
