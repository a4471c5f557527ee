/*
 * Holds a field name together with a map of properties, used to key the values a FieldWriter
 * writes. Two descriptors are equal only when both the names and the property maps are equal, and
 * the hash code combines the same two parts so it agrees with that equality.
 */
package app.fieldcodec;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map properties;

    /**
     * Shortcut for a descriptor that has no properties. It uses the shared empty map from
     * Collections.
     */
    public static FieldDescriptor withName(final String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public FieldDescriptor(final String name, final Map properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final boolean equals(final Object that) {
        if (this == that) return true;
        if (!(that instanceof FieldDescriptor)) return false;
        final FieldDescriptor fieldDescriptor = (FieldDescriptor) that;
        // The name must be non-null, because calling name.equals on a null name throws
        // NullPointerException.
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        int result;
        // The result is 31 * name hash + properties hash. For example, name hash 2 and an empty
        // map (hash 0) give 62.
        result = 31 * this.name.hashCode();
        return this.properties.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Only the map's values are printed, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
