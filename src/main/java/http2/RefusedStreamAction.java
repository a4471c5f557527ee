/*
 * Subclass of o_2 whose c hook calls c on the given stream with REFUSED_STREAM and null.
 */
package http2;

import http2.a0_2;
import http2.c;
import http2.o_2;

public final class RefusedStreamAction extends o_2 {
	@Override public final void c(a0_2 stream) {
		stream.c(c.REFUSED_STREAM, null);
	}
}
