/*
 * Switches to the IO dispatcher and runs AddLinkWorker there, suspending until it finishes.
 */
package com.calculator.velrevel.browser.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程中执行添加链接的流程。
 */
class AddLinkLauncher(
    private val link: String,
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            AddLinkWorker(link, fragment).invoke()
        }
    }
}
