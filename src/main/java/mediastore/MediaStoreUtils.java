package mediastore;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

/** Utilities for working with media in the MediaStore. */
public abstract class MediaStoreUtils {

  /**
   * Open a thumbnail in the MediaStore for reading.
   *
   * @param resolver ContentResolver used to open the thumbnail.
   * @param uri Thumbnail's Uri in the MediaStore.
   * @return Thumbnail's AssetFileDescriptor.
   * @throws FileNotFoundException if the provided {@code uri} couldn't be opened.
   */
  public static AssetFileDescriptor openThumbnailDescriptor(ContentResolver resolver, Uri uri)
      throws FileNotFoundException {
    // "r" opens the thumbnail read-only. The null cancellation signal means a blocking open can't
    // be cancelled.
    return resolver.openAssetFileDescriptor(uri, "r", null);
  }
}
