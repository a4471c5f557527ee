/** Stand-in for Firebase encoders' EncodingException (firebase-encoders is not on the class path). */
package app.fieldcodec;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
