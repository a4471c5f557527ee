/*
 * Strips padding from a frame length, rejecting padding that exceeds the remaining length.
 */
package http2;

import java.io.IOException;

public abstract class FramePadding {
	
	public static int lengthWithoutPadding(int length, int flags, int padding) throws IOException {
		int remaining = length;
		// With flag bit 8 set one more byte is deducted: length 10 and padding 4 give 9 - 4 = 5.
		if ((flags & 8) != 0) {
			remaining = length - 1;
		}
		if (padding > remaining) {
			throw new IOException(androidx.constraintlayout.core.a_2.e(padding, remaining, "PROTOCOL_ERROR padding ", " > remaining length "));
		}
		return remaining - padding;
	}
}
