package v2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. EventStoreConfig: the load batch size. */
public class a_2 {
    public final int b;

    public a_2(int b) {
        this.b = b;
    }
}
