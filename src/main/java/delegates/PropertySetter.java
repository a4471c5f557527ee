/*
 * Adds to the getter contract a write that gives the property a new value.
 */
package delegates;

import kotlin.reflect.KProperty;

public interface PropertySetter extends PropertyGetter {

    void setValue(Object thisRef, KProperty property, Object value);
}
