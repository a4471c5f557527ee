/** Stand-in for Kotlin's internal SuspendLambda under its R8 name (not public API). */
package na;

public abstract class i_2 {
}
