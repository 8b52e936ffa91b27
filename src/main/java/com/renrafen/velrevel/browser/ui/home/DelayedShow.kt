/*
 * Shows message as a toast after a 100 ms pause.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.showToast
import kotlinx.coroutines.delay

suspend fun DelayedShow(message: Int) {
    delay(100)
    message.showToast()
}
