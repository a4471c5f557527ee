/** okio's public ByteString.encodeUtf8 under the name this project uses. */
package codec;

import okio.ByteString;

public final class TextCodec {
    private TextCodec() {
    }

    public static ByteString encode(String text) {
        return ByteString.encodeUtf8(text);
    }
}
