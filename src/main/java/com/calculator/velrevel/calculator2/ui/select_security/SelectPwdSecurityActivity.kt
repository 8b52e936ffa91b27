/*
 * Lets the user pick a password-recovery method (question, email or gesture) and passes the choice
 * to SetPwdSecurityActivity. The caller's source, sent as an intent extra by start and read in
 * onCreate, decides which header controls appear, what back does and whether a guide ad is shown.
 * Leaving without choosing goes through an ExitDialog that is built on first use. Its callback
 * either shows an interstitial or opens LauncherActivity and finishes. For VIP users the ad
 * controller is never built, so every null-safe ad call is skipped.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.AdController
import galbetor.AdGate
import galbetor.AdListener
import galbetor.AdState
import galbetor.CalculatorEventTracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.renrafen.velrevel.base.model.utils.VipUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivitySelectPwdSecurityBinding
import com.calculator.velrevel.launcher.LauncherActivity
import com.safedk.android.utils.Logger

/**
 * 选择密码保护界面
 */
class SelectPwdSecurityActivity :
    BaseActivity<ActivitySelectPwdSecurityBinding>() {

    /**
     * Falls back to DEFAULT when the launching intent carries no source extra.
     */
    private var fromSource: String = SelectPwdSecurityFrom.DEFAULT.toString()
    private var dialog: ExitDialog? = null
    /**
     * Decided once, when the activity is constructed. It is null for VIP users, so each later
     * adController?. call does nothing.
     */
    private val adController: AdController? = if (VipUtils.isVip()) null else AdController()
    private val adGate: AdGate = AdGate()
    private val securityStore: CalculatorEventTracker = CalculatorEventTracker()

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        // The source is stored as a string under the same key that readFromExtra reads back.
        fun start(context: Context, from: SelectPwdSecurityFrom) {
            val intent = Intent(context, SelectPwdSecurityActivity::class.java).apply {
                putExtra("com.calculator.velrevel.from", from.toString())
            }
            safeStartActivity(context, intent)
        }
    }

    override fun inflateBinding(): ActivitySelectPwdSecurityBinding {
        return ActivitySelectPwdSecurityBinding.inflate(layoutInflater)
    }

    private fun readFromExtra() {
        fromSource = intent.getStringExtra("com.calculator.velrevel.from") ?: fromSource
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first, since setupViews and showGuideAd both branch on fromSource.
        readFromExtra()
        setupViews()
        showGuideAd()
        securityStore.trackPasswordRecoveryView(fromSource.lowercase())
    }

    /**
     * An ad is requested only for non-VIP users who came from the guide, and only when adGate
     * reports ready. The gate is marked shown before the ad is requested. When the ad closes, the
     * launcher opens and this screen finishes, so the user does not come back here after the ad.
     */
    private fun showGuideAd() {
        if (VipUtils.isVip()) return
        if (fromSource == SelectPwdSecurityFrom.GUIDE.toString()) {
            if (adGate.isReady()) {
                adGate.markShown()
                adController?.setAdListener(object : AdListener() {
                    override fun onAdShow() {
                        super.onAdShow()
                        AdState.isShowingAd = true
                        AdState.isBlockingAd = true
                    }

                    override fun onAdClose() {
                        super.onAdClose()
                        LauncherActivity.launch(this@SelectPwdSecurityActivity)
                        finish()
                    }
                })
                adController?.show(this)
            }
        }
    }

    private fun setupViews() {
        // Settings shows the back bar and hides the subtitle while keeping its space. The guide
        // removes the back bar entirely and turns the subtitle into a skip control. Any other
        // source matches neither branch and keeps the layout's defaults.
        when (fromSource) {
            SelectPwdSecurityFrom.SETTINGS.toString() -> {
                binding.backBarLayout.isVisible = true
                binding.subtitleText.isInvisible = true

                binding.backBarLayout.setOnBackClickListener { finish() }
            }

            SelectPwdSecurityFrom.GUIDE.toString() -> {
                binding.backBarLayout.isGone = true
                binding.subtitleText.isVisible = true

                binding.subtitleText.setOnClickListener(this)
            }
        }
        // The three option rows are clickable whatever the source is.
        binding.contentLayout.setOnClickListener(this)
        binding.footerLayout.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only the settings source gets a plain back. Every other source, guide included, goes
        // through the exit dialog.
        if (fromSource == SelectPwdSecurityFrom.SETTINGS.toString()) {
            super.onBackPressed()
        } else {
            showExitDialog()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.contentLayout -> {
                securityStore.trackSetQuestionClick(fromSource.lowercase())
                // Each option row logs its click with the lower-cased source, then opens the setup
                // screen with the same source and the matching option.
                SetPwdSecurityActivity.start(this, SelectPwdSecurityFrom.valueOf(fromSource), PwdSecurityOption.QUESTION)
            }

            R.id.footerLayout -> {
                securityStore.trackSetEmailClick(fromSource.lowercase())
                SetPwdSecurityActivity.start(this, SelectPwdSecurityFrom.valueOf(fromSource), PwdSecurityOption.EMAIL)
            }

            R.id.titleText -> {
                securityStore.trackSetGestureClick(fromSource.lowercase())
                SetPwdSecurityActivity.start(this, SelectPwdSecurityFrom.valueOf(fromSource), PwdSecurityOption.GESTURE)
            }

            R.id.subtitleText -> {
                // The skip is logged with the fixed label "home" rather than with the source.
                securityStore.trackPasswordRecoverySkip("home")
                showExitDialog()
            }
        }
    }

    /**
     * The dialog is built once and then reused. Later calls toggle it, dismissing it if it is
     * showing and showing it otherwise.
     */
    private fun showExitDialog() {
        dialog?.let {
            if (it.isShowing) it.dismiss() else it.show()
            return
        }
        dialog = ExitDialog(this) {
            if (!VipUtils.isVip()) {
                // When an interstitial can be shown, the callback returns right after showing it,
                // so neither the launcher start nor finish runs on that path.
                if (adController?.canShowAd(this@SelectPwdSecurityActivity) == true) {
                    adController?.showInterstitial(this@SelectPwdSecurityActivity)
                    return@ExitDialog
                }
            }
            LauncherActivity.launch(this@SelectPwdSecurityActivity)
            finish()
        }
        dialog?.show()
    }

    override fun onDestroy() {
        // Dismisses and drops the dialog, and destroys the ad controller, before the base teardown
        // runs.
        dialog?.dismiss()
        dialog = null
        adController?.destroy()
        super.onDestroy()
    }
}
