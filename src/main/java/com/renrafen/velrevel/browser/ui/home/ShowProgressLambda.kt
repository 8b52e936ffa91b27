package com.renrafen.velrevel.browser.ui.home

import galbetor.ValueSupplier

internal class ShowProgressLambda(
    private val fragment: HomeFragment, private val startValue: Int, private val endValue: Int
) : ValueSupplier {
    override fun invoke(): Any {
        // The dialog refresh is passed as the callback for the start-to-end animation.
        fragment.animateDownloadButtonOf(startValue, endValue) {
            fragment.sniffVideoDialog.refresh()
        }
        return Unit
    }
}
