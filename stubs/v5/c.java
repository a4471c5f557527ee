package v5;

/** Stand-in for a Firebase internal under the name the code uses (private or renamed in the served artifact): only the members this project calls. GlobalLibraryVersionRegistrar: its shared instance. */
public class c {
    public static volatile c b;

    public c(int tag) {
    }
}
