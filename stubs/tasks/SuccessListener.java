package tasks;

/** Stand-in for RuStore's task success listener under its second name (not served by any registry). */
public interface SuccessListener extends bd.d<Object> {
}
