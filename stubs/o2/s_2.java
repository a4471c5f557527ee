package o2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. TransportContext.builder() with the default priority. */
public class s_2 {
    public static i_2 a() {
        i_2 builder = new i_2();
        builder.c = l2.d.DEFAULT;
        return builder;
    }
}
