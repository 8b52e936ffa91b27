/*
 * Receives the edited title and url of a bookmark and records whether a url was given. For a
 * non-null url it launches work through the fragment on Dispatchers.IO. An unchanged url updates
 * entity1 through bookmarkInsert. A changed url goes through bookmarkUpsert, which may insert or
 * replace. A null url only logs and sets the assertion flag.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppLogger
import com.calculator.velrevel.browser.AssertionHelper
import com.calculator.velrevel.browser.data.BookmarkEntity
import android.content.Context
import kotlinx.coroutines.Dispatchers

private const val TAG = "HomeFragment"

class BookmarkUrlCallback(
    private val originUrl: String,
    private val entity: BookmarkEntity,
    private val fragment: HomeFragment,
    private val entity1: BookmarkEntity,
    private val context: Context
): (String?, String?) -> Unit {
    // Receives the edited title and url of the bookmark.
    override fun invoke(title: String?, url: String?) {
        AppLogger.logDebug(TAG, "addBookMark:url: $url")
        AssertionHelper.setUrlPresent(url!= null)
        if (url != null){
            AppLogger.logDebug(TAG, "addBookMark: begin ")
            // The title comparison only chooses the log line, and both cases run the same update.
            if (originUrl == url){
                if (title != entity.title){
                    AppLogger.logDebug(TAG, "addBookMark: change title ")
                }else {
                    AppLogger.logDebug(TAG, "addBookMark: no change ")
                }
                fragment.launchTask(Dispatchers.IO) {
                    bookmarkInsert(entity1,url,title,context,fragment)
                }
            }else {
                fragment.launchTask(Dispatchers.IO) {
                    bookmarkUpsert(context,originUrl,url,title,fragment)
                }
            }
        }
        AppLogger.logDebug(TAG, "addBookMark:url: $url")
        AssertionHelper.setUrlPresent(url != null)
    }
}
