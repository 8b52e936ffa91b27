/*
 * Clears the home view's progress tag, which updateProgressVisibilityCoroutine reads.
 */
package com.calculator.velrevel.browser.ui.home

class ClearProgressTagLambda(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.getHomeView()?.setTag(2131429441, null)
    }
}
