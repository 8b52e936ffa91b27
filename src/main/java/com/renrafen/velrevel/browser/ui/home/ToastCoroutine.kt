package com.renrafen.velrevel.browser.ui.home

import galbetor.AppStrings
import galbetor.CoroutineDelays

/** Coroutine body of toast: shows the message after a short delay. */
internal suspend fun HomeFragment.toast(resId: Int) {
        // Waits 100 ms, then shows the toast.
        CoroutineDelays.delay(100L)
        AppStrings.showToast(resId)
    }
