/*
 * Holds one audio file's path, name, size and check state so it can appear in FileSelector lists.
 * It starts UNCHECKED, reports itself as not cleanable, and always returns type code 9. Its icon
 * is the fixed audio drawable, loaded through the context from PackageInfoProvider. attachParent
 * must be called before getParent.
 */
package com.file.explorer.largefile.module;

import galbetor.PackageInfoProvider;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.expand.Child;
import androidx.arch.ui.recycler.expand.Parent;
import androidx.core.content.ContextCompat;

import com.file.explorer.clean.R;
import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;

import java.util.Objects;

public final class AudioFileSelector implements FileSelector {
    private final String filePath;
    private final String fileName;
    private final long fileSize;
    private CheckedState checkedState;
    private JunkGroup parent;

    public AudioFileSelector(String filePath, String name, long fileSize) {
        super();
        this.filePath = filePath;
        this.fileName = name;
        this.fileSize = fileSize;
        this.checkedState = CheckedState.UNCHECKED;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        // The display name is the full path, not the short name.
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
        return ContextCompat.getDrawable(PackageInfoProvider.getInstance().getContext(), R.drawable.ic_audio);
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
        JunkGroup junkGroup = this.parent;
        // This throws NullPointerException if attachParent has not been called yet.
        Objects.requireNonNull(junkGroup);
        return junkGroup;
    }

    @Override
    public int getType() {
        // The code is fixed, and the sibling selectors use 2, 7, 8 and 10.
        return 9;
    }
}
