/** Stand-in for Glide's Downsampler decode helpers as TaggedTask's image readers call them (renamed; internal): only the members this project calls. */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapDecoding {
    private BitmapDecoding() {
    }

    /** Decodes the stream with options; reader is the image reader asking. */
    public static Bitmap decode(InputStream stream, BitmapFactory.Options options, Object reader) {
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /** Whether a hardware bitmap is asked for. */
    public static boolean wantsHardware(BitmapFactory.Options options) {
        return options.inPreferredConfig == Bitmap.Config.HARDWARE;
    }

    /** Whether the reader's image needs the SDK-34 software-first workaround (never here). */
    public static boolean needsWorkaround(Object reader) {
        return false;
    }

    /** A hardware copy of bitmap. */
    public static Bitmap toHardware(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.HARDWARE, false);
    }
}
