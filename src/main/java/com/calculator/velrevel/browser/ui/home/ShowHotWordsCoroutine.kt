/*
 * Passes the hot-word list straight to the fragment's updateHotWords.
 */
package com.calculator.velrevel.browser.ui.home

import com.ixrazo.launcher.widget.search.HotWordBean

internal fun showHotWordsCoroutine(fragment: HomeFragment, list: List<HotWordBean>) {
    fragment.updateHotWords(list)
}
