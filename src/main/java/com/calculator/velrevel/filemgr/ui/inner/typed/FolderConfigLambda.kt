/*
 * Applies the fragment's context as parent folder and its excluded IDs to a folder-selection
 * builder, as a one-argument function.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment

/**
 * 目标文件夹选择的配置
 * 包含父文件夹和排除ID的设置
 */
private class FolderConfigLambda(
    private val fragment: FilemgrTypedFragment
) : Function1<FromFolderFragment.FolderSelectBuilder, Unit> {

    override fun invoke(builder: FromFolderFragment.FolderSelectBuilder) {
        with(builder) {
            // Throws if the fragment is not attached to a context.
            setParentFolder(fragment.requireContext())
            setExcludeIds(fragment.excludedIds)
        }
    }
}
