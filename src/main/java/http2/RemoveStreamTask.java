/*
 * Task that removes its stream id from connection.z inside a block synchronized on the connection,
 * then returns Unit.
 */
package http2;

import http2.c;
import http2.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveStreamTask implements Function0 {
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
		synchronized (conn) {
		conn.z.remove(id);
		}
		return Unit.INSTANCE;
	}
}
