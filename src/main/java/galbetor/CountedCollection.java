/*
 * Makes size() final and routes it to the abstract count(), so subclasses report their size only
 * through count.
 */
package galbetor;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class CountedCollection<E> extends AbstractCollection<E> implements Collection<E>, BookmarkStore {

    protected CountedCollection() {
    }

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
