package delegates;

import reflect.PropertyReference;

/**
 * Extends the getter so one delegate object serves both reads and writes.
 */
public interface PropertySetter extends PropertyGetter {

    void setValue(Object thisRef, PropertyReference property, Object value);
}
