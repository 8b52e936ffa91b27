/*
 * Offers each back press to a visible fragment first, handing it to the activity when the fragment
 * or its parent is hidden or declines.
 */
package com.renrafen.velrevel.base.model.compoment

import androidx.activity.OnBackPressedCallback

class BackPressCallback(
        val fragment: BackPressDispatcherFragment<*>
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        var result = fragment.isVisible
        if (result) {
            // A fragment with no parent counts as visible here.
            result = fragment.parentFragment?.isVisible ?: true
        }
        //handle by self
        if (!(result && fragment.onBackPressed())) { //handle by activity
            // Disabling first keeps the activity's re-dispatched back press from reaching this
            // callback again.
            isEnabled = false
            fragment.activity?.onBackPressed()
        }
    }
}
