/*
 * Shows a DeleteFromCloudDialog with the FabricMaterialDialog2 style and the cloud-option flag.
 * Its DeleteConfirmListener is bound to the fragment and these files.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import kotlin.jvm.internal.Ref

internal fun showDeleteFromCloudDialog(
    activity: FragmentActivity,
    showCloudOption: Ref.BooleanRef,
    fragment: FilemgrTypedFragment,
    list: List<FileEntity>,
) {
    DeleteFromCloudDialog(
        activity,
        com.calculator.velrevel.R.style.FabricMaterialDialog2,
        showCloudOption.element,
        DeleteConfirmListener(fragment, list)
    ).show()
}
