/*
 * Overwrites the shortcut's title and URL in memory, then persists the whole entity through the
 * storage update call.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.LinkEntity
import galbetor.WebConfig
import android.content.Context

internal suspend fun editShortcutSaver(
    link: LinkEntity,
    title: String,
    url: String,
    context: Context
) {
    link.title = title
    link.url = url
    WebConfig.INSTANCE.getStorage(context).update(link)
}
