package transport;

/**
 * Stand-in for com.google.android.datatransport.Priority (renamed; the artifact is not on the class
 * path): the constants the code names.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
