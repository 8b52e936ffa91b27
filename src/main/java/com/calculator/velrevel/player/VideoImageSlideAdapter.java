/*
 * Shows a list of FileEntity entries as slides: each row inflates PlayerItemVideoSlideBinding, and
 * Glide loads the frame at time 0 of the entry's real file into its slide image. Taps on the row
 * root or on its action button go to the SlideActionListener, using the holder's position at the
 * moment of the tap. The adapter owns its item list and changes it only through replaceItems,
 * removeItem and updateItem, each of which sends the matching RecyclerView notification so rows
 * and data stay aligned.
 */
package com.calculator.velrevel.player;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.databinding.PlayerItemVideoSlideBinding;
import com.calculator.velrevel.filemgr.data.FileEntity;

import java.util.ArrayList;
import java.util.List;

public final class VideoImageSlideAdapter extends RecyclerView.Adapter<VideoImageSlideAdapter.VHolder<ViewBinding>> {
    /**
     * Stays null until setListener is called; taps made before then are dropped.
     */
    private SlideActionListener listener;

    /**
     * Holds the inflated binding so binding and click code can reach the row's views directly; it
     * is generic, so onBindViewHolder checks the concrete binding type.
     */
    public final class VHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        private final VB binding;

        public VHolder(final VB binding) {
            super(binding.getRoot());
            Intrinsics.OooO0o(binding, "binding");
            this.binding = binding;
        }

        public final VB getBinding() {
            return this.binding;
        }
    }
    
    public interface SlideActionListener {
        
        void onItemClick(int position);
        
        void onPreviewClick(int position);
        
    }
    
    /**
     * The adapter's own list: replaceItems copies the caller's entries into it, so later changes
     * to the caller's list are not seen here.
     */
    private List<FileEntity> items = new ArrayList<>();
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(final VHolder<ViewBinding> holder, final int pos) {
        Intrinsics.OooO0o(holder, "holder");
        // Holders made by onCreateViewHolder always carry this binding type, so this check only
        // guards the cast.
        if (holder.getBinding() instanceof PlayerItemVideoSlideBinding) {
            // Glide's frame option takes a time in microseconds, so 0L asks for the first frame of
            // the video as a still thumbnail.
            Glide.with(((PlayerItemVideoSlideBinding) holder.getBinding()).slideImage).load(items.get(pos).getRealFile()).frame(0L)
                .into(((PlayerItemVideoSlideBinding) holder.getBinding()).slideImage);
        }
    }
    
    @Override
    public VHolder<ViewBinding> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.OooO0o(parent, "parent");
            final PlayerItemVideoSlideBinding binding = PlayerItemVideoSlideBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.OooO0o0(binding, "inflate(LayoutInflater.f….context), parent, false)");
            final VHolder<ViewBinding> vHolder = new VHolder<>(binding);
            // The position is read when the tap happens, not when the holder is created, because a
            // holder is reused for different rows; NO_POSITION appears while a row is being
            // removed or not yet laid out, and such taps are ignored.
            binding.actionButton.setOnClickListener(view -> {
                Intrinsics.OooO0o(vHolder, "$vHolder");
                Intrinsics.OooO0o(this, "this$0");
                if (vHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (this.listener != null) {
                        this.listener.onPreviewClick(vHolder.getAdapterPosition());
                    }
                }
            });
            binding.getRoot().setOnClickListener(view -> {
                Intrinsics.OooO0o(vHolder, "$vHolder");
                Intrinsics.OooO0o(this, "this$0");
                if (vHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (this.listener != null) {
                        this.listener.onItemClick(vHolder.getAdapterPosition());
                    }
                }
            });
            return vHolder;
    }
    
    /**
     * 替换所有的item
     *
     * @param datas 数据集
     */
    public final void replaceItems(final List<FileEntity> datas) {
        Intrinsics.OooO0o(datas, "datas");
        // The old size is taken before clearing so the removal notice covers every previous row;
        // for 5 old and 3 new items, rows 0 to 4 are removed and then rows 0 to 2 are inserted.
        int oldSize = items.size();
        items.clear();
        notifyItemRangeRemoved(0, oldSize);
        items.addAll(datas);
        notifyItemRangeInserted(0, items.size());
    }
    
    public final void removeItem(int position) {
        // Valid positions run from 0 to size minus 1, so with 4 items 0 to 3 pass; other values
        // are ignored, and on an empty list the upper bound is -1, so nothing passes.
        if (position >= 0 && position <= items.size() - 1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }
    
    public final void setListener(SlideActionListener listener) {
        Intrinsics.OooO0o(listener, "listener");
        this.listener = listener;
    }
    
    public final void updateItem(FileEntity item, int position) {
        Intrinsics.OooO0o(item, "item");
        // Same bounds rule as removeItem: an out-of-range position leaves the list unchanged and
        // sends no notification.
        if (position >= 0 && position <= items.size() - 1) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }
}
