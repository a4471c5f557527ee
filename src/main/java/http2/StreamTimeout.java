package http2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import http2.a0_2;
import http2.c;
import http2.s_2;

/**
 * Timeout of a stream: when it fires, the stream is cancelled and the
 * connection is pinged unless a ping is still awaiting its reply.
 */
public final class StreamTimeout extends nc.b {
  public final a0_2 stream;

  public StreamTimeout(a0_2 stream) {
    this.stream = stream;
  }

  /**
   * The cause is dropped; every timeout surfaces as a new SocketTimeoutException.
   */
  @Override
  public final IOException j(IOException cause) {
    return new SocketTimeoutException("timeout");
  }

  /**
   * Only one ping may be outstanding: if fewer were acknowledged than sent, nothing is scheduled.
   * Otherwise the sent count rises and connection.p is set one second (1,000,000,000 ns) ahead.
   */
  @Override
  public final void k() {
    this.stream.e(c.CANCEL);
    s_2 connection = this.stream.c_3;
    synchronized (connection) {
      long acknowledged = connection.o;
      long sent = connection.n;
      if (acknowledged < sent) {
        return;
      }
      connection.n = sent + 1L;
      connection.p = System.nanoTime() + 1000000000;
    }
    zb.b.b(connection.i, connection.d + " ping", new cb.p_2(connection, 1));
  }

  /**
   * Throws SocketTimeoutException("timeout") when i() returns true; checked exceptions escape
   * undeclared.
   */
  public final void throwIfTimedOut() {
    try {
      if (i()) {
        throw j(null);
      }
    } catch(Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
