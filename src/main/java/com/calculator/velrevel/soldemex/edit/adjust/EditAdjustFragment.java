/*
 * Image adjustment screen that changes one photo's brightness, contrast, saturation or color
 * temperature through a PhotoEnhanceView. Companion.newInstance stores the file in the arguments
 * and sets the contract and an optional ready bitmap. initViews then loads the preview, syncs the
 * wheel and builds the type list. Turning the wheel feeds applyAdjustValue, picking a type in
 * MagiAdjustAdapter switches filterType and restores that type's stored value, and the confirm
 * icon hands the view's bitmap to the contract. The four stored raw values survive switches
 * between types.
 */
package com.calculator.velrevel.soldemex.edit.adjust;

import kotlin.jvm.internal.Intrinsics;
import galbetor.MediaUtils2;
import galbetor.ReservedSlot80;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.FragmentEditAdjustBinding;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.edit.BaseEditFragment;
import com.calculator.velrevel.soldemex.edit.EditContract;
import com.calculator.velrevel.soldemex.filter.MagiFilterType;
import com.calculator.velrevel.soldemex.imageengine.PhotoEnhanceView;

import java.io.File;
import java.io.Serializable;

/**
 * 图片调节界面
 */
public final class EditAdjustFragment extends BaseEditFragment<FragmentEditAdjustBinding> {
    public static final Companion Companion = new Companion(null);

    /**
     * When set, this is used as the preview instead of loading fileEntity.
     */
    private Bitmap sourceBitmap;

    /** 需要编辑的图片实体对象 */
    private FileEntity fileEntity;

    /** 图片调节类型 */
    private MagiFilterType filterType = MagiFilterType.BRIGHTNESS;

    /**
     * Starting raw wheel values: 127 for brightness, contrast and saturation, and 69 for color
     * temperature. Whatever value is stored for a type is what updateSliders puts back on the
     * wheel.
     */
    private final int defaultValue = 127;
    private final int neutralValue = 69;
    private int brightnessValue = defaultValue;
    private int contrastValue = defaultValue;
    private int saturationValue = defaultValue;
    private int colorTemperatureValue = neutralValue;

    /**
     * Static helpers that reach private state from outside an instance; newInstance uses
     * bindContract and assignBitmap.
     */
    public static final void bindContract(EditAdjustFragment fragment, EditContract editContract) {
        fragment.setContract(editContract);
    }

    public static final void refreshSliders(EditAdjustFragment fragment) {
        fragment.updateSliders();
    }

    public static final void assignBitmap(EditAdjustFragment fragment, Bitmap bitmap) {
        fragment.sourceBitmap = bitmap;
    }

    /**
     * Pushes a raw wheel value into the enhance view for the current filterType, stores it for
     * that type, and shows the view's own display value rather than the raw number. Types outside
     * the four cases, such as NONE, do nothing.
     */
    private void applyAdjustValue(int value) {
        FragmentEditAdjustBinding binding = getBinding();
        if (binding == null) return;
        switch (filterType) {
            case BRIGHTNESS:
                binding.photoEnhanceView.setBrightness(value);
                brightnessValue = value;
                binding.valueText.setText(String.valueOf(binding.photoEnhanceView.getBrightnessDisplay()));
                break;
            case CONTRAST:
                binding.photoEnhanceView.setContrast(value);
                contrastValue = value;
                binding.valueText.setText(String.valueOf(binding.photoEnhanceView.getContrastDisplay()));
                break;
            case SATURATION:
                binding.photoEnhanceView.setSaturation(value);
                saturationValue = value;
                binding.valueText.setText(String.valueOf(binding.photoEnhanceView.getSaturationDisplay()));
                break;
            case COLOR_TEMPERATURE:
                binding.photoEnhanceView.setColorTemperature(value);
                colorTemperatureValue = value;
                binding.valueText.setText(String.valueOf(binding.photoEnhanceView.getColorTemperatureDisplay()));
                break;
        }
    }

