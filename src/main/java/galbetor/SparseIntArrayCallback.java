/*
 * Callback interface whose apply method receives an Android SparseIntArray and an int.
 */
package galbetor;

import android.util.SparseIntArray;

public interface SparseIntArrayCallback {
   void apply(SparseIntArray array, int value);
}
