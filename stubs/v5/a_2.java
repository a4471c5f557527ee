package v5;

/** Stand-in for a Firebase internal under the name the code uses (private or renamed in the served artifact): only the members this project calls. LibraryVersion: name and version. */
public class a_2 {
    public final String a;
    public final String b;

    public a_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
