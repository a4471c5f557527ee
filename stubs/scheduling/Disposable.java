package scheduling;

/** Stand-in for RuStore's reactive Disposable (not served by any registry). */
public interface Disposable {
    void dispose();
}
