/*
 * Same as ClearProgressTagLambda: nulls the progress tag, so the bar turns invisible.
 */
package com.calculator.velrevel.browser.ui.home

class ResetProgressTagLambda(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.getHomeView()?.setTag(2131429441, null)
    }
}
