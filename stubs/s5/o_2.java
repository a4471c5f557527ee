package s5;

/** Stand-in for a Firebase internal under the name the code uses (private or renamed in the served artifact): only the members this project calls. The JSON data encoder of Firebase Messaging events. */
public class o_2 {
    public static ac.a_2 a;
}
