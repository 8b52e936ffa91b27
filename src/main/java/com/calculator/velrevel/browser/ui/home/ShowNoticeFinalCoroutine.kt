/*
 * Shows the notice_translate_on string resource through the fragment's showMessage call.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R

suspend fun HomeFragment.showNoticeFinal() {
    showMessage(R.string.notice_translate_on)
}
