package reactive;

/** Stand-in for the upstream subscription RuStore hands to its timeout observer (not served by any registry). */
public interface Subscription {
}
