/*
 * Lists albums in a bottom sheet where row 0 is always a fixed new-folder entry and every later
 * row shows an album's cover, name and file count. getItemCount returns albums.size() and row 0
 * never reads the list, so the album at index 0 is never shown. onCreateViewHolder gives each row
 * a click listener built from its holder and this adapter. onBindViewHolder then fills the row's
 * binding for its position.
 */
package com.calculator.velrevel.soldemex.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.ItemSelectAlbumBottomSheetBinding;
import com.calculator.velrevel.filemgr.data.FileAlbum;

import j.d.a.l.s.e.c;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SelectAlbumAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater layoutInflater;
    public List<FileAlbum> albums;
    /**
     * Takes an Integer and the album list. It is kept on the adapter so the click listener created
     * with the adapter can reach it.
     */
    public Function2<? super Integer, ? super List<FileAlbum>, Unit> onItemClick;
    /**
     * Pixel value read from dp_16 in the constructor; only the new-folder row's cover uses it.
     */
    public final int itemPadding;
    /**
     * A value of 11 selects the grid thumbnail placeholder; any other value selects the list
     * placeholder.
     */
    public int viewMode;

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder is the only place holders are made, and each
        // is a VHolder.
        VHolder vHolder =  (VHolder)holder;
        Intrinsics.e(vHolder, "holder");
        ItemSelectAlbumBottomSheetBinding binding = (ItemSelectAlbumBottomSheetBinding) vHolder.binding;

        // Position 0 shows the new-folder entry whatever the list holds. With three albums, only
        // indices 1 and 2 appear as albums.
        if (position == 0) {
            ImageView cover = binding.cover;
            cover.setPadding(this.itemPadding, this.itemPadding, this.itemPadding, this.itemPadding);
            binding.cover.setImageResource(R.drawable.bg_file_manager_gv_thumbnail_addfolder);
            TextView title = binding.title;
            title.setText(this.context.getResources().getString(R.string.new_folder));
            TextView subtitle = binding.subtitle;
            subtitle.setVisibility(View.GONE);
        } else {
            ImageView cover = binding.cover;
            // Recycled holders may still carry row 0's padding, so it is reset to zero before the
            // album cover is loaded.
            cover.setPadding(0, 0, 0, 0);
            final FileAlbum album = this.albums.get(position);
            int placeholder = this.viewMode == 11 ? R.drawable.bg_file_manager_gv_thumbnail_gallery : R.drawable.bg_file_manager_lv_thumbnail;
            ((j.d.a.g_2) ((j.d.a.g_2) ((j.d.a.g_2) ((j.d.a.g_2) j.d.a.c.e(this.context).p(album.getCoverFile()).l()).p(0L)).d())
                    .f0(c.c(300)).y(placeholder)).T(binding.cover);
            TextView title = binding.title;
            title.setText(album.getName());
            TextView subtitle = binding.subtitle;
            // Row 0 hid the subtitle, so a reused holder needs it made visible again.
            subtitle.setVisibility(View.VISIBLE);
            // The plural string is chosen only for counts above one. A count of 3 uses s_files,
            // while 1 or 0 uses s_file.
            String subtitleText = album.getFileCount() > 1
                    ? this.context.getResources().getString(R.string.s_files, Integer.valueOf(album.getFileCount()))
                    : this.context.getResources().getString(R.string.s_file, Integer.valueOf(album.getFileCount()));
            subtitle.setText(subtitleText);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");
        ItemSelectAlbumBottomSheetBinding binding = ItemSelectAlbumBottomSheetBinding.inflate(this.layoutInflater, parent, false);
        Intrinsics.d(binding, "inflate(layoutInflater, parent, false)");

        // The holder keeps the binding so binding can reach its views without looking them up
        // again.
        VHolder holder = new VHolder<>(binding);
        View.OnClickListener listener = new SelectAlbumClickListener(holder, this);
        holder.itemView.setOnClickListener(listener);
        return holder;
    }

    public SelectAlbumAdapter(Context ctx, int viewMode, List data, Function2 onItemClick, int mask) {
        super();
        // 未指定数据时使用空列表
        List<FileAlbum> list = (mask & 4) != 0 ? new ArrayList<>() : data;
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(list, "data");
        Intrinsics.e(onItemClick, "onItemClick");
        this.context = ctx;
        this.viewMode = viewMode;
        this.albums = list;
        this.onItemClick = onItemClick;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        Intrinsics.d(inflater, "from(ctx)");
        this.layoutInflater = inflater;
        this.itemPadding = ctx.getResources().getDimensionPixelSize(R.dimen.dp_16);
    }

    /**
     * The generic holder stores its ViewBinding and uses the binding's root as the item view.
     */
    public static final class VHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public VHolder(VB binding) {

            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
