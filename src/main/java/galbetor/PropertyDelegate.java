package galbetor;

import kotlin.reflect.KProperty;

/**
 * This has the read-only shape that Kotlin property delegation calls with the owner and the
 * property.
 */
public abstract interface PropertyDelegate {
    Object getValue(Object thisRef, KProperty property);
}
