/*
 * Runs EditTextUpdater on the IO dispatcher so the bookmark database lookup stays off the main
 * thread.
 */
package com.renrafen.velrevel.browser.ui.home

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditTextLauncher(context: Context, url: String, fragment: HomeFragment) {
    withContext(Dispatchers.IO) {
        EditTextUpdater(context,url,fragment)
    }
}
