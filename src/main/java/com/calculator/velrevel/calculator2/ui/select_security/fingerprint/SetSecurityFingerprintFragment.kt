package com.calculator.velrevel.calculator2.ui.select_security.fingerprint

import galbetor.AnalyticsManager
import galbetor.FingerprintAuthHelper
import galbetor.FingerprintStore
import galbetor.PasswordStore
import galbetor.PwdSecurityListener
import galbetor.showFragmentSuccessToast
import galbetor.showMessageToast
import galbetor.showFragmentErrorToast
import galbetor.AppUtils2.showToastText

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.lifecycle.lifecycleScope

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.ui.select_security.PwdSecurityOption
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.databinding.FragmentSeucrityFingerprintBinding

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Fingerprint Authentication Page.
 */
class SetSecurityFingerprintFragment :
    BackPressDispatcherFragment<FragmentSeucrityFingerprintBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSeucrityFingerprintBinding.inflate(inflater, container, false)

    private var warningDialog: FingerprintWarningDialog? = null

    val lockout = FingerprintAuthHelper()

    /**
     * This is resolved on first use and then fixed. Without a listener it falls back to DEFAULT.
     */
    val fromSource: String by lazy {
        (findCallbackTarget(PwdSecurityListener::class.java) as? PwdSecurityListener)?.prompt ?: SelectPwdSecurityFrom.DEFAULT.toString()
    }

    /**
     * Cancelling here stops the sensor callbacks from reaching a fragment that is being torn down.
     */
    override fun onDestroy() {
        warningDialog?.dismiss()
        warningDialog = null
        lockout.cancelAuthentication()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val binding = binding ?: return
        binding.backBar.setOnBackClickListener {
            getCallbacks()?.clearBackStack();
        }

        binding.switchFingerprint.tintSwitch()
        binding.llFingerprint.setOnClickListener {
            if (binding.switchFingerprint.isChecked) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // If no password record exists, nothing is saved, but the switch below still
                    // turns off.
                    PasswordStore.getInstance().readBeanFromDatabase()?.let {
                        it.useFingerprint = 0
                        PasswordStore.getInstance().saveBean(it)
                    }
                    withContext(Dispatchers.Main) {
                        AnalyticsManager.sendEventDefault("fingerprint_off_click")
                        binding.switchFingerprint.isChecked = false
                        binding.llFingerprint.isActivated = false
                    }
                }
                return@setOnClickListener
            }


            // These guards stop a second tap from stacking another warning dialog or starting a
            // second authentication while one is running.
            warningDialog?.also {
                if (it.isShowing) {
                    return@setOnClickListener
                }
            }
            if (lockout.isAuthenticating) {
                return@setOnClickListener
            }

            // The callback first cancels any running authentication, whether or not the user
            // confirmed.
            warningDialog = FingerprintWarningDialog.create(
                requireContext()
            ) { dialog, verified ->
                lockout.cancelAuthentication()
                if (verified) {
                    AnalyticsManager.sendEventNoFlag(
                        "fingerprint_dialog_confirm",
                        mapOf(
                            Pair("from", fromSource)
                        )
                    )
                    if (lockout.hasEnrolled()) {
                        System.out.println(
                            "Kai verifycd ${System.currentTimeMillis()} ${FingerprintAuthHelper.lastAuthTime}"
                        )

                        // The auth dialog only shows once the lockout window set below has passed.
                        // Within that window authenticate2 is still called, but with no dialog on
                        // screen.
                        if (System.currentTimeMillis() > FingerprintAuthHelper.lastAuthTime) {
                            lockout.showDialog(dialog.context)
                        }

                        lockout.authenticate2(object :
                            FingerprintManagerCompat.AuthenticationCallback() {

                            @SuppressLint("RestrictedApi")
                            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                                super.onAuthenticationSucceeded(result)
                                System.out.println("Kai onAuthenticationSucceeded $result")
                                lockout.dismissDialog()
                                // When isEnabled is false, a successful scan only closes the auth
                                // dialog. Nothing is saved and the switch stays off.
                                if(FingerprintAuthHelper.isEnabled) {
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        try {
                                            // Authentication succeeded, so fingerprint unlock is switched on
                                            FingerprintStore.getInstance()
                                            FingerprintStore.setEnabled(VelreVelApplication.getAppContext(), true)

                                            PasswordStore.getInstance().readBeanFromDatabase()?.let {
                                                it.useFingerprint = 1
                                                PasswordStore.getInstance().saveBean(it)
                                            }
                                            withContext(Dispatchers.Main) {
                                                showFragmentSuccessToast(this@SetSecurityFingerprintFragment)
                                                binding.switchFingerprint.isChecked = true
                                                binding.llFingerprint.isActivated = true
                                                dialog.dismiss()
                                                // This waits 2000 ms when the page came from the
                                                // guide and 1000 ms otherwise, before handing
                                                // control back. The match works only if fromSource
                                                // is the lower-cased GUIDE name. If the fragment is
                                                // destroyed during the wait, lifecycleScope is
                                                // cancelled and onOptionSelected never runs.
                                                delay(
                                                    if (fromSource == SelectPwdSecurityFrom.GUIDE.toString().lowercase(
                                                            Locale.ROOT)) 2000L else  1000L
                                                )
                                                (findCallbackTarget(
                                                    PwdSecurityListener::class.java
                                                ) as? PwdSecurityListener)?.onOptionSelected(PwdSecurityOption.FINGERPRINT)
                                            }
                                        } catch (e: Exception) {
                                            showMessageToast(e.toString(), 1)
                                        }
                                    }
                                }
                            }

                            override fun onAuthenticationError(
                                errMsgId: Int,
                                errString: CharSequence
                            ) {
                                super.onAuthenticationError(errMsgId, errString)

                                System.out.println("Kai onAuthenticationError errMsgId $errMsgId errString ${errString}")
                                // A canceled code keeps the dialog open with the system message.
                                // It returns before the analytics call, so no failure event is
                                // logged.
                                if (lockout.isCanceledCode(errMsgId)) {
                                    lockout.setDialogMessage(errString)
                                    return
                                }

                                lockout.dismissDialog()

                                // A user cancel also returns before the analytics call, so it is
                                // never reported as a failed setup.
                                if (lockout.isUserCancelCode(errMsgId)) {
                                    // User Canceled Operation
                                    // No need to show Toast
                                    return;
                                } else if (lockout.isLockoutErrorCode(errMsgId)) {
                                    // ERROR_LOCKOUT: 7
                                    // ERROR_LOCKOUT_PERMANENT: 9
                                    if (errMsgId == 7 || errMsgId == 9) {
                                        // The window is pushed forward only once it has run out.
                                        // Repeated lockout errors inside it do not stretch it: a
                                        // lockout at 100000 ms sets 130000 ms, and a second error
                                        // at 110000 ms leaves that unchanged.
                                        if(FingerprintAuthHelper.lastAuthTime < System.currentTimeMillis()){
                                            FingerprintAuthHelper.lastAuthTime = System.currentTimeMillis() + 30 *1000;
                                        }
                                    }
                                    showToastText(errString)
                                } else if (lockout.isHardwareUnavailableCode(errMsgId)) {
                                    showMessageToast(errString.toString(), 1)
                                } else {
                                    showFragmentErrorToast(this@SetSecurityFingerprintFragment)
                                }
                                AnalyticsManager.sendEventNoFlag(
                                    "fingerprint_set_fail",
                                    mapOf(
                                        Pair(
                                            "code",
                                            errMsgId.toString()
                                        ),
                                        Pair("msg", errString.toString())
                                    )
                                )
                            }

                            // A non-matching finger is not final. The dialog stays open and shows
                            // a hint while the sensor keeps listening.
                            override fun onAuthenticationFailed() {
                                super.onAuthenticationFailed()
                                System.out.println("Kai onAuthenticationFailed")
                                AnalyticsManager.sendEventNoFlag(
                                    "fingerprint_set_fail",
                                    mapOf(
                                        Pair("code", "-1"),
                                        Pair("msg", "no match")
                                    )
                                )
                                lockout.setDialogMessageRes(R.string.no_match)
                            }

                            // Help messages are shown in the dialog and are not logged as
                            // failures.
                            override fun onAuthenticationHelp(
                                helpMsgId: Int,
                                helpString: CharSequence
                            ) {
                                super.onAuthenticationHelp(helpMsgId, helpString)
                                System.out.println("Kai onAuthenticationError helpMsgId $helpMsgId helpString $helpString")
                                lockout.setDialogMessage(helpString)
                            }
                        })
                    } else {
                        // With no enrolled fingerprint, the warning dialog closes without starting
                        // authentication.
                        AnalyticsManager.sendEventNoFlag(
                            "fingerprint_no_enroll",
                            mapOf(
                                Pair("from", fromSource)
                            )
                        )
                        showFragmentErrorToast(
                            this@SetSecurityFingerprintFragment, R.string.no_fingerprint_enrolled
                        )
                        lockout.init()
                        dialog.dismiss()
                    }
                }
            }

            warningDialog?.show()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // A missing record counts as disabled.
            val enabled = PasswordStore.getInstance().readBeanFromDatabase()?.useFingerprint == 1
            withContext(Dispatchers.Main) {
                binding.switchFingerprint.isChecked = enabled
                binding.llFingerprint.isActivated = enabled
                if (!enabled) {
                    // With fingerprint unlock off, opening the page starts the enable flow at once
                    // by simulating a tap. It reads the binding again because the view may be gone
                    // by the time this coroutine resumes.
                    this@SetSecurityFingerprintFragment.binding?.llFingerprint?.performClick()
                }
            }
        }
    }

    /**
     * ColorStateList picks the first state set that matches. The empty set must come last so it
     * covers every unchecked state. The thumb uses the same color in both states, while the track
     * changes color with the checked state.
     */
    private fun SwitchCompat.tintSwitch() {
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.white)
        val thumbDrawable = this.thumbDrawable
        val thumbStates = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(),
        )
        val thumbColors = intArrayOf(
            colorWhite,
            colorWhite,
        )
        val thumbList = ColorStateList(thumbStates, thumbColors)
        DrawableCompat.setTintList(thumbDrawable, thumbList)
        val trackDrawable = this.trackDrawable
        val trackStates = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(),
        )
        val trackColors = intArrayOf(
            ContextCompat.getColor(
                requireContext(), R.color.c_40E08A
            ),
            ContextCompat.getColor(
                requireContext(), R.color.c_4F5768
            ),
        )
        val trackList = ColorStateList(trackStates, trackColors)
        DrawableCompat.setTintList(trackDrawable, trackList)
    }
}
