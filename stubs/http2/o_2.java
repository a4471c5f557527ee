package http2;

/** Stand-in for OkHttp's Http2Connection.Listener under the name the code uses: the new-stream callback. */
public abstract class o_2 {
    /** A new stream arrived from the peer. */
    public abstract void c(a0_2 stream);
}
