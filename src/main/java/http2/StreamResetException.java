/*
 * IOException for a reset stream that keeps the error code and includes it in the message.
 */
package http2;

import java.io.IOException;

import http2.c;

public final class StreamResetException extends IOException {
  public final c errorCode;

  public StreamResetException(c errorCode) {
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}
