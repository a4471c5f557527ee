/** Stand-in for Firebase encoders' ObjectEncoder (firebase-encoders is not on the class path): only the members this project calls. */
package app.fieldcodec;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object value, FieldWriter context) throws IOException;
}
