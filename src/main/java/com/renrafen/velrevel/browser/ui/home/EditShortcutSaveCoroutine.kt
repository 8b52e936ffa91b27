/*
 * Overwrites the link's title and url with the two strings, then passes the changed entity to
 * update on the object returned by getTabSettings(context).
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.WebViewDefaults
import android.content.Context
import com.renrafen.velrevel.browser.data.LinkEntity

suspend fun editShortcutSaveCoroutine(
    link: LinkEntity,
    str: String,
    str2: String,
    context: Context,
) {
    link.title = str
    link.url = str2
    WebViewDefaults.instance.getTabSettings(context).update(link)
}
