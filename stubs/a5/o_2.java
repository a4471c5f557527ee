/** Stand-in for an R8-renamed exception thrown on an unexpected value (unattributed). */
package a5;

public class o_2 extends RuntimeException {
}
