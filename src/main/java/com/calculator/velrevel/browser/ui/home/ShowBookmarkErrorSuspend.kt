/*
 * Calls setVisible(true) and shows a toast; the upsert path runs it on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

suspend fun HomeFragment.showBookmarkErrorSuspend() {
    setVisible(true)
    showToast(R.string.home_bookmark_failed_already)
}
