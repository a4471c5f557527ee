package u2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. Uploader: its event store and its client-health store. */
public class e {
    public Object c_3;
    public Object i;
}
