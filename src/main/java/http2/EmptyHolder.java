/*
 * Provides one shared EmptyHolder instance, created once when the class loads.
 */
package http2;

public final class EmptyHolder {
	public static final EmptyHolder EMPTY;
	static {
		EMPTY = new EmptyHolder();
	}
}
