/*
 * Runs fingerprint authentication to recover the password, both when the view is created and each
 * time the retry button is pressed. Each attempt goes through FingerprintAuthHelper, whose dialog
 * shows progress, and the callback's outcome decides what happens next: the dialog message is
 * updated, a toast is shown, an analytics event is sent, or on success the splash screen is
 * relaunched. The static FingerprintAuthHelper.lastAuthTime is shared across instances and holds
 * the end of a 30-second lockout window. The view model is scoped to the host activity.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.AnalyticsManager
import galbetor.showFragmentErrorToast
import galbetor.showFragmentErrorToastText
import galbetor.showFragmentSuccessToast
import galbetor.showMessageToast
import galbetor.FingerprintAuthHelper
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.databinding.FragmentRetrievePwdFingerprintBinding

class RetrievePwdFingerprintFragment :
    BackPressDispatcherFragment<FragmentRetrievePwdFingerprintBinding>() {

    /**
     * Shared with the host activity, and used here only to call lockAccount when the sensor
     * reports a lockout.
     */
    private val viewModel by activityViewModels<RetrievePasswordViewModel>()

    /**
     * One helper per fragment instance; it owns both the dialog and the authentication session
     * that startFingerprintAuth drives.
     */
    val mFingerprintHelper = FingerprintAuthHelper()

    private fun startFingerprintAuth() {
        // Cancels any earlier session before starting a new one, because the retry button calls
        // this method again while a session may still be running.
        mFingerprintHelper.cancelAuthentication()

        println("Mira verifycd ${System.currentTimeMillis()} ${FingerprintAuthHelper.lastAuthTime}")
        // While now is before lastAuthTime, the dialog is skipped but authentication still starts.
        // For example, a lockout at 1,000,000 ms sets the window end to 1,030,000, so a retry at
        // 1,010,000 shows no dialog.
        if (System.currentTimeMillis() > FingerprintAuthHelper.lastAuthTime) {
            mFingerprintHelper.showDialog(context)
        }
        mFingerprintHelper.authenticate2(object :
            FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                super.onAuthenticationError(errMsgId, errString)
                println("Mira onAuthenticationError errMsgId $errMsgId errString $errString")
                // For a canceled code the dialog stays open with the error text, and no toast or
                // analytics event follows.
                if (mFingerprintHelper.isCanceledCode(errMsgId)) {
                    // 操作被取消时，更新 Dialog 提示信息
                    mFingerprintHelper.setDialogMessage(errString)
                    return
                }

                // Every other error ends the attempt, so the dialog is closed.
                mFingerprintHelper.dismissDialog()

                // When the user cancels, nothing else happens: no toast and no analytics event.
                if (!mFingerprintHelper.isUserCancelCode(errMsgId)) {
                    // 操作不是用户主动取消时，根据错误信息提供合适的提示
                    if (mFingerprintHelper.isLockoutErrorCode(errMsgId)) {
                        // Only the two framework lockout constants lock the account and set the
                        // window; any other code the helper treats as lockout just shows its text.
                        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ||
                            errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT
                        ) {
                            viewModel.lockAccount()
                            // The window is only renewed once the previous one has passed, so
                            // repeated lockouts inside 30 seconds do not keep extending it.
                            if (FingerprintAuthHelper.lastAuthTime < System.currentTimeMillis()) {
                                FingerprintAuthHelper.lastAuthTime =
                                    System.currentTimeMillis() + 30L * 1000
                            }
                        }
                        showFragmentErrorToastText(
                            this@RetrievePwdFingerprintFragment,
                            errString
                        )
                    } else if (mFingerprintHelper.isHardwareUnavailableCode(errMsgId)) {
                        showMessageToast(errString.toString(), 1)
                    } else {
                        showFragmentErrorToast(this@RetrievePwdFingerprintFragment)
                    }
                    // Reported for every error except a canceled code or a user cancel.
                    AnalyticsManager.sendEventNoFlag(
                        "fingerprint_pwd_reset_fail", mapOf(
                            "code" to errMsgId.toString(),
                            "msg" to errString.toString()
                        )
                    )
                }
            }

            // A non-matching finger does not end the session; the dialog stays open with a retry
            // hint.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                println("Mira onAuthenticationFailed")
                AnalyticsManager.sendEventNoFlag(
                    "fingerprint_pwd_reset_fail", mapOf(
                        "code" to "-1",
                        "msg" to "no match"
                    )
                )
                // 匹配不成功，更新 Dialog 提示信息
                mFingerprintHelper.setDialogMessageRes(R.string.no_match)
            }

            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                super.onAuthenticationHelp(helpMsgId, helpString)
                // 设备错误时，更新 Dialog 提示信息
                mFingerprintHelper.setDialogMessage(helpString)
            }

            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                println("Mira onAuthenticationSucceeded $result")
                mFingerprintHelper.dismissDialog()
                showFragmentSuccessToast(this@RetrievePwdFingerprintFragment)
                AnalyticsManager.sendEventDefault("fingerprint_pwd_reset_correct")
                // On success the splash screen starts with ANSWER_PROBLEM, and then the activity
                // is finished, so Back cannot return to the recovery flow.
                SplashActivity.startSplash(
                    requireActivity(),
                    CalculatorFrom.ANSWER_PROBLEM,
                    false
                )
                requireActivity().finish()
            }
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRetrievePwdFingerprintBinding {
        // Inflated without the container, so the root's layout params are resolved without a
        // parent.
        return FragmentRetrievePwdFingerprintBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // With no callbacks attached this does nothing.
            backBarLayout.setOnBackClickListener {
                getCallbacks()?.clearBackStack()
            }
            btnAuthentication.setOnClickListener {
                AnalyticsManager.sendEventDefault("fingerprint_fail_try_again")
                startFingerprintAuth()
            }
        }
        // Authentication starts automatically as soon as the view exists, without waiting for the
        // button.
        startFingerprintAuth()
    }

}
