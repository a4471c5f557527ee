/*
 * Reads a property's value, given the owning object and its Kotlin property.
 */
package delegates;

import kotlin.reflect.KProperty;

public interface PropertyGetter {

    Object getValue(Object thisRef, KProperty property);
}
