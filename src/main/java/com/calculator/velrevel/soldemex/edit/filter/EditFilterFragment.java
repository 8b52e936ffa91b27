/*
 * Shows an image for filtering and, on confirm, passes the filtered bitmap to the edit flow.
 * initViews reads a FileEntity from the "args_file" argument, loads its real file path into the
 * preview and only then wires the back and confirm buttons to onClick. Back calls onClose; confirm
 * asks the preview for a filtered bitmap, and the callback passes through onFilterBitmapReady and
 * applyFilterBitmap to confirmEdit.
 */
package com.calculator.velrevel.soldemex.edit.filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.FragmentEditFilterBinding;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.soldemex.edit.BaseEditFragment;
import com.calculator.velrevel.soldemex.filter.MagiFilterType;

import java.io.File;
import java.io.Serializable;

public final class EditFilterFragment extends BaseEditFragment<FragmentEditFilterBinding> {
    public static final Companion Companion = new Companion(null);

    private MagiFilterType filterType = MagiFilterType.NONE;
    private FileEntity selectedFile;
    private Bitmap previewBitmap;

    private static final void onFilterBitmapReady(FragmentEditFilterBinding binding, final EditFilterFragment editFilterFragment, final Bitmap bitmap) {
        galbetor.Intrinsics.OooO0o(binding, "$binding");
        galbetor.Intrinsics.OooO0o(editFilterFragment, "this$0");

        // Posting to the confirm button's queue makes confirmEdit run later on the UI thread,
        // whichever thread delivered the bitmap.
        binding.confirmButton.post(new Runnable() {
            @Override
            public final void run() {
                EditFilterFragment.applyFilterBitmap(editFilterFragment, bitmap);
            }
        });
    }

    /**
     * Receives the bitmap from the posted Runnable and passes it unchanged to confirmEdit from
     * BaseEditFragment.
     */
    private static final void applyFilterBitmap(EditFilterFragment editFilterFragment, Bitmap bitmap) {
        galbetor.Intrinsics.OooO0o(editFilterFragment, "this$0");
        galbetor.Intrinsics.OooO0o0(bitmap, "it");
        editFilterFragment.confirmEdit(bitmap);
    }

    @Override
    public FragmentEditFilterBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        galbetor.Intrinsics.OooO0o(inflater, "inflater");
        FragmentEditFilterBinding inflate = FragmentEditFilterBinding.inflate(inflater, container, false);
        galbetor.Intrinsics.OooO0o0(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    public boolean hasFilter() {
        return filterType != MagiFilterType.NONE;
    }


    @Override
    public void initViews() {
        Serializable serializable = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            serializable = arguments.getSerializable("args_file");
        }
        // Missing arguments, or a value of another type under that key, leave selectedFile null.
        this.selectedFile = serializable instanceof FileEntity ? (FileEntity) serializable : null;
        FragmentEditFilterBinding binding = getBinding();
        if (binding != null) {
            FileEntity fileEntity = selectedFile;
            File realFile;
            String path;
            // If the entity, its real file or its path is null, nothing is loaded and neither
            // button gets a listener, so both buttons stay inert.
            if (fileEntity != null && (realFile = fileEntity.getRealFile()) != null && (path = realFile.getPath()) != null) {
                galbetor.Intrinsics.OooO0o0(path, "path");
                binding.filterPreview.loadImage(path, previewBitmap);
                binding.backButton.setOnClickListener(this);
                binding.confirmButton.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        final FragmentEditFilterBinding binding = getBinding();
        if (binding != null) {
            // A null binding, a null view or an id other than the two buttons is ignored.
            Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
            if (valueOf != null) {
                int intValue = valueOf.intValue();
                if (intValue == R.id.backButton) {
                    onClose();
                    return;
                }
                if (intValue == R.id.confirmButton) {
                    final EditFilterFragment editFilterFragment = this;
                    // The lambda captures binding and this so that the later posted work can reach
                    // the confirm button and the fragment.
                    binding.filterPreview.requestFilteredBitmap(bitmap -> EditFilterFragment.onFilterBitmapReady(binding, editFilterFragment, bitmap));
                }
            }
        }
    }


    /**
     * Holds no state or methods; the public constructor takes a DefaultConstructorMarker only to
     * call the private one, and the static Companion field holds one instance.
     */
    public static final class Companion {
        private Companion() {
        }


        public  Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
