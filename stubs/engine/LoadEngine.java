/** Stand-in for Glide's Engine (renamed): only the members this project calls. */
package engine;

public class LoadEngine {
}
