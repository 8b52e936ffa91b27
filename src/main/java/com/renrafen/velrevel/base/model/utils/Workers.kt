/*
 * Launches the runnable in the shared app coroutine scope, whose dispatcher picks the thread.
 */
package com.renrafen.velrevel.base.model.utils

import kotlinx.coroutines.launch

fun runOnMainThread(runnable: Runnable) {
    AppCoroutineScope.instance.launch {
        runnable.run()
    }
}
