/*
 * Tracks targets in a weakly keyed set and relays destroy, start and stop events to each one still
 * referenced. A target needs no removeTarget call before it can be garbage collected. Once
 * collected, it silently drops out of later events.
 */
package galbetor;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds targets weakly and forwards lifecycle events to a snapshot of them.
 */
public final class RequestTracker implements LifecycleListener {
    /**
     * WeakHashMap keys let a target be garbage collected once nothing else holds it. The set is
     * not synchronized, so all calls should come from one thread.
     */
    private final Set<Target<?>> targets =
            Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    public void clear() {
        targets.clear();
    }

    @NonNull
    public List<Target<?>> getTargets() {
        return CollectionUtil.getSnapshot(targets);
    }

    public void addTarget(@NonNull Target<?> target) {
        targets.add(target);
    }

    public void removeTarget(@NonNull Target<?> target) {
        targets.remove(target);
    }

    @Override
    public void onDestroy() {
        // Loops over the list from CollectionUtil.getSnapshot rather than the live set, because a
        // callback that adds or removes a target would otherwise cause a
        // ConcurrentModificationException mid-loop.
        for (Target<?> target : CollectionUtil.getSnapshot(targets)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> target : CollectionUtil.getSnapshot(targets)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> target : CollectionUtil.getSnapshot(targets)) {
            target.onStop();
        }
    }
}
