/*
 * Holds one file that does not fit the other categories, with its path, name, size, optional
 * FileType and check state, for FileSelector lists. It starts UNCHECKED, reports itself as not
 * cleanable, and returns type code 2. The icon depends on the type. ZIP uses the zip drawable, and
 * APK reads the app icon out of the archive itself. Null, any other type, or a failed APK read all
 * give the generic drawable. attachParent must be called before getParent.
 */
package com.file.explorer.largefile.module;

import galbetor.PackageInfoProvider;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import java.util.Objects;

public final class OtherFileSelector implements FileSelector {
    private final String filePath;
    private final String fileName;
    private final long fileSize;
    private final FileType fileType;
    private CheckedState checkedState;
    private JunkGroup parent;

    public OtherFileSelector(String filePath, String name, long fileSize, FileType type) {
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
        // Null is checked before the switch, because switching on a null enum throws
        // NullPointerException.
        if (this.fileType == null) {
            return ContextCompat.getDrawable(PackageInfoProvider.getInstance().getContext(), R.drawable.ic_other);
        }
        switch (this.fileType) {
            case ZIP:
                return ContextCompat.getDrawable(PackageInfoProvider.getInstance().getContext(), R.drawable.ic_zip);
            case APK:
                // The archive is parsed on every call, since nothing here caches the result.
                return getApkIcon();
            default:
                return ContextCompat.getDrawable(PackageInfoProvider.getInstance().getContext(), R.drawable.ic_other);
        }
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
        // This throws NullPointerException if attachParent has not been called.
        Objects.requireNonNull(junkGroup);
        return junkGroup;
    }

    @Override
    public int getType() {
        // The code is fixed, and the sibling selectors use 7, 8, 9 and 10.
        return 2;
    }

    private Drawable getApkIcon() {
        PackageManager pm = PackageInfoProvider.getInstance().getContext().getPackageManager();
        try {
            // This returns null when the file cannot be parsed as a package.
            PackageInfo info = pm.getPackageArchiveInfo(filePath,
                PackageManager.GET_ACTIVITIES);
            if (null != info && null != info.applicationInfo) {
                ApplicationInfo appInfo = info.applicationInfo;
                // 指向apk文件路径，以便读取未安装apk的图标
                appInfo.sourceDir = filePath;
                appInfo.publicSourceDir = filePath;
                // The icon is read from the archive's resources at filePath, with no installed
                // copy needed.
                return pm.getApplicationIcon(appInfo);
            }
        } catch (Exception ignored) {

        }
        // A null result or any exception while parsing or loading ends here with the generic icon.
        return ContextCompat.getDrawable(PackageInfoProvider.getInstance().getContext(), R.drawable.ic_other);
    }
}
