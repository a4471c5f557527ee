/** Stand-in for Glide's GifDrawable as the drawable transcoder tests for it (renamed): only the members this project calls. */
package animated;

public interface AnimatedDrawable {
}
