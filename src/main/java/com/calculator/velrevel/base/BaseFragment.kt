/*
 * Gives fragments a view binding and a main-thread coroutine scope tied to the view's lifetime.
 * onCreateView builds the binding and replaces the scope if an earlier onDestroyView cancelled it,
 * and onDestroyView cancels the scope and clears the binding. A lock flag on the activity is saved
 * and restored across recreation, and a navigation callback is resolved lazily from the parent
 * fragment or the activity.
 */
package com.calculator.velrevel.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import galbetor.FragmentNavigator as HostCallback
import galbetor.setNeedLock
import galbetor.shouldLock

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    fun launchInScope(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        return coroutineScope.launch(context, start, block)
    }

    var binding: T? = null

    var coroutineScope: CoroutineScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // A missing key reads as true, the same default onSaveInstanceState writes when there
            // is no activity.
            activity?.setNeedLock(it.getBoolean("needLock", true))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        // A cancelled scope cannot start new jobs, so a view recreated after onDestroyView needs a
        // fresh MainScope.
        if (!coroutineScope.isActive) {
            coroutineScope = MainScope()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineScope.cancel()
        // binding stays null from here until the next onCreateView, so it must not be read after
        // the view is gone.
        binding = null
        onViewDestroyed()
    }

    open fun onViewDestroyed() {}

    fun getCallback(): HostCallback? {
        return callbackLazy.value
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    // Looks up the callback in the parent fragment first, then in the hosting activity
    private inner class CallbackResolver : () -> HostCallback? {
        override fun invoke(): HostCallback? {
            if(HostCallback::class.java.isInstance(parentFragment)) {
                return parentFragment as? HostCallback
            }
            return if(HostCallback::class.java.isInstance(activity)) {
                activity as? HostCallback
            } else {
                null
            }
        }
    }

    /**
     * Resolved once on first access and cached, so later calls return the same result; it is null
     * when neither the parent fragment nor the activity implements the callback.
     */
    val callbackLazy: Lazy<HostCallback?> = lazy(CallbackResolver())

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("needLock", activity?.shouldLock() ?: true)
    }
}
