/*
 * Edits a shortcut link. If the new URL is already stored, it only updates the shortcut UI on the
 * main thread. Otherwise it sets the new title and URL on the link, saves it under its old URL,
 * and starts a title lookup when no stored title exists for the new URL. Last, it reloads the link
 * list.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DaoProvider
import galbetor.LinkEntity
import galbetor.UrlUtils
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditShortcutCoroutine(
   link: LinkEntity?,
   context: Context,
   keyword: String,
   title: String,
   fragment: HomeFragment
) {
   val originUrl = link?.url
   val videoProvider = DaoProvider.getVideoProvider(context)
   val existLink = videoProvider.load(keyword)
   // A shortcut with the new URL already exists
   if (existLink != null) {
       withContext(Dispatchers.Main) {
           updateEditShortcutUi(fragment)
       }
       return
   }

   link?.apply {
       this.title = title
       url = keyword
   }
   // A null link, or a link that had no URL, stops here. A non-null link keeps its in-memory edit
   // even so.
   val oldUrl = originUrl ?: return

   DaoProvider.getVideoProvider(context).save(oldUrl, link)
   val normalizedUrl = UrlUtils.normalize(keyword)
   val native = DaoProvider.getNativeProvider(context)
   val entity = native.load(normalizedUrl)

   // No stored title for the new URL yet
   if (entity?.title.isNullOrEmpty()) {
       HomeFragment.invokeInitLink(fragment, keyword)
   }
   val viewModel = HomeFragment.getLinkViewModel(fragment)
   viewModel.loadLinks(context)
}
