package com.renrafen.velrevel.browser.ui.home

import galbetor.UrlNormalizer
import galbetor.WebConfig
import galbetor.cc0
import android.content.Context
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.withContext

internal suspend fun updateBookmarkUrl(
    entity: BookmarkEntity,
    url: String,
    title: String?,
    context: Context,
    fragment: HomeFragment
) {
    entity.url = url
    // A null title falls back to the normalized URL, so the stored bookmark always has a title.
    entity.title = title ?: UrlNormalizer.normalize(url)
    val getAdLoader = WebConfig.INSTANCE.getAdLoader(context)
    getAdLoader.update(entity)
    // Fragment calls run in this context, only after the update call has returned.
    withContext(cc0.OooO0OO()) {
        fragment.setLoading(true)
        fragment.showMessage(R.string.bookmark_added)
    }
}
