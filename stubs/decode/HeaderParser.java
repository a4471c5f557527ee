/** Stand-in for Glide's ImageHeaderParser as TaggedTask's image readers call it (renamed members): only the members this project calls. */
package decode;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface HeaderParser {
    ImageType getType(InputStream stream) throws IOException;

    /** Whether the stream carries this parser's marker. */
    boolean hasMarker(InputStream stream, ArrayPool pool) throws IOException;

    /** Whether the buffer carries this parser's marker. */
    boolean bufferHasMarker(ByteBuffer buffer, ArrayPool pool) throws IOException;
}
