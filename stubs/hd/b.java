/** Stand-in for a queued state (kotlinx internals, unattributed). */
package hd;

public class b extends d {
}
