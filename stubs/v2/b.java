package v2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. PersistedEvent: id, context and event. */
public class b {
    public final long a;
    public final o2.j_2 b;
    public final n1.t2_2 c;

    public b(long a, o2.j_2 b, n1.t2_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
