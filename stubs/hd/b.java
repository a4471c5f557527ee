/** Stand-in for an R8-renamed queued state (kotlinx internals, unattributed). */
package hd;

public class b extends d {
}
