/*
 * Builds a dropdown menu with privacy, contact and theme entries and shows it below an anchor
 * view. Construction first inflates the binding and hides the theme entry for one stored theme,
 * then wraps the binding's root in a focusable PopupWindow as wide as the given view. Calling show
 * displays the window if it is not already open and then attaches the click listeners. Each entry
 * dismisses the popup before starting its action: a privacy dialog that may record consent, an
 * email chooser, or the theme screen.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import galbetor.Analytics
import galbetor.DensityUtil
import galbetor.CalculatorPrefs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.renrafen.lib.tools.AppUtil
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BaseBindingPopup
import com.calculator.velrevel.databinding.CalPopupMoreBinding
import com.calculator.velrevel.tornedor.TorneDorStatistical
import com.calculator.velrevel.setting.act.CalThemeActivity

class MoreMenuPopup(
    val activity: Activity,
    private val container: ViewGroup?,
    view: View
) : BaseBindingPopup<CalPopupMoreBinding>() {

    /**
     * initViews must run first because initPopupWindow reads binding; with a null binding no
     * window is created and show never displays anything.
     */
    init {
        initViews()
        initPopupWindow(view)
    }

    private fun initPopupWindow(view: View) {
        binding?.let {
            if (popupWindow == null) {
                // The width comes from view.measuredWidth, which is 0 if that view has not been
                // measured yet.
                popupWindow = PopupWindow(it.root, view.measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popupWindow?.contentView = it.root
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CalPopupMoreBinding {
        return CalPopupMoreBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        val inflater = LayoutInflater.from(activity)
        binding = inflateBinding(inflater, container)
        
        // Hide the theme entry when the calculator theme is "G"
        val hideThemeEntry = CalculatorPrefs().getThemeOrDefault() == "G"
        
        if (hideThemeEntry) {
            binding?.theme?.visibility = View.GONE
        }
    }

    override fun show(anchor: View) {
        // The window is shown only while it is closed, but listeners are set on every call;
        // setOnClickListener replaces the previous ones, so repeated calls do not stack handlers.
        if (binding != null && popupWindow?.isShowing == false) {
            popupWindow?.apply {
                elevation = DensityUtil.dpToPx(5f).toFloat()
                showAsDropDown(anchor)
            }
        }

        setListeners(activity)
    }

    fun setListeners(context: Context) {
        binding?.apply {
            privacy.setOnClickListener {
                popupWindow?.dismiss()
                // Show privacy policy dialog
                PrivacyManager.getInstance().showDescOfPrivacyDialog(activity, 
                    object : PrivacyManager.IPrivacyDialogListener {
                        override fun onShow() {
                            Analytics.logEvent("privacy_calculator_click")
                        }

                        override fun onDismissed(level: Int, type: Int) {
                            // At level 2 or above, consent is recorded only if the user has not
                            // refused it, so level 3 after a refusal changes nothing; any lower
                            // level, such as 1, always records consent as given.
                            if (level >= 2) {
                                if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(activity)) {
                                    PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity, true)
                                }
                            } else {
                                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(activity, true)
                            }
                        }
                    }
                )
            }

            contactUs.setOnClickListener {
                TorneDorStatistical.logContactClick()
                popupWindow?.dismiss()
                sendFeedbackEmail()
            }

            theme.setOnClickListener {
                Analytics.logEvent("calculator_theme_click")
                popupWindow?.dismiss()
                // The result comes back to the activity's onActivityResult under this request
                // code, not to this popup.
                activity.startActivityForResult(
                    CalThemeActivity.createIntent(
                        activity, "splash"
                    ), 1118754
                )
            }
        }
    }

    private fun sendFeedbackEmail() {
        // A version name of 2.1.0 gives the subject Calculator_v2.1.0.
        val subject = "Calculator_v" + AppUtil.getVersionName(activity)
        val emailAddress = activity.resources.getString(R.string.feedback_email)
        
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        // SENDTO with a mailto: URI limits the chooser to apps that handle email; the null type
        // leaves only the data URI set.
        emailIntent.setDataAndType(Uri.parse("mailto:"), null)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        
        try {
            // The chooser has an empty title; if no activity can handle it, the exception is
            // caught and only its stack trace is printed.
            activity.startActivity(Intent.createChooser(emailIntent, ""))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
