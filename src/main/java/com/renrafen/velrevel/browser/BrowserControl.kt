/*
 * Browser controls on a fragment navigator with defaults: back allowed, forward refused, reload
 * and page-finished do nothing, never loading.
 */
package com.renrafen.velrevel.browser

import com.renrafen.velrevel.base.model.compoment.FragmentNavigator

interface BrowserControl : FragmentNavigator {

    fun canGoBack(): Boolean {
        return true
    }
    fun canGoForward(): Boolean {
        return false
    }

    fun reloadPage() {
    }

    fun onPageFinished() {
    }

    fun isLoading() = false
}
