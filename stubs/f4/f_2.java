/** Stand-in for a Material class (unattributed field-pair source): only the members this project calls. */
package f4;

public class f_2 {
}
