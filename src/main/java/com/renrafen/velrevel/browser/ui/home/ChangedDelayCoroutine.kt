package com.renrafen.velrevel.browser.ui.home

import android.view.View
import com.renrafen.velrevel.browser.Browser2Fragment
import kotlinx.coroutines.delay

suspend fun changedDelayCoroutine(fragment: HomeFragment) {
    // After 500 ms, the refresh runs only while the home layout is hidden, the tab is a home page
    // and the parent is a Browser2Fragment.
    delay(500)
    // 只有隐藏的时候才回去刷新
    if (fragment.getBinding()?.homeLayout?.visibility == View.VISIBLE)
        return
    if (fragment.findParentTab()?.isHomePage() == true) {
        val parentFragment = fragment.parentFragment
        if (parentFragment is Browser2Fragment) {
            parentFragment.refreshHomeLayout()
        }
    }
}
