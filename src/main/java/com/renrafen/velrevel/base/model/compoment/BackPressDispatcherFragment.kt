/*
 * Routes the system back press into this fragment: a callback registered in onCreate, tied to the
 * fragment's lifecycle, calls onBackPressed, which pops the parent's child back stack and, failing
 * that, the activity's. If this fragment or its parent is hidden, or nothing was popped, the
 * callback disables itself and passes the press on to the activity; onResume enables it again.
 */
package com.renrafen.velrevel.base.model.compoment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import android.os.Bundle

abstract class BackPressDispatcherFragment<T : ViewBinding> : BaseFragment<T>() {
    private val onBackPressedCallbackLazy: Lazy<OnBackPressedCallback> = lazy(LazyThreadSafetyMode.NONE) {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isVisible || parentFragment?.isVisible == false || !onBackPressed()) {
                    // Disabling first stops the press passed on below from coming back into this
                    // same callback.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        }
    }
    private val onBackPressedCallback: OnBackPressedCallback
        get() = onBackPressedCallbackLazy.value

    private fun FragmentManager?.popBackStackSafely(): Boolean {
        return if (this == null) {
            false
        } else if (isStateSaved) {
            false
        } else {
            try {
                popBackStackImmediate()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                false
            }
        }
    }

    open fun onBackPressed(): Boolean {
        if (parentFragment?.childFragmentManager.popBackStackSafely()) {
            return true
        }
        // Reached only when there is no parent or its child stack had nothing to pop.
        if (activity?.supportFragmentManager.popBackStackSafely()) {
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        if (!onBackPressedCallback.isEnabled) onBackPressedCallback.isEnabled = true
    }
}
