/*
 * Adapts AbstractMap so subclasses supply entries, keys and size through entriesSet, keysSet and
 * count, while the final Map methods delegate to them with unchecked casts.
 */
package galbetor;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractCountedMap<K, V> extends AbstractMap<K, V> implements Map<K, V>, ConsumerExtension {
    public abstract Set entriesSet();

    public abstract Set<Object> keysSet();

    protected AbstractCountedMap() {
    }

    public Collection<Object> valuesCollection()  {
        // AbstractMap builds this view over entrySet(), so values reach entriesSet(); an override
        // must not call values(), which calls back here.
        return (Collection<Object>) super.values();
    }

    @Override
    public final Set<Entry<K, V>> entrySet() {
        return entriesSet();
    }

    @Override
    public final Set<K> keySet() {
        return (Set<K>) keysSet();
    }

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final Collection<V> values() {
        return (Collection<V>) valuesCollection();
    }
}
