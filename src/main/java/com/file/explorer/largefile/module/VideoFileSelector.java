/*
 * Holds one video file's path, name, size and check state so it can appear in FileSelector lists.
 * It starts UNCHECKED, reports itself as not cleanable, and always returns type code 7. It gives
 * no icon, because the list adapter shows a video badge and loads a Glide frame from the path that
 * getDisplayName returns. getParent returns the stored group with no null check.
 */
package com.file.explorer.largefile.module;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.recycler.expand.Child;
import androidx.arch.ui.recycler.expand.Parent;

import com.file.explorer.clean.module.CheckedState;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;

public final class VideoFileSelector implements FileSelector {
    private final String filePath;
    private final String fileName;
    private final long fileSize;
    private CheckedState checkedState;
    private JunkGroup parent;

    public VideoFileSelector(String filePath, String name, long fileSize) {
        super();
        this.filePath = filePath;
        this.fileName = name;
        this.fileSize = fileSize;
        this.checkedState = CheckedState.UNCHECKED;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        // Glide loads the video frame from this path.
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
        // This is always null, because video rows draw a Glide thumbnail instead.
        return null;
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
        // The code is fixed, and the sibling selectors use 2, 8, 9 and 10.
        return 7;
    }
}
