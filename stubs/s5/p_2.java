package s5;

/**
 * Stand-in for a RuStore class (not served by any registry) that the update code hands
 * on as the app-update manager: only its kind.
 */
public class p_2 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }
}
