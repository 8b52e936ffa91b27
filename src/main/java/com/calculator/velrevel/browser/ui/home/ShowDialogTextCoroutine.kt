/*
 * Shows the album-deleted string as a toast through the fragment, without changing dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

private suspend fun showDialogTextCoroutine(fragment: HomeFragment) {
    fragment.showToast(R.string.album_deleted)
}
