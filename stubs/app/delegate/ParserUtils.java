/** Stand-in for Glide's ImageHeaderParserUtils as TaggedTask's image readers call it (renamed; their parsers are not Glide's public type): only the members this project calls. */
package app.delegate;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import decode.HeaderParser;
import util.BufferStream;

public final class ParserUtils {
    private ParserUtils() {
    }

    /** The type of the buffered image, UNKNOWN without a buffer or a parser that knows it. */
    public static ImageType getBufferType(List<HeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        for (HeaderParser parser : parsers) {
            ImageType type = parser.getType(new BufferStream(buffer));
            buffer.position(0);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /** The type of the image stream, UNKNOWN without a stream or a parser that knows it. */
    public static ImageType getStreamType(List<HeaderParser> parsers, InputStream stream, ArrayPool pool) throws IOException {
        if (stream == null) {
            return ImageType.UNKNOWN;
        }
        stream.mark(5242880);
        for (HeaderParser parser : parsers) {
            try {
                ImageType type = parser.getType(stream);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                stream.reset();
            }
        }
        return ImageType.UNKNOWN;
    }
}
