/*
 * Wraps an APK, archive or other file as a non-selectable FileSelector row titled by its path and
 * sized by the given byte count. The icon depends on FileType: ZIP gets a fixed drawable, APK asks
 * PackageManager for the icon packaged inside the file, and any other or null type falls back to
 * the generic "other" drawable.
 */
package com.file.explorer.largefile.module

import galbetor.AppContext
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.arch.ui.recycler.expand.Parent
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.base.model.utils.FileType
import com.file.explorer.clean.R
import com.file.explorer.clean.module.CheckedState
import com.file.explorer.clean.module.FileSelector
import com.file.explorer.clean.module.JunkGroup

/**
 * apk、压缩包等其它文件
 */
class OtherFileSelector(private val filePath: String, private val name: String, private val fileSize: Long, private val fileType: FileType?): FileSelector {
    override val title: String
        get() = filePath
    override val size: Long
        get() = fileSize
    override val icon: Drawable?
        get() = when(fileType){
            FileType.ZIP -> ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_zip)
            FileType.APK -> getApkIcon()
            else -> ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_other)
        }

    override val isSelectable: Boolean = false

    override var checkedState = CheckedState.UNCHECKED

    override fun getType(): Int = 2

    override fun name(): String = name

    private var parent: JunkGroup? = null

    override fun attachParent(parent: Parent<*>) {
        this.parent = parent as JunkGroup
    }

    override fun getParent(): Parent<*> = parent!!

    /**
     * Reads the package at filePath without installing it, then points both source paths of its
     * ApplicationInfo at that file so getApplicationIcon can load the icon from the archive's
     * resources.
     */
    private fun getApkIcon(): Drawable? {
        val context = AppContext.getInstance().getContext()
        val pm = context.packageManager
        try {
            val packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
            if (packageInfo?.applicationInfo != null) {
                return packageInfo.applicationInfo?.also {
                    it.publicSourceDir = filePath
                    it.sourceDir = it.publicSourceDir
                }?.let {
                    pm.getApplicationIcon(it)
                }
            }
        } catch (_: Exception) {
        }
        // Reached when parsing returns no package or no ApplicationInfo, or when any step above
        // throws, since the exception is swallowed.
        return ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_other)
    }
}
