package com.renrafen.velrevel.browser.ui.home

import galbetor.AppLog
import galbetor.DispatcherHolder
import galbetor.WebConfig
import android.content.Context
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.withContext

/** Coroutine body of updateBookmarkIconByUrl: looks up the bookmark for [url] and updates the icon state from the result. */
internal suspend fun HomeFragment.updateBookmarkIconByUrl(context: Context, url: String) {
        withContext(DispatcherHolder.getDefaultDispatcher()) {
            val cf = WebConfig.INSTANCE.getAdLoader(context)
            // The lookup runs on the default dispatcher.
            val entity: BookmarkEntity? = cf.findByDomain(url)
            AppLog.logDebug("HomeFragment", "updateEditText:$url, $entity ")
            withContext(DispatcherHolder.getIoDispatcher()) {
                // Loading is true only when no bookmark matches the url; it is set on the IO
                // dispatcher.
                setLoading(entity==null)
            }
        }
    }
