/** Glide's public ByteBufferUtil under the name this project uses. */
package util;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public final class Buffers {
    private Buffers() {
    }

    /** The buffer with its position set back to 0. */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        return ByteBufferUtil.rewind(buffer);
    }
}
