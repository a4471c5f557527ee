/**
 * Stand-in for Glide's R8-merged data rewinders (InputStreamRewinder and
 * ParcelFileDescriptorRewinder by constructor): only the members this project calls, done by the
 * served classes.
 */
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

import app.image.ContentCallback;
import bitmap.BufferedStream;
import util.MarkStream;

public final class h_2 {
    /** InputStreamRewinder's buffered stream, marked so that it can be reset to the start. */
    public Object c;
    private ParcelFileDescriptorRewinder descriptorRewinder;

    public h_2(MarkStream stream, ContentCallback pool) {
        BufferedStream bufferedStream = new BufferedStream(stream, pool);
        bufferedStream.mark(5242880);
        c = bufferedStream;
    }

    public h_2(ParcelFileDescriptor descriptor) {
        descriptorRewinder = new ParcelFileDescriptorRewinder(descriptor);
    }

    /** ParcelFileDescriptorRewinder.rewindAndGet: the descriptor, seeked back to its start. */
    public ParcelFileDescriptor e() throws IOException {
        return descriptorRewinder.rewindAndGet();
    }
}
