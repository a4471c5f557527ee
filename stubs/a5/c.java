package a5;

/** Stand-in for a Firebase internal under the name the code uses (private or renamed in the served artifact): only the members this project calls. Component: its factory. */
public class c {
    public final f_2 f;

    public c(f_2 f) {
        this.f = f;
    }
}
