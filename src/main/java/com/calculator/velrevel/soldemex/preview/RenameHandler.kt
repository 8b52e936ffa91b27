/*
 * Callback that sets a FileEntity's name in memory, ignoring empty names and unchanged ones.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.velrevel.filemgr.data.FileEntity

internal class RenameHandler(private val entity: FileEntity) : (String) -> Unit {
    override fun invoke(newName: String) {
        applyName(newName)
    }

    fun applyName(newName: String) {
        if (newName.isNotEmpty() && entity.name != newName) {
            entity.name = newName
        }
    }
}
