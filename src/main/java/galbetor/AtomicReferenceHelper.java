/*
 * Static wrappers that read and write an AtomicReference through its own get and set methods, with
 * untyped Object values.
 */
package galbetor;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicReferenceHelper {
    public final static Object getValue(AtomicReference reference) {
        return reference.get();
    }

    public final static void setValue(AtomicReference reference, Object newValue) {
        reference.set(newValue);
    }
}
