package y2;

/** Stand-in for a Google datatransport internal under its R8 name (the artifact is not on the class path): only the members this project calls. PriorityMapping.valueOf, through priority.PriorityMapping of the first commit. */
public class a_2 {
    public static l2.d b(int value) {
        return l2.d.valueOf(priority.PriorityMapping.fromValue(value).name());
    }
}
