/*
 * A list listener told of added and removed positions and of updated entries.
 */
package galbetor;

import androidx.annotation.NonNull;

import java.util.List;

public interface ItemsListener extends ListChangeListener {
   void onItemsChanged(@NonNull List<Integer> addedPositions, @NonNull List<Integer> removedPositions, @NonNull List<InitError> updated);
}
