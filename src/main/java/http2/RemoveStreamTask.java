package http2;

import http2.c;
import http2.s_2;
import ua.a_2;

public final class RemoveStreamTask implements a_2 {
	public final s_2 connection;
	public final int streamId;

	public RemoveStreamTask(s_2 connection, int streamId, c errorCode) {
		this.connection = connection;
		this.streamId = streamId;
	}
	
	public final Object invoke() {
		s_2 conn = this.connection;
		int id = this.streamId;
		conn.l.getClass();
		// Removal holds the connection's monitor, the same lock CancelStreamTask takes for z.
		synchronized (conn) {
		conn.z.remove(id);
		}
		return ha.y_2.a;
	}
}
