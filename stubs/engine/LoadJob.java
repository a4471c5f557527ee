/** Stand-in for Glide's EngineJob (package-private in Glide): only the members this project calls. */
package engine;

public class LoadJob {
}
