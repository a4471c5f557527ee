/** Stand-in for the Yandex ads ad-cache request key (invented name, not served by any registry): only the members this project calls. */
package mediation;

public class AdRequest {
    public Object id;
}
