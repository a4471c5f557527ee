/** Stand-in for Kotlin's Continuation as the compiled flow code passes it on (a distinct type, so Kotlin does not read the call as a suspend call). */
package continuations;

public interface Continuation {
}
