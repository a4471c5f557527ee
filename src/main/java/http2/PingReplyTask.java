/*
 * Task that passes its two int payloads and true to connection.x.g; if that throws IOException it
 * calls connection.a with PROTOCOL_ERROR for both codes and the exception, and it returns Unit
 * either way.
 */
package http2;

import java.io.IOException;

import http2.c;
import http2.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PingReplyTask implements Function0 {
  public final s_2 connection;
  public final int payload1;
  public final int payload2;

  public PingReplyTask(s_2 connection, int payload1, int payload2) {
    this.connection = connection;
    this.payload1 = payload1;
    this.payload2 = payload2;
  }
	
  public final Object invoke() {
    try {
      s_2 conn = this.connection;
      int first = this.payload1;
      int second = this.payload2;
      conn.x.g(first, second, true);
    } catch(IOException e) {
      c errorCode = c.PROTOCOL_ERROR;
      this.connection.a(errorCode, errorCode, e);
    }
    return Unit.INSTANCE;
  }
}
