/** Stand-in for an R8-renamed queued state singleton (kotlinx internals, unattributed). */
package hd;

public final class a_2 extends d {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
