package com.calculator.velrevel.calculator2.base

/**
 * Called when the history page over the calculator is closed from outside the page.
 */
interface CloseCallback {
    fun onHistoryClosed()
}
