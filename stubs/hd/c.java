/** Stand-in for a queued state (kotlinx internals, unattributed). */
package hd;

public class c extends d {
}
