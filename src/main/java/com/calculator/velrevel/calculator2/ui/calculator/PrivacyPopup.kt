/*
 * Shows a dropdown popup under an anchor view whose button opens the privacy description dialog
 * and then records the data-collection choice. The constructor inflates the binding and creates
 * the PopupWindow once, and show() displays it and attaches the button listener. Pressing the
 * button dismisses the popup, asks PrivacyManager for the dialog, and logs an analytics event when
 * the dialog appears.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import galbetor.AnalyticsTracker
import galbetor.DensityUtils
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.calculator.velrevel.browser.ui.base.BasePopupHolder
import com.calculator.velrevel.databinding.CalPopupPrivacyBinding

class PrivacyPopup(
    private val activity: Activity,
    private val container: ViewGroup?,
    anchor: View,
) :
    BasePopupHolder<CalPopupPrivacyBinding>() {

    /**
     * Binding must be created first: initPopupWindow does nothing while binding is null, so
     * reversing these calls leaves no window.
     */
    init {
        initBinding()
        initPopupWindow(anchor)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CalPopupPrivacyBinding {
        return CalPopupPrivacyBinding.inflate(inflater, container, false)
    }

    fun getActivity(): Activity {
        return activity
    }

    override fun initBinding() {
        val layoutInflater: LayoutInflater =
            LayoutInflater.from(activity)

        // Inflated with attachToParent false, so container only supplies layout params and the
        // root stays free to be the popup content.
        binding = inflateBinding(layoutInflater, container)
    }

    private fun initPopupWindow(anchor: View) {
        binding?.let {
            // The popup width is the anchor's measured width, read once here and not updated on
            // later shows. The final true makes the popup focusable.
            if (popupWindow == null) {
                popupWindow = PopupWindow(
                    it.root,
                    anchor.measuredWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                popupWindow?.contentView = it.root
            }
        }
    }

    /**
     * A second call while the popup is already showing skips re-showing but still re-attaches the
     * listener.
     */
    override fun show(anchor: View) {
        binding?.let {
            popupWindow?.let { popup ->
                if (!popup.isShowing) {
                    popup.elevation = DensityUtils.dp(5f)
                    popup.showAsDropDown(anchor)
                }
            }
        }
        // Setting the click listener again replaces the previous one, so repeated shows never
        // stack handlers.
        setupListeners(activity)
    }

    override fun setupListeners(context: Context) {
        with(binding) {
            this?.privacyButton?.setOnClickListener {
                showPrivacyDialog(this@PrivacyPopup, it)
            }
        }
    }

    companion object {
        private fun showPrivacyDialog(privacyPopup: PrivacyPopup, anchor: View) {
            // The popup is dismissed before the dialog opens, so both are never on screen
            // together.
            privacyPopup.popupWindow?.dismiss()
            PrivacyManager
                .getInstance()
                .showDescOfPrivacyDialog(
                    privacyPopup.getActivity(),
                    object : PrivacyManager.IPrivacyDialogListener {
                        override fun onDismissed(resultCode: Int, mDismissType: Int) {
                            // Agreement is saved for every result below 2. For 2 or above it is
                            // saved only when the user has not already refused, so an earlier
                            // refusal is kept.
                            if (resultCode >= 2) {
                                if (!PrivacyManager.getInstance()
                                        .isUserRefusedAuthorizeDataCollection(
                                            privacyPopup.getActivity()
                                        )
                                ) {
                                    PrivacyManager.getInstance()
                                        .setUserAgreeAuthorizeDataCollection(
                                            privacyPopup.getActivity(),
                                            true
                                        )
                                }
                            } else {
                                PrivacyManager.getInstance()
                                    .setUserAgreeAuthorizeDataCollection(
                                        privacyPopup.getActivity(),
                                        true
                                    )
                            }
                        }

                        override fun onShow() {
                            // Fires each time the dialog is shown, not when the popup button is
                            // pressed.
                            AnalyticsTracker.track("privacy_calculator_click")
                        }
                    }
                )
        }
    }
}
