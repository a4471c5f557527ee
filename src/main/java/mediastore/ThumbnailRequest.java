package mediastore;

import app.image.ContentCallback;

import android.content.ContentResolver;

import java.util.ArrayList;

/**
 * Groups what one thumbnail load needs: the lookup, callback, resolver and buffers.
 */
public final class ThumbnailRequest {
  public final ThumbnailQuery query;
  public final ContentCallback callback;
  public final ContentResolver resolver;
  public final ArrayList items;

  public ThumbnailRequest(
      ArrayList buffers,
      ThumbnailQuery query,
      ContentCallback callback,
      ContentResolver resolver) {
    this.query = query;
    this.callback = callback;
    this.resolver = resolver;
    // Stores the caller's list itself, so later changes to buffers show up in items.
    items = buffers;
  }
}
