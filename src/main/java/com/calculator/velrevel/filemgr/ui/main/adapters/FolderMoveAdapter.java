/*
 * Lists folder entries in a RecyclerView and reports the tapped entry through a callback. The
 * adapter owns its list, which starts empty and only grows through addFile. Each row shows the
 * same folder icon, loaded with Glide, plus the entry's name and its sub-file count. The click
 * listener is attached once per view holder in onCreateViewHolder. It reads the holder's position
 * only when the row is tapped, then looks up the matching FileModel and passes it to the callback.
 */
package com.calculator.velrevel.filemgr.ui.main.adapters;

import galbetor.FileModel;
import galbetor.ReservedSlot80;
import kotlin.Unit;
import galbetor.UnaryFunction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.FilemgrItemMoveFolderIconBinding;

import java.util.ArrayList;
import java.util.List;

public final class FolderMoveAdapter extends RecyclerView.Adapter<FolderMoveAdapter.ViewHolder> {

    /**
     * Receives the FileModel of the tapped row; its Unit result is discarded.
     */
    private final UnaryFunction<? super FileModel, Unit> callback;

    /**
     * Owned by the adapter and never replaced; addFile is the only shown way to change it, and
     * nothing is ever removed.
     */
    private List<FileModel> files;

    public FolderMoveAdapter(UnaryFunction<? super FileModel, Unit> callback) {
        this.callback = callback;
        this.files = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilemgrItemMoveFolderIconBinding binding = ViewHolder.Companion.inflate(parent);
        ViewHolder viewHolder = new ViewHolder(binding);

        // Wired once per holder rather than in onBindViewHolder, so a recycled holder keeps one
        // listener that looks up its current position at click time.
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(viewHolder));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(files.get(position).getName(), files.get(position).getSubFiles());
    }

    public final void addFile(FileModel file) {
        // Index 0 puts the newest folder at the top; every existing row shifts down by one, and
        // the full data-set refresh rebinds them all.
        files.add(0, file);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    private void handleItemClick(ViewHolder viewHolder) {
        // Read when the tap happens, not when the row was bound, so rows shifted by addFile still
        // map to the right file.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        FileModel file = files.get(position);
        callback.invoke(file);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared, stateless holder for the inflate helper used by onCreateViewHolder.
         */
        public static final Companion Companion = new Companion(null);

        private final ImageView thumbnail;
        private final TextView title;
        private final TextView count;

        public ViewHolder(FilemgrItemMoveFolderIconBinding binding) {
            super(binding.getRoot());
            thumbnail = binding.filemgrItemFolderThumbnail;
            title = binding.filemgrItemFolderTitle;
            count = binding.filemgrItemFolderCount;
        }

        /**
         * Bind data to view
         * @param name file name
         * @param subFiles count of file
         */
        public final void bind(String name, int subFiles) {
            Context context = itemView.getContext();

            // The thumbnail is always this one drawable, whatever the file.
            Glide.with(context)
                    .load(R.drawable.filemgr_ic_gen_folder)
                    .into(thumbnail);

            title.setText(name);
            // subFiles fills the format argument of filemgr_item_count; for example, 4 is passed
            // as the number in that string.
            count.setText(context.getString(R.string.filemgr_item_count, subFiles));
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * The marker argument is ignored; this only delegates to the private constructor.
             */
            public Companion(ReservedSlot80 marker) {
                this();
            }

            public final FilemgrItemMoveFolderIconBinding inflate(ViewGroup parent) {
                // attachToRoot is false because RecyclerView attaches item views itself.
                return FilemgrItemMoveFolderIconBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
            }
        }
    }
}
