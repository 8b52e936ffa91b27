package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.AdPrefs
import galbetor.CalculatorEventTracker
import galbetor.CalculatorPrefs
import galbetor.EmptyAdListener
import galbetor.FragmentNavigator
import galbetor.PasswordRecoveryDialog
import galbetor.PlayerLaunchHelper
import galbetor.PwdSecurityListener
import galbetor.isVipSupported
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import galbetor.showToast
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivitySetPwdSecurityBinding
import com.calculator.velrevel.launcher.LauncherActivity
import com.safedk.android.utils.Logger

class SetSecurityActivity : BaseActivity<ActivitySetPwdSecurityBinding>(),
    FragmentNavigator, PwdSecurityListener {

    private var adLoader: PlayerLaunchHelper? = null
    private var dialog: PasswordRecoveryDialog? = null
    private val securityPrefs: CalculatorEventTracker = CalculatorEventTracker()
    private val adGate: CalculatorPrefs = CalculatorPrefs()
    private var adShown = false

    /**
     * If the extra is missing, this falls back to DEFAULT. Callers compare it against enum
     * toString() values.
     */
    override fun getPrompt(): String =
        intent.getStringExtra(KEY_FROM) ?: SelectPwdSecurityFrom.DEFAULT.toString()

    override fun createBinding() = ActivitySetPwdSecurityBinding.inflate(layoutInflater)

    override fun onReady() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.c_272C35)
        // The light-navigation-bar flag exists only from API 26. Clearing it keeps the navigation
        // icons light on the dark bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.c_272C35)
    }

    override fun onBackPressed() {
        // When the screen comes from the guide and has no pushed fragments, Back counts as a skip
        // to HOME and opens the recovery dialog instead of closing.
        if (getPrompt() == SelectPwdSecurityFrom.GUIDE.toString() && supportFragmentManager.backStackEntryCount == 0) {
            val dest = PwdSecurityOption.HOME
            onOptionChanged(dest)
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adShown = savedInstanceState?.getBoolean(KEY_AD_SHOWN) ?: false
        // An ad was already shown before the activity was recreated
        if (adShown) {
            navigateToLauncher()
            return
        }
        // Tracking and the first fragment run only on a fresh start, not on the relaunch path
        // above.
        securityPrefs.trackPasswordRecoveryView(getPrompt().lowercase())
        add2(SetSecuritySelectFragment(), false)
        showAdIfNeeded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving this flag makes a recreated activity go straight to the launcher instead of
        // showing the selection flow again.
        outState.putBoolean(KEY_AD_SHOWN, adShown)
    }

    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(R.id.container, fragment, addToBackStack)
    }

    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(R.id.container, fragment, true)
    }

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
    }

    override fun clearBackStack() {
        onBackPressed()
    }

    override fun onOptionSelected(option: PwdSecurityOption) {
        lifecycleScope.launch(Dispatchers.Main) {
            securityPrefs.trackPasswordRecoverySuccess(option.toString().lowercase())
            // Fingerprint setup gets no success toast.
            if (option != PwdSecurityOption.FINGERPRINT) {
                showToast(R.string.setup_success)
            }
            if (getPrompt() == SelectPwdSecurityFrom.GUIDE.toString()) {
                checkAdAndProceed()
            } else {
                clearBackStack()
            }
        }
    }

    /**
     * Repeated calls toggle one reused dialog. Its cancel callback continues to the ad or the
     * launcher.
     */
    override fun onOptionChanged(option: PwdSecurityOption) {
        securityPrefs.trackPasswordRecoverySkip(option.toString().lowercase())
        val dlg = dialog
        if (dlg != null) {
            if (dlg.isShowing) {
                dlg.dismiss()
            } else {
                dlg.show()
            }
        } else {
            dialog = PasswordRecoveryDialog(this) {
                onDialogCancel()
            }
            dialog?.show()
        }
    }

    private fun onDialogCancel() {
        dialog?.dismiss()
        checkAdAndProceed()
    }

    private fun checkAdAndProceed() {
        // adLoader is non-null only when showAdIfNeeded created it, meaning a non-VIP user from
        // the guide on a first start.
        val shouldShowAd = !isVipSupported() && adLoader?.canShowAd(this) == true
        if (shouldShowAd) {
            adLoader?.attachActivity(this)
            // When the ad is shown, the launcher opens from onAdClose rather than from here.
            adShown = true
        } else {
            navigateToLauncher()
        }
    }

    private fun showAdIfNeeded() {
        if (!isVipSupported() && getPrompt() == SelectPwdSecurityFrom.GUIDE.toString()
            && adGate.isNeedLoadFirstStartAd()
        ) {
            // The first-start flag is cleared before loading, so this ad is requested at most
            // once, whatever the load result.
            adGate.disableFirstStartAd()
            adLoader = PlayerLaunchHelper()
            adLoader?.setAdListener(object : EmptyAdListener() {
                override fun onAdClose() {
                    super.onAdClose()
                    navigateToLauncher()
                }

                override fun onAdShow() {
                    super.onAdShow()
                    AdPrefs.setSkipInnerAppOnce(true)
                    AdPrefs.setSkipFunOnce(true)
                }
            })
            adLoader?.loadAd(this)
        }
    }

    private fun navigateToLauncher() {
        LauncherActivity.start(this)
        // Finishing keeps Back from returning to this screen.
        finish()
    }

    override fun onDestroy() {
        // Dismissing here stops the dialog from outliving its window.
        dialog?.dismiss()
        dialog = null
        adLoader?.destroy2()
        super.onDestroy()
    }

    companion object {
        private const val KEY_FROM = "com.calculator.velrevel.from"
        private const val KEY_AD_SHOWN = "hasShowAd"

        /**
         * Logs the call and then starts the activity. A null intent is ignored.
         */
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null)
                return;
            
            context.startActivity(intent);
        }
        fun start(context: Context, from: SelectPwdSecurityFrom) {
            val intent = Intent(context, SetSecurityActivity::class.java)
                .apply {
                    // Stored as the enum's string so prompt can be matched against toString().
                    putExtra(KEY_FROM, from.toString())
                }
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
        }
    }

}
