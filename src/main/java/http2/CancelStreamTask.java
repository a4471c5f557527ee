package http2;

import java.io.IOException;

import http2.c;
import http2.s_2;
import nc.f_2;
import ua.a_2;

public final class CancelStreamTask implements a_2 {
  public final s_2 connection;
  public final int streamId;
  public final f_2 source;
  public final int byteCount;

  public CancelStreamTask(s_2 connection, int streamId, f_2 source, int byteCount, boolean finished) {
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
      f_2 src = source;
      int count = byteCount;
      conn.l.getClass();
      // Skips byteCount bytes of the source before writing CANCEL, and removes the id from
      // connection.z only after both, under the connection lock.
      src.skip(count);
      connection.x.h(id, c.CANCEL);
      synchronized (connection) {
        connection.z.remove(id);
      }
    } catch(IOException e) {
      // Failures are ignored
    }
    return ha.y_2.a;
  }
}
