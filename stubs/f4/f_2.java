/** Stand-in for an R8-renamed Material class (unattributed field-pair source): only the members this project calls. */
package f4;

public class f_2 {
}
