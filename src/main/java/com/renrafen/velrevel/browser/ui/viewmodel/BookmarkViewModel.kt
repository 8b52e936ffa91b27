/*
 * Loads saved bookmarks on the IO dispatcher and publishes them through the inherited list, each
 * paired with the icon URL stored for its address.
 */
package com.renrafen.velrevel.browser.ui.viewmodel

import galbetor.AppDatabase
import galbetor.LinkItem2
import galbetor.UrlUtils2
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarkViewModel: ListViewModel<LinkItem2>()  {

    fun loadBookmarks(context: Context) {
        viewModelScope.launch() {
            withContext(Dispatchers.IO) {
                val bookmarkStore = AppDatabase.getBookmarkStore(context)
                val bookmarks = bookmarkStore.fetch()
                // A null fetch still publishes an empty list, so observers get a value.
                if (bookmarks == null) {
                    setItems(emptyList<LinkItem2>())
                } else {
                    val links = bookmarks.map {
                        // Makes one icon lookup per bookmark, keyed by UrlUtils2.key(url); with no
                        // stored icon the item gets a null icon URL.
                        val iconEntity =
                            AppDatabase.getIconStore(context).fetchByKey(UrlUtils2.key(it.url))
                        LinkItem2(it, iconEntity?.iconUrl)
                    }
                    setItems(links)
                }
            }
        }
    }

}
