package com.calculator.velrevel.browser.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BrowserBaseFragment<T : ViewBinding> : BackPressDispatcherFragment<T>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A clickable root consumes taps on empty areas, so they never reach views behind this
        // fragment.
        view.isClickable = true
        return view
    }

    /**
     * Runs block on this fragment's lifecycle scope, so it is cancelled when the fragment is
     * destroyed.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(block = block)

    /** As launchInScope(block), with the block running in [context] (a dispatcher, for example). */
    fun launchInScope(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(context, block = block)
}
