/** Stand-in for Kotlin's internal SuspendLambda under the name the code uses (not public API). */
package na;

public abstract class i_2 {
}
