package v2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. SQLiteEventStore.Function. */
public interface f_2 {
    Object apply(Object input);
}
