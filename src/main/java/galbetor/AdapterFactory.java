/*
 * Returns ConcurrentAttributes when thread is true, otherwise a plain AttributeStore.
 */
package galbetor;

public abstract class AdapterFactory {
    public static final Attributes create(boolean thread) {
        return thread ? new ConcurrentAttributes() : new AttributeStore();
    }
}
