/*
 * Creates an object for a KClass, given an untyped list.
 */
package galbetor;

import java.util.List;

import kotlin.reflect.KClass;

public interface InstanceFactory {

    Object createInstance(KClass type, List list);
}
