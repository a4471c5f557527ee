/*
 * Task that passes its stream id and increment to connection.x.i; an IOException from that call is
 * reported through connection.a with PROTOCOL_ERROR as both codes, and Unit is returned either
 * way.
 */
package http2;

import java.io.IOException;

import http2.c;
import http2.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowUpdateTask implements Function0 {
  public final s_2 connection;
  public final int streamId;
  public final long increment;

  public WindowUpdateTask(s_2 connection, int streamId, long increment) {
    this.connection = connection;
    this.streamId = streamId;
    this.increment = increment;
  }
	
  public final Object invoke() {
    try {
      s_2 conn = this.connection;
      int id = this.streamId;
      long delta = this.increment;
      conn.x.i(id, delta);
    } catch(IOException e) {
      c errorCode = c.PROTOCOL_ERROR;
      this.connection.a(errorCode, errorCode, e);
    }
    return Unit.INSTANCE;
  }
}
