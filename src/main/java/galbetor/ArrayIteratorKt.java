/*
 * Wraps any object array as an Iterator by constructing an ArrayIterator over it.
 */
package galbetor;

import java.util.Iterator;

public final class ArrayIteratorKt {
    public static final <T> Iterator<T> arrayIterator(T[] array) {
        return new ArrayIterator<>(array);
    }
}
