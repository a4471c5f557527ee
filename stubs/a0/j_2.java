/** Stand-in for Glide's Poolable key under the name the code uses (members renamed): only the members this project calls. */
package a0;

public interface j_2 {
    /** offer(): returns the key to its pool. */
    void a();
}
