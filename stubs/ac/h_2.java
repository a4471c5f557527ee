/** Stand-in for OkHttp 5's Exchange.ResponseBodySource under the name the code uses: forwards to the socket source. */
package ac;

import okio.ForwardingSource;
import okio.Source;

public class h_2 extends ForwardingSource {
    public final i_2 exchange;
    public final long contentLength;
    public final boolean duplex;

    public h_2(i_2 exchange, Source delegate, long contentLength, boolean duplex) {
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
        this.duplex = duplex;
    }
}
