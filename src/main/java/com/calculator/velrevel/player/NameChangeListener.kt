/*
 * Stores a new name on the entity and replays onPageSelected for activity.position so the page
 * shows it.
 */
package com.calculator.velrevel.player

import com.calculator.velrevel.filemgr.data.FileEntity

internal class NameChangeListener(private val entity: FileEntity, private val activity: VideoPlayActivity) :
    Function1<String, Unit> {
    override fun invoke(name: String) {
        // Empty names are ignored and the page is not refreshed.
        if (name.isNotEmpty()) {
            if (entity.name != name) {
                entity.name = name
            }
            activity.pageCallback.onPageSelected(activity.position)
        }
    }
}
