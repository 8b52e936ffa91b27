/*
 * Player listener that adds one callback receiving three lists in a batch.
 */
package galbetor;

import java.util.List;

public interface BatchPlayerListener extends PlayerListener {
    void onBatch(List list, List list2, List list3);
}
