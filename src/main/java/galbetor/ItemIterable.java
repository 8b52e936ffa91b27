/*
 * Defines a single method that yields an Iterator over T; it does not extend java.lang.Iterable.
 */
package galbetor;

import java.util.Iterator;

public interface ItemIterable<T extends Object> {
    Iterator<T> iterator();
}
