/*
 * Single-method callback that receives a RecyclerView view holder to bind.
 */
package galbetor;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {
    void onBind(RecyclerView.ViewHolder holder);
}
