/*
 * Map-backed Props that stores values keyed by Prop under a read-write lock, so reads share the
 * lock and writes are exclusive. Setting null removes the key, so the map never holds null, and
 * get sees an absent key and a null value as the same thing.
 */
package com.renrafen.lib.billing.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PropsImpl implements Props {

    /**
     * Keys match by name, since Prop defines equals and hashCode on the name alone.
     */
    private final Map<Prop, Object> values;

    private final ReadWriteLock lock;

    public PropsImpl() {
        this.values = new HashMap<>(3);
        lock = new ReentrantReadWriteLock();
    }

    /**
     * Builds props holding the three BasicProp product fields; any null argument leaves its field
     * unset.
     */
    public static Props with(String prodid, String prodname, String prodscene) {
        PropsImpl params = new PropsImpl();
        params.set(BasicProp.productId, prodid);
        params.set(BasicProp.productName, prodname);
        params.set(BasicProp.productScene, prodscene);
        return params;
    }

    @Override
    public <T> void clear(@NonNull Prop<T> prop) {
        lock.writeLock().lock();
        values.remove(prop);
        lock.writeLock().unlock();
    }

    @Override
    public void clearAll() {
        lock.writeLock().lock();
        values.clear();
        lock.writeLock().unlock();
    }

    /**
     * Builds a new instance while holding this one's read lock. Keys and value objects are shared
     * by reference, not duplicated, so mutating a stored value shows in both instances.
     */
    @Override
    public PropsImpl copy() {
        lock.readLock().lock();

        PropsImpl copy = new PropsImpl();
        Set<Prop> keys = values.keySet();
        for (Prop key : keys) {
            copy.set(key, values.get(key));
        }

        lock.readLock().unlock();
        return copy;
    }

    @Nullable
    @Override
    public <T> T get(@NonNull Prop<T> prop) {
        lock.readLock().lock();

        T value = (T) values.get(prop);

        lock.readLock().unlock();
        return value;
    }

    @NonNull
    @Override
    public <T> T get(@NonNull Prop<T> prop, @NonNull T defaultValue) {
        lock.readLock().lock();

        T result = (T) values.get(prop);

        lock.readLock().unlock();

        // Because nulls are never stored, a null here can only mean the key is absent, and in that
        // case the default is returned.
        return result != null ? result : defaultValue;
    }

    @Override
    public <T> void set(@NonNull Prop<T> prop, @Nullable T value) {
        lock.writeLock().lock();

        if (value == null) {
            values.remove(prop);
        } else {
            values.put(prop, value);
        }

        lock.writeLock().unlock();
    }

    @NonNull
    @Override
    public String toString() {
        lock.readLock().lock();

        String result = "PropsImpl{" +
                "values=" + values +
                '}';

        lock.readLock().unlock();
        return result;
    }
}
