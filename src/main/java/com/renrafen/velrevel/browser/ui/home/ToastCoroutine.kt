package com.renrafen.velrevel.browser.ui.home

import galbetor.showToast
import kotlinx.coroutines.delay

/** Coroutine body of toast: shows the message after a short delay. */
internal suspend fun HomeFragment.toast(resId: Int) {
        // Waits 100 ms, then shows the toast.
        delay(100L)
        showToast(resId)
    }
