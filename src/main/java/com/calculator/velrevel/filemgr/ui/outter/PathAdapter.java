/*
 * Shows a horizontal row of path segments, one per FileModel name. A separator icon follows each
 * segment except the last, where it is hidden. setFiles replaces the whole list and rebinds every
 * row. A tap is resolved at click time to its position, checked against the list bounds, and the
 * file and its index go to the callback.
 */
package com.calculator.velrevel.filemgr.ui.outter;

import galbetor.BinaryFunction;
import kotlin.collections.CollectionsKt;
import galbetor.FileModel;
import galbetor.ReservedSlot80;
import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.databinding.FilemgrItemPathBinding;

import java.util.List;

public final class PathAdapter extends RecyclerView.Adapter<PathAdapter.ViewHolder> {

    private final BinaryFunction<? super FileModel, ? super Integer, Unit> callback;

    /**
     * Holds the caller's list reference as given; the adapter never modifies it.
     */
    private List<FileModel> files;

    public PathAdapter(BinaryFunction<? super FileModel, ? super Integer, Unit> callback) {
        this.callback = callback;
        // Empty until setFiles, so getItemCount starts at 0.
        this.files = CollectionsKt.emptyList();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilemgrItemPathBinding binding = ViewHolder.Companion.inflate(parent);
        ViewHolder viewHolder = new ViewHolder(binding);

        viewHolder.itemView.setOnClickListener(view -> handleItemClick(viewHolder));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With 3 files, only position 2 gives 2 + 1 == 3, so only that row hides its icon.
        holder.bind(files.get(position).getName(), position + 1 == getItemCount());
    }

    public final void setFiles(List<FileModel> files) {
        this.files = files;
        // A full refresh is needed because the last-item icon depends on the list size, so earlier
        // rows can change when the list length does.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    private void handleItemClick(ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition returns -1 while the holder has no position, for example during a
        // layout change. Such taps, and any index past the end of a replaced list, are dropped.
        if (position >= 0 && position < files.size()) {
            FileModel file = files.get(position);
            // The index tells the callback which depth of the path was tapped.
            callback.invoke(file, position);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final Companion Companion = new Companion(null);

        private final TextView label;
        private final ImageView icon;

        public ViewHolder(FilemgrItemPathBinding binding) {
            super(binding.getRoot());
            label = binding.filemgrPathTv;
            icon = binding.filemgrPathIv;
        }

        /**
         * handle last item not show next icon
         *
         * @param name file name
         * @param isLastItem is last item
         */
        public final void bind(String name, boolean isLastItem) {
            if (isLastItem) {
                // INVISIBLE rather than GONE keeps the icon's space, so the last label stays
                // aligned with the others.
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }

            label.setText(name);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(ReservedSlot80 marker) {
                this();
            }

            public final FilemgrItemPathBinding inflate(ViewGroup parent) {
                return FilemgrItemPathBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
            }
        }
    }
}
