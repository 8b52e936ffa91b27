/*
 * Debounces adapter data changes: each change cancels the pending check and starts a fresh delayed
 * one.
 */
package com.calculator.velrevel.browser.ui.home

import kotlinx.coroutines.Job

internal class ChangedDataObserver(private val fragment: HomeFragment) : AdapterSimpleDataObserver() {

    private var job: Job? = null

    override fun onAnyDataChanged() {
        job?.cancel()
        job =  fragment.launchScoped {
            ChangedDelayAction(fragment).invoke()
        }

    }
}
