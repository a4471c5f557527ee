/** Glide's public BitmapPool under the name this project uses. */
package app.image;

public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
