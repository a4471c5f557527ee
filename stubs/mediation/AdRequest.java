/** Stand-in for the Yandex ads ad-cache request key (under the name the code uses; not served by any registry): only the members this project calls. */
package mediation;

public class AdRequest {
    public Object id;
}
