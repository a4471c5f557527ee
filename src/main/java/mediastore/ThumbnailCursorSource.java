package mediastore;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Looks up the mini thumbnail row of one image or video on the external volume.
 */
public final class ThumbnailCursorSource implements ThumbnailQuery {
  public static final String[] imageProjection = {
    MediaStore.Images.Thumbnails.DATA,
  };
  public static final String[] videoProjection = {
    MediaStore.Video.Thumbnails.DATA,
  };

  /**
   * Only this kind selects image thumbnails; any other value, unknown ones included, falls through
   * to the video branch.
   */
  private static final int IMAGES = 0;

  public final int kind;
  public final ContentResolver resolver;

  public ThumbnailCursorSource(ContentResolver resolver, int kind) {
    this.kind = kind;
    this.resolver = resolver;
  }

  /**
   * Query for the mini thumbnail of a media item. Kind {@code 0} queries image thumbnails, any
   * other kind queries video thumbnails.
   *
   * @param mediaPath The media's Uri in the MediaStore; its last path segment is the media id.
   * @return Cursor over the thumbnail's "_data" column.
   */
  @Override
  public Cursor query(Uri mediaPath) {
    // Get a query string for the Uri.
    String mediaId = mediaPath.getLastPathSegment();
    // The id is bound through "?" rather than concatenated, so the provider handles its quoting.
    String[] args = new String[] {mediaId};

    Cursor result;
    switch (this.kind) {
      case IMAGES:
        // The KIND constant is an int and goes straight into the selection; only the id is a bound
        // argument.
        result =
            resolver.query(
                MediaStore.Images.Thumbnails.getContentUri(
                    MediaStore.VOLUME_EXTERNAL), // URI to the table
                imageProjection, // Fields to read
                MediaStore.Images.Thumbnails.KIND
                    + " = "
                    + MediaStore.Images.Thumbnails.MINI_KIND
                    + " AND "
                    + MediaStore.Images.Thumbnails.IMAGE_ID
                    + " = ?",
                args, // Selection arguments
                null); // Sort order
        break;
      default:
        result =
            resolver.query(
                MediaStore.Video.Thumbnails.getContentUri(
                    MediaStore.VOLUME_EXTERNAL), // URI to the table
                videoProjection, // Fields to read
                MediaStore.Video.Thumbnails.KIND
                    + " = "
                    + MediaStore.Video.Thumbnails.MINI_KIND
                    + " AND "
                    + MediaStore.Video.Thumbnails.VIDEO_ID
                    + " = ?",
                args, // Selection arguments
                null); // Sort order
        break;
    }
    // May be null if the provider can't be reached. Otherwise the caller owns the cursor and must
    // close it.
    return result;
  }
}
