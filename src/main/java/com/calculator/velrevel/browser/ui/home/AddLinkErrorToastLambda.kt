/*
 * Shows the link-load error toast on the home fragment and ignores the coroutine scope it
 * receives.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.R
import kotlinx.coroutines.CoroutineScope

internal class AddLinkErrorToastLambda(
    private val fragment: HomeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showToast(R.string.link_load_error)
    }
}
