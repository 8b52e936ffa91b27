/*
 * Runs a Consumer on each element of an Iterable by the path its type calls for. An implementation
 * of b receives the consumer through its a method. A Collection not matched by Collections.a_4 is
 * walked with its own iterator, a matched one is passed to Collections.c, and any other Iterable
 * is iterated directly. On an empty iterable the consumer is never called.
 */
package j$.lang;

import java.util.Collections;
import java.util.function.Consumer;

import java.util.Collection;
import java.util.Iterator;

public final class Iterable$_EL {
    public static void forEach(Iterable iterable, Consumer consumer) {
        if (iterable instanceof b) {
            ((b) iterable).a(consumer);
            return;
        }
        if (iterable instanceof Collection && !Collections.a_4.isInstance(iterable)) {
            Collection collection = (Collection) iterable;
            // consumer.getClass() throws NullPointerException for a null consumer before any
            // element is read.
            consumer.getClass();
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                consumer.accept(element);
            }
            return;
        }
        if (Collections.a_4.isInstance(iterable)) {
            Collections.c(iterable, consumer);
            return;
        }
        consumer.getClass();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            consumer.accept(element);
        }
    }
}
