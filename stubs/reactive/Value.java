package reactive;

/** Stand-in for the subscription handle RuStore's reactive observers receive first (not served by any registry). */
public interface Value {
}
