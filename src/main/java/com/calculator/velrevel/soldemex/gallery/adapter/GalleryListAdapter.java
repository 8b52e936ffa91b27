/*
 * List-layout variant of MediaAdapter: after the base binding it loads the file thumbnail with
 * Glide and fills the name and date text. The thumbnail request matches the grid adapter's: a 300
 * ms cross-fade plus a ThumbnailRequestListener built from the thumbnail view, the entity, the
 * column count and the scope. As there, every file type except 12 adds the OooO0oo() step. The
 * date comes from ImageSourceFactory reading the same real file. Unlike the grid variant, this
 * class has no preview icon and no click handling.
 */
package com.calculator.velrevel.soldemex.gallery.adapter;

import galbetor.CrossFadeOptions;
import galbetor.DataHolder2;
import galbetor.ImageSourceFactory;
import kotlin.jvm.internal.Intrinsics;
import galbetor.ThumbnailRequestListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.filemgr.data.FileEntity;

import java.io.File;

public final class GalleryListAdapter extends MediaAdapter<GalleryListAdapter.GalleryListView>
{
    @Override
    public GalleryListView createMediaHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624432, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026list_mode, parent, false)");
        return new GalleryListView(view);
    }

    @Override
    public void onBindViewHolder(GalleryListView holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Runs the shared MediaAdapter binding before the list-specific parts.
        super.onBindViewHolder(holder, position);
        FileEntity fileEntity = (FileEntity)((DataHolder2)this.getItemList().get(position)).getData();
        // Read once and reused by both the thumbnail request and the date lookup.
        File realFile = fileEntity.getRealFile();
        // Type 12 skips the OooO0oo() step; all other types include it.
        if (((FileEntity)((DataHolder2)this.getItemList().get(position)).getData()).getFileType() == 12)
        {
            Glide.OooOo0o(holder.itemView.getContext()).load(realFile).frame(0L).OoooOOo(2131099743).o0000O0(CrossFadeOptions.crossFadeWithDuration(300)).o000000(new ThumbnailRequestListener(holder.getThumbnail(), fileEntity, this.getColumnCount(), this.getScope())).into(holder.getThumbnail());
        }
        else
        {
            Glide.OooOo0o(holder.itemView.getContext()).load(realFile).OooO0oo().frame(0L).OoooOOo(2131099743).o0000O0(CrossFadeOptions.crossFadeWithDuration(300)).o000000(new ThumbnailRequestListener(holder.getThumbnail(), fileEntity, this.getColumnCount(), this.getScope())).into(holder.getThumbnail());
        }

        // The name is set on every bind, so a recycled row never keeps an earlier file's name.
        holder.getNameView().setText((CharSequence)((FileEntity)((DataHolder2)this.getItemList().get(position)).getData()).getName());
        ImageSourceFactory sourceFactory = ImageSourceFactory.INSTANCE;
        // The factory needs a Context, so the date view's own context is used.
        Context context = holder.getDateView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.tvDate.context");
        // The date text for realFile goes into the date view, with Unknown passed as the fallback
        // text.
        sourceFactory.createCacheFileSource(context).load(realFile).asDate().fallback("Unknown").into(holder.getDateView());
    }

    /**
     * Holds the six views of a list row, each found once per holder.
     */
    public static final class GalleryListView extends MediaAdapter.MediaViewHolder
    {
        private final TextView nameView;
        private final TextView dateView;
        private final CheckBox checkBox;
        private final TextView durationView;
        private final ImageView iconPreview;
        private final ImageView backupIcon;

        public final TextView getDateView()
        {
            return this.dateView;
        }

        @Override
        public CheckBox getCheckBox()
        {
            return this.checkBox;
        }

        @Override
        public TextView getDurationView()
        {
            return this.durationView;
        }

        /**
         * Returns the view found under the preview id, so the base class and the Glide request use
         * the same view.
         */
        @Override
        public ImageView getThumbnail()
        {
            return this.iconPreview;
        }

        @Override
        public ImageView getBackupIcon()
        {
            return this.backupIcon;
        }

        public final TextView getNameView()
        {
            return this.nameView;
        }

        public GalleryListView(View itemView)
        {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is null-checked, so a layout lacking any of these views fails when the
            // holder is created.
            View it = itemView.findViewById(2131428566);
            Intrinsics.checkNotNullExpressionValue(it, "itemView.findViewById(R.id.ivPreview)");
            this.iconPreview = (ImageView)it;
            it = itemView.findViewById(2131429903);
            Intrinsics.checkNotNullExpressionValue(it, "itemView.findViewById(R.id.tvFileName)");
            this.nameView = (TextView)it;
            it = itemView.findViewById(2131429879);
            Intrinsics.checkNotNullExpressionValue(it, "itemView.findViewById(R.id.tvDate)");
            this.dateView = (TextView)it;
            it = itemView.findViewById(2131427803);
            Intrinsics.checkNotNullExpressionValue(it, "itemView.findViewById(R.id.cbSelected)");
            this.checkBox = (CheckBox)it;
            it = itemView.findViewById(2131429889);
            Intrinsics.checkNotNullExpressionValue(it, "itemView.findViewById(R.id.tvDuration)");
            this.durationView = (TextView)it;
            it = itemView.findViewById(2131428515);
            Intrinsics.checkNotNullExpressionValue(it, "itemView.findViewById(R.id.ivBackupFlag)");
            this.backupIcon = (ImageView)it;
        }
    }
}
