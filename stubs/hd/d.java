/** Stand-in for an R8-renamed queued state base class (kotlinx internals, unattributed). */
package hd;

public abstract class d {
}
