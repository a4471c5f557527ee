package y2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. PriorityMapping.valueOf, through the project's priority.PriorityMapping. */
public class a_2 {
    public static l2.d b(int value) {
        return l2.d.valueOf(priority.PriorityMapping.fromValue(value).name());
    }
}
