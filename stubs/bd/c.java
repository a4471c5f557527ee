package bd;

/** Stand-in for RuStore's task failure listener (ru.rustore.sdk.core.tasks.OnFailureListener, not served by any registry): only the members this project calls. */
public interface c {
    /** Called on the main thread when the task fails. */
    void onFailure(Throwable error);
}
