/*
 * Builds and shows a drop-down menu popup with three entries: a privacy description, a feedback
 * email and the theme screen. Construction first inflates the view binding, then wraps its root in
 * a PopupWindow as wide as the supplied view. show() places the popup below an anchor and wires
 * the click listeners. Each click handler dismisses the popup before it acts. The privacy entry
 * routes the dialog's outcome through a nested listener that records data-collection consent, and
 * activity launches go through companion helpers that log the call and skip null intents.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import galbetor.AppPreferences
import galbetor.DimensionUtils2
import galbetor.UserPropertyTracker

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
import com.calculator.velrevel.browser.ui.base.BindingPopupHolder
import com.calculator.velrevel.databinding.CalPopupMoreBinding
import com.calculator.velrevel.tornedor.TorneDorStatistical
import com.calculator.velrevel.setting.act.CalThemeActivity
import com.safedk.android.utils.Logger

class MorePopupWindow(val activity: Activity, private val container: ViewGroup?, popView: View) :
    BindingPopupHolder<CalPopupMoreBinding>() {

    /**
     * Order matters here: initPopupWindow needs a non-null binding, so setupBinding must run
     * first, or no popup is ever created and show() does nothing.
     */
    init {
        setupBinding()
        initPopupWindow(popView)
    }

    private fun initPopupWindow(mPopView: View) {
        // The guard keeps any existing popup. The width is popView's measured width, which is 0 if
        // that view has not been measured yet; the height wraps the content and the window is
        // focusable.
        if (binding != null && mPopupWindow == null) {
            mPopupWindow =
                PopupWindow(binding!!.root, mPopView.measuredWidth , ViewGroup.LayoutParams.WRAP_CONTENT, true)
            mPopupWindow?.contentView = binding!!.root
        }
    }

    private fun sendFeedbackEmail() {
        // For a version name of "2.1" the subject becomes "Calculator_v2.1".
        val subject = "Calculator_v" + AppUtil.getVersionName(activity)
        val recipient = activity.resources.getString(R.string.feedback_email)
        // ACTION_SENDTO with a bare mailto: URI matches only email handlers, and the recipient
        // goes in EXTRA_EMAIL as a one-element array.
        val sendEmailIntent = Intent(Intent.ACTION_SENDTO)
        sendEmailIntent.setDataAndType(Uri.parse("mailto:"), null)
        sendEmailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // If no app can handle the chooser, the exception is only printed and the click has no
        // visible effect.
        try {
            startActivityLogged(activity, Intent.createChooser(sendEmailIntent, ""))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CalPopupMoreBinding =
        CalPopupMoreBinding.inflate(inflater,container,false)

    override fun setupBinding() {
        val inflater = LayoutInflater.from(activity)
        binding = inflateBinding(inflater, container)
        // When the stored theme is "G" the theme entry is hidden, so its listener can never fire.
        if (AppPreferences().getTheme() == "G" && binding != null) {
            binding!!.thirdText.visibility = View.GONE
        }
    }

    override fun show(anchor: View) {
        if(binding != null && mPopupWindow != null){
            if (!mPopupWindow!!.isShowing) {
                mPopupWindow!!.elevation = DimensionUtils2.dpToPx(5f)
                mPopupWindow!!.showAsDropDown(anchor)
            }
        }
        // Listeners are assigned on every show() call, even when the popup was already showing or
        // was never created; each assignment replaces the previous listener.
        setupListeners(activity)
    }

    override fun setupListeners(context: Context) {
        binding?.let {
            it.secondText.setOnClickListener {
                onPrivacyClick(this)
            }

            it.firstText.setOnClickListener {
                onFeedbackClick(this)
            }

            it.thirdText.setOnClickListener {
                onThemeClick(this)
            }
        }

    }

    private fun onPrivacyClick(owner: MorePopupWindow) {
        owner.mPopupWindow?.dismiss()

        PrivacyManager.getInstance().showDescOfPrivacyDialog(owner.activity, PrivacyDialogListener(owner))
    }

    private fun onFeedbackClick(owner: MorePopupWindow) {
        TorneDorStatistical.logContactClick()
        owner.mPopupWindow?.dismiss()

        owner.sendFeedbackEmail()
    }

    private fun onThemeClick(owner: MorePopupWindow) {
        UserPropertyTracker.sendEventWithMap("calculator_theme_click")
        owner.mPopupWindow?.dismiss()

        // The theme screen is started for a result with request code 1118754 and the "splash"
        // argument, so the result is delivered to the host activity's onActivityResult.
        startActivityForResultLogged(
            owner.activity,
            CalThemeActivity.ThemeNavigator.newIntent(
                owner.activity,
                "splash"
            ), 1118754
        )
    }

    private class PrivacyDialogListener(private val owner: MorePopupWindow) : PrivacyManager.IPrivacyDialogListener {
        override fun onShow() {
            UserPropertyTracker.sendEventWithMap("privacy_calculator_click")
        }

        /**
         * A state of 2 or more respects an earlier refusal: consent is set to true only if the
         * user has not refused. Any lower state sets consent to true unconditionally. For example,
         * state 3 after a refusal leaves consent unchanged, while state 1 always records
         * agreement.
         */
        override fun onDismissed(state: Int, action: Int) {
            if (state >= 2) {
                if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(owner.activity)) {
                    PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(owner.activity, true)
                }
            } else {
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(owner.activity, true)
            }
        }

    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityForResultLogged(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
