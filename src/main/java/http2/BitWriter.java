/*
 * Holds a data object, a position and a limit, each set once by one of three constructors.
 */
package http2;

public final class BitWriter {
  public BitWriter(byte[] data, int pos, int limit) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
  }

  public BitWriter() {
    this.data = new BitWriter[256];
    this.pos = 0;
    this.limit = 0;
  }

  public BitWriter(int pos, int bits) {
    int remainingBits;
    this.data = null;
    this.pos = pos;
    // Limit becomes the bit count modulo 8, with 8 in place of 0: 13 gives 5, 16 gives 8.
    if ((bits & 7) == 0) {
      remainingBits = 8;
    } else {
      remainingBits = bits & 7;
    }
    this.limit = remainingBits;
  }
	
  public final Object data;
  public final int pos;
  public final int limit;
}
