package r2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. LogEventDropped.Reason. */
public enum c {
    INVALID_PAYLOD
}
