/*
 * Callbacks for a list: one item changed with an InitError, one removed, or all cleared.
 */
package galbetor;

import androidx.annotation.NonNull;

public interface ListChangeListener{
    void onItemChanged(int position, @NonNull InitError error);
    void onItemsCleared();
    void onItemRemoved(int position);
}
