/*
 * Feeds a RecyclerView with selectable file entries, using a grid or list layout chosen per
 * category from CameraPrefs when the adapter is built. getItemViewType encodes the file type (plus
 * typeStride in list mode), createBinding turns that view type into one of three bindings, and
 * bindItem reduces the type modulo typeStride again to cast and fill the binding. Images and
 * videos (types 11 and 12) get Glide thumbnails, while other files get a MIME-based or fixed icon.
 * Each holder gets a long-click listener when it is created, and clearSelection resets the
 * inherited selectable flag.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.FilemgrItemAudioBinding;
import com.calculator.velrevel.databinding.FilemgrItemListBinding;
import com.calculator.velrevel.databinding.FilemgrMixImageBinding;
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter;
import com.calculator.velrevel.filemgr.data.FileEntity;

import app.sniff.AppUtilsKt;
import app.filemgr.docs.FileIconProvider;
import galbetor.Selectable;
import app.filemgr.delete.InnerSelectLongClickListener;
import app.text.format.DateFormatter;
import app.camera.permission.CameraPrefs;
import com.app.core.util.media.MediaUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InnerSelectFilesAdapter extends BaseSelectAdapter {
    /**
     * Category code from the caller; it picks the grid preference, the grid layout for non-media
     * types, and the fixed icon when it equals 13.
     */
    public final int category;
    public final RequestManager glide;
    public final Function2<Selectable<? extends FileEntity>, Integer, Unit> longClickListener;
    /**
     * Offset separating list view types from grid ones; taking fileType % 14 recovers the file
     * type in either mode, e.g. list view type 26 gives 12.
     */
    public final int typeStride;
    /**
     * Read once in the constructor; getItemViewType, createBinding and bindItem all branch on it,
     * and the binding casts in bindItem rely on createBinding having seen the same value.
     */
    public boolean gridMode;
    public final DateFormatter dateFormatter;
    /**
     * Pixel size of the corner-radius dimension, looked up through the application context;
     * requestOptions scales it by imgSize.
     */
    public final int cornerRadius;

    public InnerSelectFilesAdapter(
            int category, @NotNull RequestManager mGlide,
            @NotNull Function2<? super Selectable<? extends FileEntity>, ? super Integer, Unit> itemClick,
            @NotNull Function2<? super Selectable<? extends FileEntity>, ? super Integer, Unit> longClick
    ) {
        super(itemClick);
        Intrinsics.checkNotNullParameter(mGlide, "mGlide");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Intrinsics.checkNotNullParameter(longClick, "longClick");
        this.category = category;
        this.glide = mGlide;
        // The cast only narrows the wildcard generics; the same function object is stored.
        this.longClickListener = (Function2<Selectable<? extends FileEntity>, Integer, Unit>) longClick;
        // The adapter starts with selectable set to true; clearSelection is where this class sets
        // it to false.
        this.selectable = true;
        this.typeStride = 14;
        this.gridMode = new CameraPrefs().isGridModeEnabled(category);
        this.dateFormatter = new DateFormatter();
        this.cornerRadius = VelreVelApplication.Companion.getContext().getResources().getDimensionPixelSize(R.dimen.velrevel_camera_corner_radius);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Selectable<FileEntity> item = items.get(position);
        ViewBinding binding = holder.binding;
        Context context = holder.itemView.getContext();
        // The reduced type picks the branch and the binding cast, and the backup state drives the
        // backup badge in every layout.
        int type = item.getData().getFileType() % typeStride;
        int backupState = item.getData().getBackupState();
        if (gridMode) {
            if (type == 11 || type == 12) {
                FilemgrMixImageBinding mixImageBinding = (FilemgrMixImageBinding) binding;
                // The checkbox is hidden while selectable is true; INVISIBLE keeps its space in
                // the grid cell, unlike GONE in the list row.
                mixImageBinding.checkBox.setVisibility(selectable ? View.INVISIBLE : View.VISIBLE);
                // The thumbnail loads the real file through the adapter's own RequestManager,
                // scaled by the inherited imgSize and given dimmedAlpha before going into ivThumb.
                FileEntity data = item.getData();
                ((RequestBuilder) glide
                        .load(data.getRealFile())
                        .sizeMultiplier(imgSize))
                        .e0(dimmedAlpha)
                        .into(mixImageBinding.ivThumb);
                mixImageBinding.checkBox.setChecked(item.isChecked());
                mixImageBinding.tvName.setText(data.getName());
                ImageView ivBackupFlag = mixImageBinding.ivBackupFlag;
                Intrinsics.checkNotNullExpressionValue(ivBackupFlag, "ivBackupFlag");
                AppUtilsKt.showBackupFlag(backupState, ivBackupFlag, null, 4);
            } else {
                FilemgrItemAudioBinding itemAudioBinding = (FilemgrItemAudioBinding) binding;
                ImageView ivBackupFlag = itemAudioBinding.ivBackupFlag;
                Intrinsics.checkNotNullExpressionValue(ivBackupFlag, "ivBackupFlag");
                AppUtilsKt.showBackupFlag(backupState, ivBackupFlag, null, 4);
                itemAudioBinding.checkBox.setVisibility(selectable ? View.INVISIBLE : View.VISIBLE);
                FileEntity data = item.getData();
                // Category 13 shows one fixed drawable for every item; other categories get an
                // icon from the MIME type.
                if (category == 13) {
                    itemAudioBinding.ivIcon.setImageResource(R.drawable.velrevel_filemgr_icon_file_3);

                } else {
                    AppCompatImageView imageView = itemAudioBinding.ivIcon;
                    imageView.setImageDrawable(FileIconProvider.getIcon(context, data.getMimeType(), false));
                }
                itemAudioBinding.checkBox.setChecked(item.isChecked());
                itemAudioBinding.tvName.setText(data.getName());
            }
        } else {
            // List mode always uses the list binding, matching createBinding, which ignores the
            // view type in this mode.
            FilemgrItemListBinding listBinding = (FilemgrItemListBinding) binding;
            ImageView ivBackupFlag = listBinding.ivBackupFlag;
            Intrinsics.checkNotNullExpressionValue(ivBackupFlag, "ivBackupFlag");
            AppUtilsKt.showBackupFlag(backupState, ivBackupFlag, null, 4);

            if (type == 11 || type == 12) {
                // List thumbnails load through Glide.with(context) and apply the centre-crop,
                // rounded-corner options.
                RequestBuilder builder = ((RequestBuilder) Glide.with(context)
                        .load(item.getData().getRealFile())
                        .apply(requestOptions())
                        .sizeMultiplier(imgSize))
                        .e0(dimmedAlpha);
                builder.into(listBinding.ivThumb);
            } else {
                // Non-media rows also load their MIME icon drawable through Glide, so the same
                // rounded transform applies to icons.
                RequestBuilder builder = Glide.with(context).load(
                        FileIconProvider.getIcon(context, item.getData().getMimeType(), true))
                        .apply(requestOptions())
                        .e0(dimmedAlpha);
                builder.into(listBinding.ivThumb);
            }
            listBinding.tvName.setText(item.getData().getName());
            // lastModified gives the real file's epoch milliseconds, which DateFormatter turns
            // into the date text.
            listBinding.tvDate.setText(dateFormatter.formatDate(item.getData().getRealFile().lastModified()));
            if (!selectable) {
                listBinding.checkBox.setVisibility(View.VISIBLE);
            } else {
                listBinding.checkBox.setVisibility(View.GONE);
            }
            listBinding.checkBox.setChecked(item.isChecked());
            TextView textView = listBinding.tvDuration;
            // This compares the raw fileType, not the reduced type, so duration shows only when
            // the stored type is exactly 12; the text is computed from the file on each bind.
            textView.setVisibility(item.getData().getFileType() != 12 ? View.GONE : View.VISIBLE);
            if (item.getData().getFileType() == 12) {
                textView.setText(MediaUtils.getVideoDurationText(item.getData().getRealFile()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // List mode shifts the file type by typeStride so grid and list types never collide.
        int type = gridMode ? 0 : typeStride;
        int viewType = items.get(position).getData().getFileType() + type;
        Intrinsics.stringPlus("getItemViewType: ", viewType);
        return viewType;
    }

    @Override
    public void clearSelection(boolean isAllSelect) {
        super.clearSelection(isAllSelect);
        // The flag is cleared after the base class runs, so the base call still sees the old
        // value.
        this.selectable = false;
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // In grid mode, types 11 and 12 keep the image layout; other types choose their layout
        // from category, e.g. type 3 in category 13 gives inflateBinding(13), which inflates the
        // audio binding.
        if (gridMode) {
            int type = viewType % typeStride;
            if (type == 11 || type == 12) {
                return inflateBinding(parent, viewType % typeStride);
            } else {
                return this.inflateBinding(parent, category);
            }
        } else {
            FilemgrItemListBinding binding = FilemgrItemListBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "{\n            FilemgrItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)\n        }");
            return binding;
        }
    }

    @Override
    public ViewHolder<ViewBinding> buildViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolder<ViewBinding> holder = super.buildViewHolder(parent, viewType);
        // Long presses go to an InnerSelectLongClickListener built from this adapter and the
        // holder.
        holder.itemView.setOnLongClickListener(new InnerSelectLongClickListener(this, holder));
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This calls super.buildViewHolder, not the override above, so the long-click listener is
        // attached once per holder.
        ViewHolder<ViewBinding> holder = super.buildViewHolder(parent, viewType);
        holder.itemView.setOnLongClickListener(new InnerSelectLongClickListener(this, holder));
        return holder;
    }

    @NotNull
    public RequestOptions requestOptions() {
        // Example: cornerRadius 24 and imgSize 0.5 give RoundedCorners(12); the int cast drops
        // fractions. New options are built on each call.
        BaseRequestOptions<?> options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int) (cornerRadius * imgSize)));
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n            .transform(CenterCrop(), RoundedCorners((cornerRadius * imgSize).toInt()))");
        return (RequestOptions) options;
    }

    /**
     * Maps 11 or 12 to the mixed image layout and any other value to the audio layout; callers
     * pass either a reduced type or the category.
     */
    public final ViewBinding inflateBinding(ViewGroup parent, int type) {
        ViewBinding binding;
        if (type == 11 || type == 12) {
            binding = FilemgrMixImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        } else {
            binding = FilemgrItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        }
        return binding;
    }
}
