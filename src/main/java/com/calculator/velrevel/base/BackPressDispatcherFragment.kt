/*
 * Routes the system back press through fragment back stacks: the callback registered in onCreate
 * first tries the parent fragment's child stack, then the activity's stack. Only when neither pops
 * does it disable itself and hand back to the activity's default handling.
 */
package com.calculator.velrevel.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding

abstract class BackPressDispatcherFragment<T : ViewBinding> : BaseFragment<T>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if(!popBackStackIfPossible()) {
                    // Disabling first keeps this callback from catching the re-dispatched back
                    // press and looping back into itself.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })
    }

    open fun popBackStackIfPossible(): Boolean {
        val fragment = parentFragment
        if (fragment != null && fragment.childFragmentManager.popBackStackImmediate()) {
            return true
        }
        return activity?.supportFragmentManager?.popBackStackImmediate() ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onViewDestroyed() {}
}
