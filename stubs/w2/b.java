package w2;

/** Stand-in for a Google datatransport internal under the name the code uses (the artifact is not on the class path): only the members this project calls. SynchronizationGuard.CriticalSection. */
public interface b {
    Object execute();
}
