/*
 * Contract for objects that expose a non-null Set of listener objects.
 */
package galbetor;

import androidx.annotation.NonNull;

import java.util.Set;

public interface Listenable {
    @NonNull
    Set<com.bumptech.glide.OooOO0O> getListeners();
}
