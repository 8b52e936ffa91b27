/*
 * Declares newInstance2, which returns an Object and may throw any of the four reflection
 * exceptions listed.
 */
package galbetor;

import java.lang.reflect.InvocationTargetException;

public interface InstanceFactory2 {
    Object newInstance2() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
