package reactive;

/** Stand-in for RuStore's reactive single observer under its second name (not served by any registry). */
public interface SingleObserver extends SourceObserver {
}
