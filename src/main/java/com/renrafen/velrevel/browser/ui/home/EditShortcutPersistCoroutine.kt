/*
 * Writes the new title and URL into the given link object, then passes that link to the video
 * provider's update.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DaoProvider
import galbetor.LinkEntity
import android.content.Context

suspend fun EditShortcutPersistCoroutine(link: LinkEntity, title: String, url: String, context: Context) {
    link.apply {
        this.title = title
        this.url = url
    }

    DaoProvider
        .getVideoProvider(context)
        .update(link)
}
