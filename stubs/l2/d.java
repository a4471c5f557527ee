package l2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. Priority. */
public enum d {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
