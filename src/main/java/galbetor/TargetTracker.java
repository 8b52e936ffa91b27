/*
 * Keeps a weakly held set of Glide targets and forwards each lifecycle callback (start, stop,
 * destroy) to every target in it. Callers register and remove targets. Because the set is backed
 * by a WeakHashMap, a target that nothing else references can drop out without removeTarget. Each
 * callback iterates the list returned by CollectionUtils.getSnapshot instead of walking the set
 * directly.
 */
package galbetor;

import com.bumptech.glide.request.target.Target;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class TargetTracker implements LifecycleObserver2 {
    /**
     * Keys are compared with equals and hashCode, so adding an equal target twice keeps one entry.
     */
    private final Set targets =
            Collections.newSetFromMap(new WeakHashMap());

    public void clearTargets() {
        this.targets.clear();
    }

    public List getTargets() {
        return CollectionUtils.getSnapshot(this.targets);
    }

    public void addTarget(Target target) {
        this.targets.add(target);
    }

    public void removeTarget(Target target) {
        this.targets.remove(target);
    }

    @Override
    public void onDestroy() {
        Iterator iterator = CollectionUtils.getSnapshot(this.targets).iterator();

        while (iterator.hasNext()) {
            ((Target) iterator.next()).onDestroy();
        }

    }

    @Override
    public void onStart() {
        Iterator iterator = CollectionUtils.getSnapshot(this.targets).iterator();

        while (iterator.hasNext()) {
            ((Target) iterator.next()).onStart();
        }

    }

    @Override
    public void onStop() {
        Iterator iterator = CollectionUtils.getSnapshot(this.targets).iterator();

        while (iterator.hasNext()) {
            ((Target) iterator.next()).onStop();
        }

    }
}
