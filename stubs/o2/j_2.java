package o2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. TransportContext: backend name, extras, priority. */
public class j_2 {
    public final String a;
    public final byte[] b;
    public final l2.d c;

    public j_2(String a, byte[] b, l2.d c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
