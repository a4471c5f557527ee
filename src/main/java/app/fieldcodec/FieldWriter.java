/*
 * Declares a writer that writes int, long or object values, each keyed by a FieldDescriptor. Every
 * method returns a FieldWriter, so calls can be chained.
 */
package app.fieldcodec;

import java.io.IOException;

public interface FieldWriter {

    FieldWriter writeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    FieldWriter writeLong(FieldDescriptor fieldDescriptor, long j) throws IOException;

    FieldWriter writeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
