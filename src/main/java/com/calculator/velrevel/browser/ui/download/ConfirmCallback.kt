/*
 * Acts as a two-boolean callback that, once confirmed, has the fragment delete the listed tasks.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.DownloadTask3
import kotlin.jvm.internal.Ref

internal class ConfirmCallback(
    private val fragment: DownloadMgrFragment,
    private val list: List<DownloadTask3>,
    private val removeRecord: Ref.BooleanRef,
    private val hide: Ref.BooleanRef
) : (Boolean, Boolean) -> Unit {

    override fun invoke(removeFile: Boolean, confirmed: Boolean) {
        if (!confirmed) return
        // Both flags are read only when the callback runs, so changes made after construction
        // still apply.
        fragment.deleteFiles(list, removeRecord.element, removeFile, hide.element)
    }
}
