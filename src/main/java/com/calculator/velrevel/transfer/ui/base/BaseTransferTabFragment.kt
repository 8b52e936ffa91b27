/*
 * Defers a tab's data load until both its view exists and it is visible to the user, then calls
 * onLazyLoad at most once per view lifetime.
 */
package com.calculator.velrevel.transfer.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.calculator.velrevel.transfer.data.ChooseFile

abstract class BaseTransferTabFragment<T : ViewBinding> : BaseTransferFragment<T>() {
    private var viewCreated = false
    private var dataLoaded = false

    open fun onInvisible() {}

    abstract fun onLazyLoad()

    override fun initViews() {
    }

    open fun onFileSelectionChanged(file: ChooseFile?, checked: Boolean) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Either this call or setUserVisibleHint can satisfy the last missing condition, so both
        // try the load.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewCreated = true
        loadIfVisible()
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        // Clearing dataLoaded makes the next created view load again.
        dataLoaded = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadIfVisible()
    }

    private fun loadIfVisible() {
        // dataLoaded is set before calling onLazyLoad, so the load runs at most once per view.
        if (viewCreated && !dataLoaded && userVisibleHint) {
            dataLoaded = true
            onLazyLoad()
        }
    }
}
