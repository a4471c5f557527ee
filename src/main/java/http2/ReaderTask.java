/*
 * Drives the reader: reader.a(true, this) must return true, then reader.a(false, this) repeats
 * until it returns false; the finally block always passes the resulting codes to connection.a and
 * then the reader to xb.e.b.
 */
package http2;

import java.io.IOException;

import http2.c;
import http2.s_2;
import http2.w_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderTask implements Function0 {
  public final s_2 connection;
  public final w_2 reader;

  public ReaderTask(s_2 connection, w_2 reader) {
    this.connection = connection;
    this.reader = reader;
  }
	
  public final Object invoke() {
    c connectionError = c.INTERNAL_ERROR;
    c streamError = c.INTERNAL_ERROR;
    IOException failure = null;
    try {
      if (!this.reader.a(true, this)) {
        throw new IOException("Required SETTINGS preface not received");
      }
      while (this.reader.a(false, this)) {}
      // A normal end gives NO_ERROR and CANCEL; an IOException gives PROTOCOL_ERROR for both; any
      // other throwable keeps INTERNAL_ERROR.
      connectionError = c.NO_ERROR;
      streamError = c.CANCEL;
    } catch(IOException e) {
      failure = e;
      connectionError = c.PROTOCOL_ERROR;
      streamError = c.PROTOCOL_ERROR;
    } finally {
      this.connection.a(connectionError, streamError, failure);
      xb.e.b(this.reader);
    }
    return Unit.INSTANCE;
  }
}
