/*
 * Task that skips byteCount bytes of the source, passes the stream id with c.CANCEL to
 * connection.x.h, then removes the id from connection.z while holding the connection's lock, and
 * returns Unit.
 */
package http2;

import java.io.IOException;

import http2.c;
import http2.s_2;
import okio.BufferedSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelStreamTask implements Function0 {
  public final s_2 connection;
  public final int streamId;
  public final BufferedSource source;
  public final int byteCount;

  public CancelStreamTask(s_2 connection, int streamId, BufferedSource source, int byteCount, boolean finished) {
    this.connection = connection;
    this.streamId = streamId;
    this.source = source;
    this.byteCount = byteCount;
  }
	
  public final Object invoke() {
    try {
      if (false) {
        throw (IOException) null;
      }
      s_2 conn = connection;
      int id = streamId;
      BufferedSource src = source;
      int count = byteCount;
      conn.l.getClass();
      src.skip(count);
      connection.x.h(id, c.CANCEL);
      // Removal is synchronized on the connection, the same lock RemoveStreamTask holds when it
      // removes from z.
      synchronized (connection) {
        connection.z.remove(id);
      }
    } catch(IOException e) {
      // Failures are ignored
    }
    return Unit.INSTANCE;
  }
}
