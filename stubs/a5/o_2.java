/** Stand-in for an exception thrown on an unexpected value (unattributed). */
package a5;

public class o_2 extends RuntimeException {
}
