/*
 * Applies a non-empty name from the rename prompt to the entity, then re-runs the page-selected
 * callback for the current position, even when the name did not change.
 */
package com.calculator.velrevel.player

import com.calculator.velrevel.filemgr.data.FileEntity

class RenameEntityCallback(
    private val entity: FileEntity,
    private val activity: VideoPlayActivity
) : Function1<String, Unit> {
    override fun invoke(str: String) {
        if (str.isNotEmpty()) {
            if (entity.name != str) {
                entity.name = str
            }
            activity.pageCallback.onPageSelected(activity.position)
        }
    }
}
