package com.renrafen.velrevel.browser.ui.home

import android.view.View
import com.renrafen.velrevel.browser.Browser2Fragment
import kotlinx.coroutines.delay

suspend fun changedDelayCoroutine(fragment: HomeFragment) {
    // After 500 ms, the refresh runs only while the edit toolbar is hidden, the tab is a home page
    // and the parent is a Browser2Fragment.
    delay(500)
    // 只有隐藏的时候才回去刷新
    if (fragment.getBinding()?.editToolbar?.visibility == View.VISIBLE)
        return
    if (fragment.findCurrentTab()?.isHome() == true) {
        val parentFragment = fragment.parentFragment
        if (parentFragment is Browser2Fragment) {
            parentFragment.updateTabPreview()
        }
    }
}
