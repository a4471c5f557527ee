/** Stand-in for RuStore reactive's Disposable under its R8 name (not served by any registry). */
package jd;

public interface h_2 {
    void dispose();
}
