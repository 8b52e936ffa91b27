package androidx.arch.ui.recycler.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of every view type of the recycler adapters: looks up and sets its views through
 * {@link #getFinder()}.
 */
public class ViewTypeHolder extends RecyclerView.ViewHolder {

    private ViewFinder mFinder;

    public ViewTypeHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Inflates {@code layoutRes} into {@code parent}'s layout params, not attached. */
    public static ViewTypeHolder inflate(@LayoutRes int layoutRes, ViewGroup parent) {
        return new ViewTypeHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @NonNull
    public final ViewFinder getFinder() {
        if (mFinder == null) {
            mFinder = new ViewFinderImpl(itemView);
        }
        return mFinder;
    }

    /** The adapter position of this holder when an event on it is handled, or NO_POSITION. */
    public final int getEventPosition() {
        return getBindingAdapterPosition();
    }

    /**
     * Called after the adapter has bound this holder.
     *
     * @param position the data set index (-1 for the header)
     */
    public void onBindViewHolder(int position) {
    }
}
