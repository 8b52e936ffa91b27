package com.renrafen.velrevel.browser.ui.home

import galbetor.UrlUtils2
import galbetor.WebConfig
import galbetor.showToast
import android.content.Context
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateBookmarkUrl(
    entity: BookmarkEntity,
    url: String,
    title: String?,
    context: Context,
    fragment: HomeFragment
) {
    entity.url = url
    // A null title falls back to one derived from the URL, so the stored bookmark always has a
    // title.
    entity.title = title ?: UrlUtils2.titleOf(url)
    val getAdLoader = WebConfig.INSTANCE.getAdLoader(context)
    getAdLoader.update(entity)
    // Fragment calls run in this context, only after the update call has returned.
    withContext(Dispatchers.Main) {
        fragment.setLoading(true)
        showToast(R.string.bookmark_added)
    }
}
