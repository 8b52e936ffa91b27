/*
 * Grid-layout variant of MediaAdapter: it inflates the grid row, lets the base class bind first,
 * then adds a preview icon and the thumbnail load. In select mode the preview icon appears only
 * when the adapter was built selectable. Tapping that icon hands the thumbnail view, the item and
 * the position to the MediaAdapter listener. Thumbnails load through Glide with a 300 ms
 * cross-fade and a ThumbnailRequestListener, which gets the view, the entity, the column count and
 * the adapter's scope. The holder supplies the checkbox, backup icon, duration and thumbnail views
 * the base class requests through its overridden getters.
 */
package com.calculator.velrevel.soldemex.gallery.adapter;

import galbetor.CrossFadeOptions;
import galbetor.DataHolder2;
import kotlin.jvm.internal.Intrinsics;
import galbetor.MediaItemListener;
import galbetor.ReservedSlot80;
import galbetor.ThumbnailRequestListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.filemgr.data.FileEntity;

public final class GalleryGridAdapter extends MediaAdapter<GalleryGridAdapter.GalleryGridView>
{
    /**
     * Fixed at construction; it decides whether the preview icon appears in select mode.
     */
    private final boolean selectable;

    @Override
    public GalleryGridView createMediaHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624431, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026grid_mode, parent, false)");
        return new GalleryGridView(view);
    }

    @Override
    public void onBindViewHolder(GalleryGridAdapter.GalleryGridView holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Base binding runs first, then this method adds the grid-only parts.
        super.onBindViewHolder(holder, position);
        if (this.isSelectMode())
        {
            ImageView previewImage = holder.getPreviewImage();
            int visibility;
            if (this.selectable)
            {
                visibility = 0;
            }
            else
            {
                visibility = 8;
            }

            previewImage.setVisibility(visibility);
            // The listener captures the position bound now; each bind in select mode replaces it
            // with a fresh one.
            holder.getPreviewImage().setOnClickListener((it) ->
            {
                handleItemClick(this, holder, position, (View)it);
            });
        }
        else
        {
            // Outside select mode the icon is GONE (8), so it cannot be tapped.
            holder.getPreviewImage().setVisibility(8);
        }

        FileEntity fileEntity = (FileEntity)((DataHolder2)this.getItemList().get(position)).getData();
        // Both branches build the same request, except that every type other than 12 adds the
        // OooO0oo() step; e.g. a type 12 entity loads without it.
        if (((FileEntity)((DataHolder2)this.getItemList().get(position)).getData()).getFileType() == 12)
        {
            // frame(0L) asks for the frame at time 0, and 300 is the cross-fade length in
            // milliseconds.
            Glide.OooOo0o(holder.itemView.getContext()).load(fileEntity.getRealFile()).frame(0L).o0000O0(CrossFadeOptions.crossFadeWithDuration(300)).OoooOOo(2131099743).o000000(new ThumbnailRequestListener(holder.getThumbnail(), fileEntity, this.getColumnCount(), this.getScope())).into(holder.getThumbnail());
        }
        else
        {
            Glide.OooOo0o(holder.itemView.getContext()).load(fileEntity.getRealFile()).OooO0oo().frame(0L).o0000O0(CrossFadeOptions.crossFadeWithDuration(300)).OoooOOo(2131099743).o000000(new ThumbnailRequestListener(holder.getThumbnail(), fileEntity, this.getColumnCount(), this.getScope())).into(holder.getThumbnail());
        }

    }

    private static final void handleItemClick(GalleryGridAdapter adapter, GalleryGridAdapter.GalleryGridView holder, int position, View it)
    {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The listener is optional; with none set, the tap is ignored.
        MediaItemListener listener = adapter.getListener();
        if (listener != null)
        {
            // position is the value captured at bind time, not a fresh adapter position.
            listener.bindImageList(holder.getThumbnail(), (DataHolder2)adapter.getItemList().get(position), position);
        }

    }

    public GalleryGridAdapter()
    {
        // Passing mask 1 means this(false, 1, null) ends up with selectable true, so the
        // no-argument adapter is selectable.
        this(false, 1, (ReservedSlot80)null);
    }

    public GalleryGridAdapter(boolean selectable)
    {
        this.selectable = selectable;
    }

    // Bit 1 of defaultsMask makes the adapter selectable
    public GalleryGridAdapter(boolean selectable, int defaultsMask, ReservedSlot80 constructorMarker)
    {
        this((defaultsMask & 1) != 0 ? true : selectable);
    }

    /**
     * Resolves its five views once at construction; a missing one fails the null check right away.
     */
    public static final class GalleryGridView extends MediaAdapter.MediaViewHolder
    {
        private final CheckBox checkBox;
        private final ImageView backupIcon;
        private final ImageView previewImage;
        private final ImageView thumbnail;
        private final TextView durationView;

        @Override
        public CheckBox getCheckBox()
        {
            return this.checkBox;
        }

        @Override
        public ImageView getBackupIcon()
        {
            return this.backupIcon;
        }

        public final ImageView getPreviewImage()
        {
            return this.previewImage;
        }

        @Override
        public TextView getDurationView()
        {
            return this.durationView;
        }

        @Override
        public ImageView getThumbnail()
        {
            return this.thumbnail;
        }

        public GalleryGridView(View itemView)
        {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(2131428566);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivPreview)");
            // The thumbnail view is the one Glide loads into and the click callback passes to the
            // listener.
            this.thumbnail = (ImageView)found;
            found = itemView.findViewById(2131429109);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.previewImage)");
            this.previewImage = (ImageView)found;
            found = itemView.findViewById(2131427803);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.cbSelected)");
            this.checkBox = (CheckBox)found;
            found = itemView.findViewById(2131428515);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivBackupFlag)");
            this.backupIcon = (ImageView)found;
            found = itemView.findViewById(2131430096);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvVideoDuration)");
            this.durationView = (TextView)found;
        }
    }
}
