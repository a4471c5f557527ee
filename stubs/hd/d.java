/** Stand-in for a queued state base class (kotlinx internals, unattributed). */
package hd;

public abstract class d {
}
