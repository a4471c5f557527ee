/** Stand-in for okio's ByteString companion as R8-compiled code reads it (renamed): only the members this project calls. */
package stream;

public final class ByteSeq {
    public static final ByteSeq DEFAULT = new ByteSeq();

    private ByteSeq() {
    }
}
