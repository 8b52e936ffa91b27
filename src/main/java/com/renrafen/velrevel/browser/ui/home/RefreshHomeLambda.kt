package com.renrafen.velrevel.browser.ui.home

import galbetor.ValueSupplier

internal class RefreshHomeLambda(private val fragment: HomeFragment) : ValueSupplier {
    /**
     * Returns Unit because ValueSupplier must return Any.
     */
    override fun invoke(): Any {
        fragment.sniffVideoDialog.refresh()
        return Unit
    }
}
