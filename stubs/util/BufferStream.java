/** Stand-in for Glide's ByteBufferUtil.ByteBufferStream (private in Glide): an InputStream over the remaining bytes of a buffer. */
package util;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class BufferStream extends InputStream {
    private final ByteBuffer buffer;
    private int markPosition = -1;

    public BufferStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        return buffer.hasRemaining() ? buffer.get() & 255 : -1;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        int count = Math.min(length, buffer.remaining());
        buffer.get(bytes, offset, count);
        return count;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markPosition = buffer.position();
    }

    @Override
    public synchronized void reset() {
        // Without an earlier mark this stub leaves the position as it is, unlike Glide, which
        // throws an IOException.
        if (markPosition != -1) {
            buffer.position(markPosition);
        }
    }
}
