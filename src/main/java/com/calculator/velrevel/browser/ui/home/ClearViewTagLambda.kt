/*
 * Callback that clears the long-press folder tag on the fragment's home view, and does nothing
 * while that view is null.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.Producer
import com.calculator.velrevel.R

private class ClearViewTagLambda(
    private val fragment: HomeFragment,
) : Producer<Unit> {
    override operator fun invoke() {
        val view = fragment.getHomeView()
        view?.setTag(R.id.browser_long_pressed_is_folder, null)
    }
}
