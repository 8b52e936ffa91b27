/*
 * Switches to the IO dispatcher with the dialog's old title, chosen URL and title, the bookmark
 * and the fragment, as DialogResultLambda launches it.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.browser.data.BookmarkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun dialogResultCoroutine(
    activity: FragmentActivity,
    oldTitle: String,
    newUrl: String,
    newTitle: String?,
    bookmark: BookmarkItem,
    fragment: HomeFragment,
    url: String
) = withContext(Dispatchers.IO) {

}
