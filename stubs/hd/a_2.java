/** Stand-in for a queued state singleton (kotlinx internals, unattributed). */
package hd;

public final class a_2 extends d {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
