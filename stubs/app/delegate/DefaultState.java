/** Stand-in for a no-argument library object that a loader factory creates and drops. */
package app.delegate;

public final class DefaultState {
}
