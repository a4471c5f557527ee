/** Stand-in for the Yandex ads ad-cache load task (under the name the code uses; not served by any registry): only the members this project calls. */
package adloading;

public class AdLoadTask {
    public Object cache;
    public Object request;
    public Object ad;
}
