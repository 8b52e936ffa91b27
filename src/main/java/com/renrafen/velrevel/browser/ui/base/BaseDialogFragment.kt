/*
 * DialogFragment base that declines to show when a fragment transaction could fail on lost state.
 * showSafely first checks that the activity is alive and, for BaseSuperActivity hosts, that
 * fragment state is safe. Both show overloads then skip the call if the dialog is already added,
 * visible, or has saved its own state. stateSaved is set in onSaveInstanceState and cleared again
 * in onResume. configureWindow gives subclasses a centred, full-width dialog that is not dismissed
 * by outside taps.
 */
package com.renrafen.velrevel.browser.ui.base

import galbetor.DimenUtils
import galbetor.isActivityAlive
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity

open class BaseDialogFragment : DialogFragment() {
    private var stateSaved = false

    private fun canShow(activity: Activity?): Boolean {
        return if (isActivityAlive(activity)) {
            val base = activity as? BaseSuperActivity<*>
            // Hosts that are not BaseSuperActivity pass on liveness alone.
            base == null || base.isFragmentStateSafe()
        } else {
            false
        }
    }

    fun showSafely(activity: Activity?, manager: FragmentManager, tag: String?) {
        if (canShow(activity)) {
            show(manager, tag)
        }
    }

    /**
     * Needs the dialog to exist; if dialog is null, every safe-call step is skipped.
     */
    protected open fun configureWindow() {
        dialog?.window?.setGravity(Gravity.CENTER)
        val attributes = dialog?.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The changed attributes are set back on the window so the new width and height take
        // effect.
        dialog?.window?.setAttributes(attributes)
        val crossPx = DimenUtils.dpToPxInt(20)
        // With width MATCH_PARENT, 20dp of decor padding on each side leaves a 20dp gap to the
        // screen edges.
        dialog?.window?.decorView?.setPadding(crossPx, 0, crossPx, 0)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // -1 tells the caller no transaction was committed.
        return if (!isAdded && !isVisible && !stateSaved) {
            super.show(transaction, tag)
        } else {
            -1
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !stateSaved) {
            super.show(manager, tag)
        }
    }
}
