package com.renrafen.velrevel.browser.ui.home

import galbetor.AppLog
import galbetor.DispatcherHolder
import galbetor.AppDatabase
import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.withContext

/** Coroutine body of updateBookmarkIconByUrl: looks up the bookmark for [url] and updates the icon state from the result. */
internal suspend fun HomeFragment.updateBookmarkIconByUrl(context: Context, url: String) {
        withContext(DispatcherHolder.getDefaultDispatcher()) {
            val bookmarkStore = AppDatabase.getBookmarkStore(context)
            // The lookup runs on the default dispatcher.
            val entity: BookmarkEntity? = bookmarkStore.fetchByKey(url)
            AppLog.debugFull("HomeFragment", "updateEditText:$url, $entity ")
            withContext(Dispatchers.Main) {
                // The bookmark icon shows whether a bookmark matches the url; views change on Main.
                updateBookmarkIconInnerCoroutine(entity)
            }
        }
    }
