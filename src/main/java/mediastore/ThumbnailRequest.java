/*
 * Bundles a ThumbnailQuery, an ArrayPool, a ContentResolver and a list into one request object.
 */
package mediastore;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.content.ContentResolver;

import java.util.ArrayList;

public final class ThumbnailRequest {
  public final ThumbnailQuery query;
  public final ArrayPool callback;
  public final ContentResolver resolver;
  public final ArrayList items;

  public ThumbnailRequest(
      ArrayList buffers,
      ThumbnailQuery query,
      ArrayPool callback,
      ContentResolver resolver) {
    this.query = query;
    this.callback = callback;
    this.resolver = resolver;
    // Keeps the caller's list reference itself, so the caller's later changes show through items.
    items = buffers;
  }
}
