/*
 * Callback receiving a SparseIntArray together with the position that was updated.
 */
package galbetor;

import android.util.SparseIntArray;

public interface SparseIntObserver {
    void onUpdate(SparseIntArray sparseIntArray, int updatedPosition);
}
