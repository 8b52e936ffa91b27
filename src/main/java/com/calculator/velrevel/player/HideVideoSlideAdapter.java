/*
 * Binds a list of selectable video items to slide views that show one still frame each. Each entry
 * wraps a ResultCallback whose concrete type picks the Glide source: a Media item loads its media
 * URI and a FileEntity loads its real file's absolute path. Holders are built once per view with
 * select and open click listeners that get the holder and this adapter.
 */
package com.calculator.velrevel.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.databinding.PlayerItemVideoSlideBinding;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.filemgr.picker.models.Media;

import app.common.callback.ResultCallback;
import com.calculator.velrevel.filemgr.dialog.defaults.Selectable;
import app.playback.HideSlideOpenClickListener;
import app.playback.HideSlideSelectClickListener;

import java.util.List;

public final class HideVideoSlideAdapter extends RecyclerView.Adapter<HideVideoSlideAdapter.VHolder<ViewBinding>> {

    public final Context context;
    /**
     * Held by reference, so the item count follows changes the caller makes to the same list.
     */
    public final List<Selectable<ResultCallback>> datas;

    public OnVideoItemListener listener;

    /**
     * Item callbacks take the adapter position of the video.
     */
    public interface OnVideoItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public HideVideoSlideAdapter(Context context, List<? extends Selectable<ResultCallback>> datas) {
        super();
        this.context = context;
        // The wildcard list is cast to the stored element type without copying.
        this.datas = (List<Selectable<ResultCallback>>) datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(VHolder<ViewBinding> vHolder, int position) {
        ResultCallback item = datas.get(position).getData();
        ViewBinding binding = vHolder.binding;
        // Only slide bindings with Media or FileEntity data load a frame; any other data type
        // leaves the thumbnail as it is.
        if (binding instanceof PlayerItemVideoSlideBinding) {
            if (item instanceof Media) {
                Glide.with(((PlayerItemVideoSlideBinding) binding).thumbnailView)
                        .load(((Media) item).mediaUri)
                        .frame(0L)
                        .into(((PlayerItemVideoSlideBinding) vHolder.binding).thumbnailView);
            } else if (item instanceof FileEntity) {
                Glide.with(((PlayerItemVideoSlideBinding) binding).thumbnailView)
                        .load(((FileEntity) item).getRealFile().getAbsolutePath())
                        .frame(0L)
                        .into(((PlayerItemVideoSlideBinding) vHolder.binding).thumbnailView);
            }
        }
    }

    @Override
    public HideVideoSlideAdapter.VHolder<ViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        PlayerItemVideoSlideBinding binding = PlayerItemVideoSlideBinding.inflate(LayoutInflater.from(context), parent, false);
        // Click listeners are attached here, once per holder, not on each bind.
        VHolder vh = new VHolder<>(binding);
        ((PlayerItemVideoSlideBinding) vh.binding).actionButton.setOnClickListener(new HideSlideSelectClickListener(vh, this));
        binding.getRoot().setOnClickListener(new HideSlideOpenClickListener(vh, this));
        return vh;
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the binding's root view
     * becomes the item view.
     */
    public final class VHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

        public final VB binding;

        public VHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
