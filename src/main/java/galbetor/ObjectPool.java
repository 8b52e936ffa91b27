/*
 * A pool of reusable VoidCallback objects. acquire takes a pooled item or, when the pool is empty,
 * creates one with createItem. release keeps at most 20 items and drops any extra.
 */
package galbetor;

import java.util.Queue;

abstract class ObjectPool {
    private final Queue pool = CollectionUtils.createQueue(20);

    abstract VoidCallback createItem();

    VoidCallback acquire() {
        VoidCallback item = (VoidCallback) pool.poll();
        return item != null ? item : createItem();
    }

    public void release(VoidCallback item) {
        if (pool.size() < 20) {
            pool.offer(item);
        }
    }
}
