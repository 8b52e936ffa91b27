package com.calculator.velrevel.soldemex.preview

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * Callback that applies a non-empty, changed name to the file entity.
 */
internal class RenameLambda(private val entity: FileEntity) : (String) -> Unit {

    fun applyRename(newName: String) {
        // Empty names and unchanged names are ignored, so the entity is left as it was.
        if (newName.isNotEmpty() && entity.name != newName) {
            entity.name = newName
        }
    }

    override fun invoke(newName: String) = applyRename(newName)
}
