/*
 * Extends PropertyDelegate with a setter, so delegated properties can be written as well as read.
 */
package galbetor;

import kotlin.reflect.KProperty;

public interface PropertyDelegate2 extends PropertyDelegate {

    @Override
    Object getValue(Object object, KProperty property);

    void setValue(Object object, KProperty property, Object value);
}
