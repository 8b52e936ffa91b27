/*
 * Takes a title and URL from a dialog and, if a URL is given, launches dialogResultCoroutine in
 * the fragment's scope with the stored activity, title and bookmark.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.browser.AssertionHelper
import com.calculator.velrevel.browser.data.BookmarkItem

internal class DialogResultLambda(
    private val `$fragment`: HomeFragment,
    private val `$activity`: FragmentActivity,
    private val `$title`: String,
    private val `$bookmark`: BookmarkItem
) : Function2<String?, String?, Unit> {
    /**
     * The first argument is the title and the second is the URL.
     */
    override fun invoke(p1: String?, p2: String?) {
        onSelected(p1, p2)
    }

    fun onSelected(title: String?, url: String?) {
        if (url != null) {
            AssertionHelper.setActive(false)
            `$fragment`.launchInScope {
                dialogResultCoroutine(`$activity`, `$title`, url, title, `$bookmark`, `$fragment`, url)
            }
        }
    }
}
