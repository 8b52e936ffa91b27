/*
 * Holds one document file's path, name, size, FileType and check state so it can appear in
 * FileSelector lists. It starts UNCHECKED, reports itself as not cleanable, and returns type code
 * 10. Its icon depends on the FileType. PDF, WORD and EXCEL each map to their own drawable, and
 * null or any other type falls back to the generic file drawable. getParent returns the stored
 * group directly, with no null check.
 */
package com.file.explorer.largefile.module;

import galbetor.PackageInfoProvider;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.expand.Child;
import androidx.arch.ui.recycler.expand.Parent;
import androidx.core.content.ContextCompat;

import com.renrafen.velrevel.base.model.utils.FileType;
import com.file.explorer.clean.R;
import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;

public final class DocumentFileSelector implements FileSelector {
    private final String filePath;
    private final String fileName;
    private final long fileSize;
    private final FileType fileType;
    private CheckedState checkedState;
    private JunkGroup parent;

    public DocumentFileSelector(String filePath, String name, long fileSize, FileType type) {
        super();
        this.filePath = filePath;
        this.fileName = name;
        this.fileSize = fileSize;
        this.fileType = type;
        this.checkedState = CheckedState.UNCHECKED;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        // This returns the full path rather than the name.
        return filePath;
    }

    @Override
    public void setCheckedState(@NonNull CheckedState state) {
        this.checkedState = state;
    }

    @NonNull
    @Override
    public CheckedState getCheckedState() {
        return checkedState;
    }

    @NonNull
    @Override
    public String name() {
        return fileName;
    }

    @Override
    public long getCacheSize() {
        return this.fileSize;
    }

    @Nullable
    @Override
    public Drawable getIcon() {
        int defaultIconRes = R.drawable.ic_file;
        int iconRes;
        // Null is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (this.fileType == null) {
            iconRes = defaultIconRes;
        } else {
            switch (this.fileType) {
                case PDF:
                    iconRes = R.drawable.ic_pdf;
                    break;
                case WORD:
                    iconRes = R.drawable.ic_word;
                    break;
                case EXCEL:
                    iconRes = R.drawable.ic_excel;
                    break;
                // Any FileType other than the three above shares the generic icon.
                default:
                    iconRes = defaultIconRes;
                    break;
            }
        }
        // The drawable is resolved through the context held by PackageInfoProvider, because the
        // selector has no context of its own.
        return ContextCompat.getDrawable(PackageInfoProvider.getInstance().getContext(), iconRes);
    }

    @Override
    public boolean isCleanable() {
        return false;
    }

    @Override
    public void attachParent(@NonNull Parent<? extends Child> parent) {
        // A parent that is not a JunkGroup throws ClassCastException.
        this.parent = (JunkGroup) parent;
    }

    @NonNull
    @Override
    public Parent<? extends Child> getParent() {
        Parent<? extends Child> junkGroup = parent;
        return junkGroup;
    }

    @Override
    public int getType() {
        // The code is fixed, and the sibling selectors use 2, 7, 8 and 9.
        return 10;
    }
}
