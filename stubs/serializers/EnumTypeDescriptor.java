package serializers;

/** Stand-in for kotlinx.serialization's internal EnumDescriptor (library internal). */
public final class EnumTypeDescriptor extends GeneratedDescriptor {
    public EnumTypeDescriptor(String serialName, int elementsCount) {
        super(serialName, elementsCount);
    }
}
