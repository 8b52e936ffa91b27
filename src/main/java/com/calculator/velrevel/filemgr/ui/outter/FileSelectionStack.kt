/*
 * Keeps an ordered stack of FileModel entries in a list whose last element is the top. Push, pop
 * and truncate each hand the list itself to the optional listener afterwards.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.UnaryFunction
import galbetor.FileModel

class FileSelectionStack {
    private var files = mutableListOf<FileModel>()
    private var listener: UnaryFunction<in List<FileModel>, Unit>? = null

    fun push(fileModel: FileModel) {
        files.add(fileModel)
        listener?.invoke(files)
    }

    fun peek(): FileModel? {
        // Returns null for an empty stack instead of throwing.
        if (files.size > 0) {
            return files[files.size - 1]
        }
        return null
    }

    fun pop() {
        if (files.isNotEmpty()) {
            files.removeAt(files.size - 1)
        }
        // The listener is notified even when the stack was already empty and nothing was removed.
        listener?.invoke(files)
    }

    fun truncate(size: Int) {
        // Keeps the first size entries; size must lie between zero and the current count, or
        // subList throws.
        files = files.subList(0, size)
        listener?.invoke(files)
    }

    fun size(): Int {
        return files.size
    }

    fun setListener(listener: UnaryFunction<in List<FileModel>, Unit>?) {
        this.listener = listener
    }
}
