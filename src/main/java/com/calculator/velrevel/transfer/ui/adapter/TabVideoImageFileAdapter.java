/*
 * Binds a grid of chosen images and videos in which each item's data type picks between a header
 * row and a media cell. Both are drawn from one shared layout by switching parts of it between
 * visible and gone. The header shows a formatted count and a select-all checkbox wired to
 * toggleSelectAll. Media cells load a centre-cropped thumbnail with Glide and, for file type 12, a
 * video frame and a duration label. The last position also shows an overlay.
 */
package com.calculator.velrevel.transfer.ui.adapter;

import galbetor.AppUiUtilsKt;
import galbetor.CenterCropTransformation;
import galbetor.FlaggedData;
import galbetor.ImageSourceFactory;
import kotlin.jvm.internal.Intrinsics;
import galbetor.TextLoader;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calculator.velrevel.databinding.ItemTransferGalleryGridBinding;
import com.calculator.velrevel.transfer.data.ChooseFile;
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter;

/**
 * 视频和图片标签的Adapter
 */
public final class TabVideoImageFileAdapter extends BaseTransferTabAdapter<ChooseFile, ItemTransferGalleryGridBinding> {

    public TabVideoImageFileAdapter(boolean selectAllEnabled) {
        super(selectAllEnabled);
    }

    private static final void onCheckClick(TabVideoImageFileAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.toggleSelectAll();
    }

    @Override
    protected void setupClickListeners(ItemTransferGalleryGridBinding vb) {
        Intrinsics.checkNotNullParameter((Object) vb, "vb");
        // The base listeners are installed first, and the header checkbox listener is then added
        // on the same binding.
        super.setupClickListeners(vb);
        vb.layoutTitle.selectAllCheckBox.setOnClickListener(view -> onCheckClick(this, view));
    }

    @Override
    public void bindItemView(ItemTransferGalleryGridBinding itemTransferGalleryGridBinding, FlaggedData<ChooseFile> dataFlagged, int i) {
        Intrinsics.checkNotNullParameter((Object) itemTransferGalleryGridBinding, "binding");
        Intrinsics.checkNotNullParameter((Object) dataFlagged, "data");
        
        // Type 0 from getItemViewType selects the header branch; every other type, including the
        // fallback 1, is drawn as a media cell.
        if (getItemViewType(i) == 0) {
            itemTransferGalleryGridBinding.layoutTitle.getRoot().setVisibility(0);
            itemTransferGalleryGridBinding.thumbnailImage.setVisibility(8);
            itemTransferGalleryGridBinding.selectionCheckBox.setVisibility(8);
            itemTransferGalleryGridBinding.tvVideoDuration.setVisibility(8);
            // Counts one fewer than all items, floored at zero: 5 items give 4, and a single item
            // gives 0, which also disables the select-all checkbox below.
            int photoCount = getItems().size() - 1 > 0 ? getItems().size() - 1 : 0;
            String titleText = AppUiUtilsKt.getFormattedAppString(2131951905, photoCount);
            TextView textView = itemTransferGalleryGridBinding.layoutTitle.tvAllFiles;
            Context context = itemTransferGalleryGridBinding.layoutTitle.tvAllFiles.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.layoutTitle.tvAllFiles.context");
            textView.setText(buildColoredText(context, titleText));
            itemTransferGalleryGridBinding.layoutTitle.selectAllCheckBox.setChecked(dataFlagged.isReady());
            itemTransferGalleryGridBinding.layoutTitle.selectAllCheckBox.setEnabled(photoCount > 0);
        } else {
            itemTransferGalleryGridBinding.layoutTitle.getRoot().setVisibility(8);
            itemTransferGalleryGridBinding.thumbnailImage.setVisibility(0);
            ChooseFile data = dataFlagged.getData();
            // File type 12 is loaded through Glide with frame(0L), which takes the frame at time
            // zero as the thumbnail, and it gets a duration label; any other type loads the path
            // as a still image and hides the duration.
            if (data.getFileType() == 12) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(itemTransferGalleryGridBinding.thumbnailImage.getContext()).load(data.getFilePath()).frame(0L)).Ooooooo(new CenterCropTransformation())).OooO0oO()).OoooOOo(2131099743)).into(itemTransferGalleryGridBinding.thumbnailImage);
                itemTransferGalleryGridBinding.tvVideoDuration.setVisibility(0);
                ImageSourceFactory imageSourceFactory = ImageSourceFactory.INSTANCE;
                Context context2 = itemTransferGalleryGridBinding.tvVideoDuration.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "binding.tvVideoDuration.context");
                TextLoader<String> placeholder = imageSourceFactory.createStringSource(context2).load(data.getFilePath()).placeholder("--:--");
                TextView textView2 = itemTransferGalleryGridBinding.tvVideoDuration;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvVideoDuration");
                placeholder.bindView(textView2);
            } else {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(itemTransferGalleryGridBinding.thumbnailImage.getContext()).load(data.getFilePath()).Ooooooo(new CenterCropTransformation())).OooO0oO()).OoooOOo(2131099743)).into(itemTransferGalleryGridBinding.thumbnailImage);
                itemTransferGalleryGridBinding.tvVideoDuration.setVisibility(8);
            }
            // The cell checkbox appears only while isLoading is true, is disabled so it takes no
            // taps itself, and shows isReady as its checked state.
            itemTransferGalleryGridBinding.selectionCheckBox.setVisibility(dataFlagged.isLoading() ? 0 : 8);
            itemTransferGalleryGridBinding.selectionCheckBox.setEnabled(false);
            itemTransferGalleryGridBinding.selectionCheckBox.setChecked(dataFlagged.isReady());
        }
        // This applies to the header and the cells alike: only the final position shows the
        // overlay, for example position 9 of 10 items.
        itemTransferGalleryGridBinding.overlayView.setVisibility(i == getItems().size() - 1 ? 0 : 8);
    }

    @Override
    public ChooseFile getChooseFile(ChooseFile chooseFile) {
        Intrinsics.checkNotNullParameter((Object) chooseFile, "data");
        return chooseFile;
    }

    private final float ratio = 0.1f;

    @Override
    public int getItemViewType(int i) {
        // Any failure while reading the item, such as an index past the end, yields type 1, so
        // that position is drawn as a media cell.
        try {
            return getItems().get(i).getData().getDataType();
        } catch (Exception unused) {
            return 1;
        }
    }
}
