/** Stand-in for a library value with an ordering field (a), unattributed: only the members this project calls. */
package k3;

public class l_2 {
    public int a;
}
