package t5;

/** Stand-in for a Firebase internal under the name the code uses (private or renamed in the served artifact): only the members this project calls. */
public class e {
}
