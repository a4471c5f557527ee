/** Stand-in for OkHttp 5's Exchange.RequestBodySink under the name the code uses: forwards to the socket sink. */
package ac;

import okio.ForwardingSink;
import okio.Sink;

public class g_2 extends ForwardingSink {
    public final i_2 exchange;
    public final long contentLength;
    public final boolean duplex;

    public g_2(i_2 exchange, Sink delegate, long contentLength, boolean duplex) {
        super(delegate);
        this.exchange = exchange;
        this.contentLength = contentLength;
        this.duplex = duplex;
    }
}
