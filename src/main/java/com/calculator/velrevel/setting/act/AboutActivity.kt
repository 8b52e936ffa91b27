/*
 * Shows the about screen: it fills the version label, turns the privacy/terms text into two
 * tappable links, and on debuggable builds lets the app icon open a test screen. onCreate calls
 * initViews, which sets up the title bar and labels and then calls setupTermsText. Tapping the
 * first link runs openPrivacyDialog, which sends an analytics event when the dialog shows and
 * updates data-collection consent when it closes. Taps on the version label go to onClick, which
 * toasts a formatted fixed timestamp.
 */
package com.calculator.velrevel.setting.act

import galbetor.AnalyticsManager
import galbetor.AppUtils2
import galbetor.isDebuggable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator2.view.TestActivity
import com.calculator.velrevel.databinding.ActivityAboutBinding
import java.text.SimpleDateFormat
import java.util.Locale

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun createBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)

    }

    /**
     * Splits the text at the first "&". The text before it, minus the one character just before
     * the "&", becomes the privacy link. The text from two characters after the "&" to the end
     * becomes the terms link. For a text such as "Privacy Policy & Terms", "&" is at index 15, so
     * the first link covers indexes 0 to 13 ("Privacy Policy") and the second starts at 17
     * ("Terms").
     */
    private fun setupTermsText() {
        val originalText = getString(R.string.privacy_terms) 
        try {
            val highlightColor = ContextCompat.getColor(context, R.color.c_3670F9)


            val spannableString = SpannableStringBuilder(originalText)

            // If there is no "&", or it is the first character, the first setSpan gets a negative
            // end and throws, so the catch shows the plain text instead.
            var startIndex = originalText.indexOf("&")


            val click1 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyDialog()
                }

                // Only turns on underlining; the base link color is not applied here, so the link
                // color comes from the separate ForegroundColorSpan.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }
            spannableString.setSpan(click1, 0, startIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val colorSpan = ForegroundColorSpan(highlightColor)
            spannableString.setSpan(colorSpan, 0, startIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val click2 = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    PrivacyManager.getInstance().showDescOfTermsDialog(this@AboutActivity, null)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }
            spannableString.setSpan(
                click2,
                startIndex + 2,
                originalText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val colorSpan2 = ForegroundColorSpan(highlightColor)
            spannableString.setSpan(
                colorSpan2,
                startIndex + 2,
                originalText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvPrivacyTerms.setText(spannableString)
            // LinkMovementMethod is needed for the ClickableSpans to receive taps; the transparent
            // highlight hides the pressed-link background.
            binding.tvPrivacyTerms.movementMethod = LinkMovementMethod.getInstance()
            binding.tvPrivacyTerms.highlightColor =
                ContextCompat.getColor(context, android.R.color.transparent)
        } catch (e: Exception) {
            binding.tvPrivacyTerms.text = originalText
        }
    }

    private fun openPrivacyDialog() {
        PrivacyManager.getInstance().showDescOfPrivacyDialog(this, object : PrivacyManager.IPrivacyDialogListener {
            override fun onShow() {
                AnalyticsManager.sendEventNoFlag("privacy_about_click")
            }

            // When isAgree is 2 or more, consent is set only if the user has not refused data
            // collection earlier; for any lower value, consent is set to true without that check.
            override fun onDismissed(isAgree: Int, isFirst: Int) {
                if (isAgree >= 2) {
                    if (!PrivacyManager.getInstance()
                            .isUserRefusedAuthorizeDataCollection(context)
                    ) {
                        PrivacyManager.getInstance()
                            .setUserAgreeAuthorizeDataCollection(context, true)
                    }
                } else {
                    PrivacyManager.getInstance()
                        .setUserAgreeAuthorizeDataCollection(context, true)
                }
            }
        })
    }

    private fun finishActivity(view: View) {
        finish()
    }

    private fun openTestActivity(view: View) {
        TestActivity.start(this)
    }

    private fun initViews() {
        binding.layoutTitle.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.c_272C35
            )
        )

        binding.layoutTitle.setOnBackClickListener(::finishActivity)
        // Fills the app_version resource's placeholder with a fixed version text.
        binding.tvAppVersion.text = String.format(resources.getString(R.string.app_version, "2.3.8"))
        binding.tvAppVersion.setOnClickListener(this)

        setupTermsText()
        // The icon's test-screen shortcut is attached only when isDebuggable() returns true.
        if (isDebuggable()) {
            binding.ivAppIcon.setOnClickListener(::openTestActivity)
        }
    }

    /**
     * Only the version label's id is handled: it formats a fixed millisecond value as yyyyMMdd
     * HHmmss in the device locale and toasts it.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tvAppVersion) {
            val sdf = SimpleDateFormat("yyyyMMdd HHmmss", Locale.getDefault())
            val timeString = sdf.format(1773832028528L)
            AppUtils2.toastText(timeString)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }
}
