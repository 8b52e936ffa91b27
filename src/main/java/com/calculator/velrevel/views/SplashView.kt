/*
 * Shows the first-launch consent screen: it fills itself from ActivitySplashBinding, labels the
 * start button and builds an agreement sentence whose two tappable spans open the privacy and
 * terms dialogs from PrivacyManager. Agreeing works two ways, either directly through btnStart or
 * through the TermsDialog that btnCancel opens. Both paths store the consent level with setPrivacy
 * and then call finishAgreement. That method asks LogStorage for storage permission. On Android 11
 * and later, while permission is missing, a main-thread handler checks again every 500 ms and
 * starts SplashActivity once it is granted. Detaching the view clears that handler.
 */
package com.calculator.velrevel.views

import galbetor.AppUtils2
import galbetor.CalculatorEventTracker
import galbetor.CalculatorPrefs
import galbetor.Invokable
import galbetor.LogStorage
import galbetor.TermsDialog
import galbetor.isContextAlive
import galbetor.ClickThrottle.isRapidClick
import galbetor.AnalyticsManager.sendEventWithFlag

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.databinding.ActivitySplashBinding

import kotlin.system.exitProcess

@Suppress("DEPRECATION")
class SplashView: ConstraintLayout, View.OnClickListener {
    /**
     * Passing this as the parent attaches the inflated layout's views directly to this
     * ConstraintLayout; context is already set because property initializers run after the super
     * constructor.
     */
    private val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context), this)
    private val preferences = CalculatorPrefs()

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    init {
        binding.btnStart.text = "${AppUtils2.getAppString(R.string.agree)} & ${AppUtils2.getAppString(R.string.continue_)}"
        binding.btnStart.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        setupAgreementText()
    }

    /**
     * Each link range is found by the first occurrence of its text in the formatted sentence; for
     * example, a 14-character policy text found at index 9 gives a span from 9 up to 23.
     */
    private fun setupAgreementText() {
        val clickColor = ContextCompat.getColor(context, R.color.c_3670F9)

        val termsText = context.getString(R.string.terms_of_service)
        val policyText = context.getString(R.string.privacy_policy)
        val content = context.getString(R.string.agree_privacy_and_terms, policyText,termsText)
        val spannable = SpannableStringBuilder(content)
        val policyStart = content.indexOf(policyText)
        val policyEnd = policyStart + policyText.length

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showPrivacyDialog()
            }

            // Not calling super keeps the default link colour off, so only the underline comes
            // from here and the colour comes from the ForegroundColorSpan set beside it.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        spannable.setSpan(privacyClick, policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(clickColor),
            policyStart,
            policyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val termsStart = content.indexOf(termsText)
        val termsEnd = termsStart + termsText.length

        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showTermsDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        spannable.setSpan(termsClick, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(clickColor),
            termsStart,
            termsEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvPrivacyTerms.text = spannable
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // stops a coloured box from showing behind a tapped link.
        binding.tvPrivacyTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyTerms.highlightColor =
            ContextCompat.getColor(context, android.R.color.transparent)
    }

    private fun showTermsDialog() {
        // Dialogs need a live Activity, so a non-Activity or finishing context silently does
        // nothing.
        val context = context as? Activity ?: return
        if (!isContextAlive(context)) return
        PrivacyManager.getInstance()
            .showDescOfTermsDialog(context, object : PrivacyManager.IPrivacyDialogListener {
                override fun onShow() {

                }

                override fun onDismissed(dataCollectionState: Int, termsOfServiceState: Int) {

                }

            })
    }

    private fun showPrivacyDialog() {
        val context = context as? Activity ?: return
        if (!isContextAlive(context)) return
        PrivacyManager.getInstance()
            .showDescOfPrivacyDialog(context, object : PrivacyManager.IPrivacyDialogListener {
                override fun onShow() {
                    sendEventWithFlag("privacy_first_open_click")
                }

                // The data-collection level the dialog reports on dismissal is stored through
                // setPrivacy straight away.
                override fun onDismissed(dataCollectionState: Int, termsOfServiceState: Int) {
                    setPrivacy(dataCollectionState)
                }

            })
    }


    /**
     * Assigned by the host and invoked inside the block given to requestStoragePermission; when it
     * is null, that block still records the event and clears needGuide.
     */
    var getPermissionCallback: Invokable? = null

    private val flowHelper = CalculatorEventTracker()

    private fun finishAgreement() {
        LogStorage.requestStoragePermission(context, {
            getPermissionCallback?.invoke()
            flowHelper.trackFirstOpenPermission()
            preferences.putBoolean2("needGuide", false)
        })
        // Android 11 及以上，未获得权限时每500ms检查一次
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val hasStoragePermission = LogStorage.hasStoragePermission()
            if (hasStoragePermission.not()) {
                handler.postDelayed(runnable, 500)
            }
        }
    }

    /**
     * Both are initialised after the init block, but they are only used from click paths, which
     * run after construction.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = object : Runnable {
        override fun run() {
            // Clearing the pending copy first means at most one check is queued, even if
            // finishAgreement was called twice.
            handler.removeCallbacks(this)
            if (LogStorage.hasStoragePermission()) {
                SplashActivity.startSplash(context, CalculatorFrom.PERMISSION, true)
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Levels of 2 and above mark consent only if the user has not refused it, while lower levels
     * always mark consent; for example, level 3 after a refusal changes nothing.
     */
    private fun setPrivacy(dataCollectionState: Int) {
        if (dataCollectionState >= 2) {
            if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(context)) {
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(context, true)
            }
        } else {
            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(context, true)
        }
    }

    override fun onClick(v: View) {
        // This unbraced if guards the whole when, so a rapid repeat click on either button is
        // dropped.
        if (isRapidClick().not())
        when (v.id) {
            R.id.btnCancel -> {
                sendEventWithFlag("disagree_click")
                val termsDialog = TermsDialog(context)
                termsDialog.continueListener = View.OnClickListener {
                    if (isRapidClick()) return@OnClickListener
                    sendEventWithFlag("disagree_dialog_agree_click")
                    termsDialog.dismiss()
                    // The Continue path repeats the btnStart flow, reading the privacy level
                    // through the dialog's context.
                    setPrivacy(PrivacyManager.getInstance().getPrivacyLevel(termsDialog.context))
                    finishAgreement()
                }

                termsDialog.quitListener = View.OnClickListener {
                    if (isRapidClick()) return@OnClickListener
                    sendEventWithFlag("disagree_dialog_quit_click")
                    termsDialog.dismiss()
                    // Quitting ends the process with status 0 instead of only finishing the
                    // activity.
                    exitProcess(0)
                }
                termsDialog.privacyPolicyListener = View.OnClickListener {
                    if (isRapidClick()) return@OnClickListener
                    showPrivacyDialog()
                }
                termsDialog.termsListener = View.OnClickListener {
                    if (isRapidClick()) return@OnClickListener
                    showTermsDialog()
                }

                termsDialog.show()
            }

            R.id.btnStart -> {
                sendEventWithFlag("fist_open_continue_click")
                setPrivacy(PrivacyManager.getInstance().getPrivacyLevel(context))
                finishAgreement()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Passing null removes every pending permission check, so polling stops once the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object
}
