package bd;

/** Stand-in for RuStore's task success listener (ru.rustore.sdk.core.tasks.OnSuccessListener, not served by any registry): only the members this project calls. */
public interface d<T> {
    /** Called on the main thread with the task's result. */
    void onSuccess(T result);
}
