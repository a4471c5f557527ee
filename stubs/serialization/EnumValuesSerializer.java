package serialization;

/** Stand-in for kotlinx.serialization's internal EnumSerializer (library internal): its values and overriding descriptor. */
public final class EnumValuesSerializer {
    public final Object[] values;
    public final Object overriddenDescriptor;

    public EnumValuesSerializer(Object[] values, Object overriddenDescriptor) {
        this.values = values;
        this.overriddenDescriptor = overriddenDescriptor;
    }
}
