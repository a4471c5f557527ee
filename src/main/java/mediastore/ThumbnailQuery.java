package mediastore;

import android.database.Cursor;
import android.net.Uri;

/** Looks up thumbnail rows for a media Uri. */
public interface ThumbnailQuery {
  /**
   * Returns a cursor the caller must close; the result may be null.
   */
  Cursor query(Uri mediaPath);
}
