/** Stand-in for Glide's DefaultOnHeaderDecodedListener under the name the code uses: only the members this project calls. */
package f0;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

public class c implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public c(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    }
}
