/** Stand-in for RuStore reactive's Disposable under the name the code uses (not served by any registry). */
package jd;

public interface h_2 {
    void dispose();
}
