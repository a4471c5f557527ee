/** Stand-in for Firebase encoders' ProtobufDataEncoderContext (firebase-encoders-proto is not on the class path): only the members this project calls. */
package wire;

import java.io.OutputStream;
import java.util.Map;

import app.fieldcodec.FieldDescriptor;
import app.fieldcodec.FieldWriter;
import app.fieldcodec.ObjectEncoder;

public class StreamEncoder implements FieldWriter {
    public final OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public StreamEncoder(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * These write methods put nothing on the output, unlike Firebase's encoder, which writes each
     * field as protobuf.
     */
    @Override
    public FieldWriter writeInt(FieldDescriptor field, int value) {
        return this;
    }

    @Override
    public FieldWriter writeLong(FieldDescriptor field, long value) {
        return this;
    }

    @Override
    public FieldWriter writeObject(FieldDescriptor field, Object value) {
        return this;
    }
}
