/*
 * Calls setVisible(false); the in-place update path runs it on the main thread.
 */
package com.calculator.velrevel.browser.ui.home

suspend fun HomeFragment.clearAddingFlagSuspend() {
    setVisible(false)
}
