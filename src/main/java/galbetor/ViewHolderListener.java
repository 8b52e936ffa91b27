/*
 * Callback interface that is given a RecyclerView view holder through one method.
 */
package galbetor;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {
    void onViewHolderReady(RecyclerView.ViewHolder holder);
}
