/*
 * When invoked, copies the file type and page name of the held FilemgrTypedFragment onto a
 * FromFolderFragment.Builder, reading both at call time.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.UnaryFunction
import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment
import kotlin.jvm.internal.Lambda

internal class FromFolderConfigurer(
    private val fragment: FilemgrTypedFragment
) : Lambda<Unit>(1), UnaryFunction<FromFolderFragment.Builder, Unit> {
    override fun invoke(builder: FromFolderFragment.Builder) {
        builder.setFileType(fragment.fileType)
        builder.setFrom(fragment.pageName)
    }
}
