package o2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. TransportContext.Builder. */
public class i_2 {
    public String a;
    public byte[] b;
    public l2.d c;

    public j_2 a() {
        return new j_2(a, b, c);
    }
}
