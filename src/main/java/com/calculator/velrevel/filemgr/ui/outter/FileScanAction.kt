/*
 * Lists the entries under a folder model's path and records the folder on the fragment's
 * navigation stack. It filters and sorts the entries into list items and hands them to the
 * adapter. Listing, counting and sorting run on the caller's dispatcher; stack and view updates
 * switch to Main.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.DataHolder
import galbetor.FileUtils2
import androidx.core.view.isVisible
import galbetor.FileModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FileScanAction(
    private val model: FileModel,
    private val fragment: FromFolderFragment,
    private val select: Boolean
) {

    suspend fun run() {
        val files = FileUtils2.listFiles2(model.path)
        withContext(Dispatchers.Main) {
            val navigationStack = fragment.getNavigationStackOf()
            // Pushes only when select is set and the folder is not already on top, so rescanning
            // the current folder adds no duplicate.
            if (navigationStack.peek() != model && select) {
                navigationStack.push(model)
            }
        }
        // An empty listing adds nothing to the adapter and just shows the content view.
        if (files.isEmpty()) {
            withContext(Dispatchers.Main) {
                fragment.showContentOf()
                fragment.hideLoadingOf()
            }
            return
        }
        // Set once any accepted entry is a plain file; it later decides whether tvAction is
        // visible.
        val hasFile = Ref.BooleanRef()
        val fileModels = mutableListOf<FileModel>()
        files.forEach {
            if (fragment.shouldShowFileOf(it)) {
                if (it.isFile) {
                    hasFile.element = true
                    fileModels.add(
                        FileModel.fromFile(it)
                    )
                } else {
                    // Directories carry a count from the fragment.
                    val count = fragment.countFilesOf(it)
                    fileModels.add(
                        FileModel.fromFile(file = it, count = count)
                    )
                }
            }
        }
        // False sorts before true, so fileType 0 entries come first, then by name: (2,'b'),
        // (0,'z'), (1,'a') become 'z', 'a', 'b'.
        val arrays = fileModels.sortedWith(
            compareBy(
                { it.fileType != 0 },
                { it.name }
            )
        )
        // Only entries with a non-zero fileType are selectable, and none start selected.
        val files1 = arrays.map {
            DataHolder(
                data = it,
                selected = false,
                selectable = it.fileType != 0
            )
        }
        withContext(Dispatchers.Main) {
            val adapter = fragment.getFilesAdapterOf()
            adapter.addItems(files1)
            // This happens when the filter rejected every entry; tvAction is then left as it was.
            if (files1.isEmpty()) {
                fragment.showContentOf()
            } else {
                fragment.getBindingOf()?.tvAction?.isVisible = hasFile.element
            }
            fragment.hideLoadingOf()
        }
    }
}
