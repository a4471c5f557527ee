package v5;

import java.util.Set;

/** Stand-in for a Firebase internal under the name the code uses (private or renamed in the served artifact): only the members this project calls. DefaultUserAgentPublisher: the library versions it reports. */
public class b {
    public final Set a;
    public final c b;

    public b(Set a, c b) {
        this.a = a;
        this.b = b;
    }
}
