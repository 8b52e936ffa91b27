/*
 * Wraps the fragment's floating button animation from startValue to endValue as an Invokable,
 * passing the sniff dialog's confirmDownload as its callback.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.Invokable

internal class ShowProgressLambda(
    private val fragment: HomeFragment, private val startValue: Int, private val endValue: Int
) : Invokable {
    override fun invoke(): Any {
        fragment.animateFabToTarget(startValue, endValue) {
            fragment.sniffVideoDialog.confirmDownload()
        }
        return Unit
    }
}