    /**
     * Target of the wheel's scrolling listener, so every scroll position goes straight to
     * applyAdjustValue.
     */
    private static final void onScrollChanged(EditAdjustFragment this$0, int value) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.applyAdjustValue(value);
    }

    private void setupAdjustList() {
        FragmentEditAdjustBinding binding = getBinding();
        if (binding == null) return;
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.adjustList.setLayoutManager(manager);
        final MagiAdjustAdapter adjustAdapter = new MagiAdjustAdapter(getContext());
        binding.adjustList.setAdapter(adjustAdapter);
        adjustAdapter.setAdjustChangeListener(new MagiAdjustAdapter.AdjustChangeListener() {
            @Override
            public void onAdjustSelected(View childView, MagiFilterType adjustType, String name) {
                Intrinsics.checkNotNullParameter(childView, "childView");
                Intrinsics.checkNotNullParameter(adjustType, "adjustType");
                Intrinsics.checkNotNullParameter(name, "name");
                // The type must change before updateSliders, which reads filterType to pick the
                // stored value to restore.
                filterType = adjustType;
                binding.titleText.setText(name);
                updateSliders();
                // Scroll the selected item to the horizontal center of the screen
                float pivotX = childView.getX();
                // Offset that centers the item. A 1080 screen and a 200-wide item at x 700 give
                // 700 - (1080 - 200) / 2 = 260, so scrolling by 260 puts its left edge at 440.
                float offset = pivotX - (MediaUtils2.getScreenWidth() - childView.getWidth()) / 2;
                binding.adjustList.smoothScrollBy((int) offset, 0);
            }
        });
    }

    /**
     * A passed bitmap wins. Otherwise the file's real path goes to MediaUtils2.loadRotatedBitmap,
     * and a missing entity or file reaches it as a null path.
     */
    private void loadPreviewBitmap() {
        FragmentEditAdjustBinding binding = getBinding();
        if (binding == null) return;
        if (sourceBitmap != null) {
            binding.photoEnhanceView.setBitmap(sourceBitmap);
            return;
        }
        FileEntity entity = this.fileEntity;
        File realFile = entity != null ? entity.getRealFile() : null;
        String path = realFile != null
                ? realFile.getPath()
                : null;
        binding.photoEnhanceView.setBitmap(MediaUtils2.loadRotatedBitmap(path));
    }

    /**
     * Puts the stored raw value for the selected type on the wheel and the enhance view's display
     * value in the text. It clears both wheel extreme flags so a limit marker left by another type
     * does not carry over.
     */
    private void updateSliders() {
        FragmentEditAdjustBinding binding = getBinding();
        if (binding == null) return;
        switch (filterType) {
            case BRIGHTNESS:
                binding.valueText.setText(String.valueOf(binding.photoEnhanceView.getBrightnessDisplay()));
                binding.progressWheel.setCurrentValue(brightnessValue);
                break;
            case CONTRAST:
                binding.valueText.setText(String.valueOf(binding.photoEnhanceView.getContrastDisplay()));
                binding.progressWheel.setCurrentValue(contrastValue);
                break;
            case SATURATION:
                binding.valueText.setText(String.valueOf(binding.photoEnhanceView.getSaturationDisplay()));
                binding.progressWheel.setCurrentValue(saturationValue);
                break;
            case COLOR_TEMPERATURE:
                binding.valueText.setText(String.valueOf(binding.photoEnhanceView.getColorTemperatureDisplay()));
                binding.progressWheel.setCurrentValue(colorTemperatureValue);
                break;
        }
        binding.progressWheel.setLeftExtremes(false);
        binding.progressWheel.setRightExtremes(false);
    }

    public static final void assignFilterType(EditAdjustFragment fragment, MagiFilterType type) {
        fragment.filterType = type;
    }

    @Override
    public FragmentEditAdjustBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentEditAdjustBinding inflate = FragmentEditAdjustBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    @Override
    public void initViews() {
        // The file is read back from the args_file argument. Having no arguments, or anything that
        // is not a FileEntity, leaves fileEntity null.
        Bundle arguments = getArguments();
        Serializable serializable = null;
        if (arguments != null) {
            serializable = arguments.getSerializable("args_file");
        }
        fileEntity = (FileEntity) (serializable instanceof FileEntity ? serializable : null);

        loadPreviewBitmap();
        updateSliders();
        setupAdjustList();

        FragmentEditAdjustBinding binding = getBinding();
        if (binding == null) return;
        binding.progressWheel.setScrollingListener(value -> onScrollChanged(this, value));

        // 最大最小值效果监听
        binding.photoEnhanceView.setOnReachExtremesListener(new AdjustExtremesListener(binding));

        binding.iconView.setOnClickListener(this);
        binding.secondIconView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        FragmentEditAdjustBinding binding = getBinding();
        if (binding == null) return;
        // A null view maps to -1, which matches neither icon, so nothing happens. iconView leaves
        // without applying; secondIconView confirms with the enhance view's current bitmap and is
        // skipped when that bitmap is null.
        int id = view != null ? view.getId() : -1;
        if (id == R.id.iconView) {
            onClose();
        } else if (id == R.id.secondIconView) {
            PhotoEnhanceView photoEnhanceView = binding.photoEnhanceView;
            if (photoEnhanceView != null) {
                Bitmap bitmap = photoEnhanceView.getBitmap();
                if (bitmap != null) {
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    confirmEdit(bitmap);
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 reservedSlot80) {
            this();
        }

        /**
         * Only the file goes into the arguments; the contract and bitmap are set on fields, so a
         * fragment rebuilt from its arguments alone has neither. fileEntity and sourceBitmap may
         * be null.
         */
        public final EditAdjustFragment newInstance(EditContract editContract,
                                                    @Nullable FileEntity fileEntity,
                                                    Bitmap sourceBitmap) {
            Intrinsics.checkNotNullParameter(editContract, "editContract");
            Bundle bundle = new Bundle();
            bundle.putSerializable("args_file", fileEntity);
            EditAdjustFragment fragment = new EditAdjustFragment();
            fragment.setArguments(bundle);
            bindContract(fragment, editContract);
            assignBitmap(fragment, sourceBitmap);
            return fragment;
        }
    }
}
