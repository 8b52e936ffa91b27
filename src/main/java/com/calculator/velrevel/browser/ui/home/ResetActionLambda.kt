/*
 * Resets the fragment's sniffVideoDialog each time it is invoked.
 */
package com.calculator.velrevel.browser.ui.home

internal class ResetActionLambda(
    private val fragment: HomeFragment
) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        fragment.sniffVideoDialog.reset()
    }

}
