/*
 * Describes a module by name and priority that builds a CoroutineContext2 from the module list,
 * possibly failing with reflection exceptions.
 */
package galbetor;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface Module {
   String getName();

   int getPriority();

   CoroutineContext2 createInstance(List<? extends Module> modules) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
