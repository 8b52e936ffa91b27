package com.renrafen.velrevel.browser.ui.home

import galbetor.Invokable

internal class RefreshHomeLambda(private val fragment: HomeFragment) : Invokable {
    /**
     * Returns Unit because Invokable must return Any.
     */
    override fun invoke(): Any {
        fragment.sniffVideoDialog.confirmDownload()
        return Unit
    }
}
