/**
 * Stand-in for Glide's data rewinders under one name (InputStreamRewinder and
 * ParcelFileDescriptorRewinder by constructor): only the members this project calls, done by the
 * served classes.
 */
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import util.MarkStream;

public final class h_2 {
    /** InputStreamRewinder's buffered stream, marked so that it can be reset to the start. */
    public Object c;
    private ParcelFileDescriptorRewinder descriptorRewinder;

    public h_2(MarkStream stream, ArrayPool pool) {
        RecyclableBufferedInputStream bufferedStream = new RecyclableBufferedInputStream(stream, pool);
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
