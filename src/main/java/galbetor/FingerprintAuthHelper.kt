/*
 * Wraps FingerprintManagerCompat authentication behind a bottom-sheet prompt. authenticate2
 * creates a new CancellationSignal for each attempt, which cancelAuthentication, isAuthenticating
 * and the dialog's dismiss listener all share. showDialog builds the dialog on first use and then
 * reuses it, and dismissDialog drops it. Checks on hardware, enrollment and the FingerprintStore
 * key decide whether fingerprint is offered. Error-code predicates sort callback errors by number.
 */
package galbetor

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FingerprintAuthHelper {
    /**
     * The manager is created only on first use, from the application context.
     */
    private val fingerprintManager: Lazy<FingerprintManagerCompat> =
        lazy {
            FingerprintManagerCompat.from(VelreVelApplication.Companion.getAppContext())
        }
    private var dialog: BottomSheetDialog? = null
    private var cancellationSignal: CancellationSignal? = null

    companion object FingerprintConfig {
        var lastAuthTime: Long = 0

        val isEnabled: Boolean
            get() = true

        private fun onDialogShown(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
            // Clears the background of the sheet container and forces the expanded state. Together
            // with skipCollapsed, the sheet never rests collapsed.
            dialog.window
                ?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundColor(Color.TRANSPARENT)

            dialog.behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        private fun onDialogDismissed(
            helper: FingerprintAuthHelper,
            dialog: DialogInterface,
        ) {
            // Any dismissal, including swipe, back or dismissDialog, cancels an authentication in
            // progress.
            helper.cancelAuthentication()
        }

    }

    private fun getFingerprintManager(): FingerprintManagerCompat = fingerprintManager.value


    private fun isDeviceBlocked(): Boolean {
        println("FingerprintManager ${Build.MODEL}")
        // Returns true for one specific model string, and for that model showDialog shows nothing.
        return Build.MODEL == "SM-G973U1"
    }

    private fun tryEnableFingerprint(): Boolean {
        // With no stored key it returns false. Otherwise it recreates the key and returns true,
        // and any exception is reported to CrashReporter and gives false.
        if (FingerprintStore.getStoredKey() == null) return false
        return try {
            FingerprintStore.createKey(VelreVelApplication.Companion.getAppContext(), true)
            true
        } catch (e: Exception) {
            CrashReporter.recordException2(e)
            false
        }
    }


    fun authenticate2(callback: FingerprintManagerCompat.AuthenticationCallback) {
        // Each call installs a new signal, and cancelAuthentication and isAuthenticating refer to
        // this latest one.
        cancellationSignal = CancellationSignal()
        try {
            getFingerprintManager().authenticate(null, 0, cancellationSignal, callback, null)
        } catch (e: Exception) {
            // Cancelling the signal makes isAuthenticating return false after a failed start.
            cancelAuthentication() // Clean up if authenticate call itself fails
            AppUtils2.showToast(R.string.verification_failed2)
        }
    }

    fun cancelAuthentication() {
        // Comparing against false skips both a null signal and one that is already cancelled.
        if (cancellationSignal?.isCanceled == false) {
            cancellationSignal?.cancel()
        }
    }

    fun canUseFingerprint(): Boolean {
        if (!hasHardware()) return false
        // Without enrolled fingerprints it returns true without checking the key. Otherwise the
        // result is whether the stored key is valid.
        if (!hasEnrolled()) return true
        return FingerprintStore.isKeyValid(FingerprintStore.getStoredKey())
    }

    fun hasEnrolled(): Boolean = getFingerprintManager().hasEnrolledFingerprints()
    fun hasHardware(): Boolean = getFingerprintManager().isHardwareDetected


    /**
     * Returns false before the first authenticate2 call and after cancellation.
     */
    fun isAuthenticating(): Boolean =
        cancellationSignal != null && cancellationSignal?.isCanceled == false

    /**
     * These predicates compare the raw callback error code with fixed values. This one and
     * isLockoutErrorCode each accept two codes.
     */
    fun isUserCancelCode(errorCode: Int): Boolean =
        errorCode in arrayOf(10, 13)

    fun isLockoutErrorCode(errorCode: Int): Boolean =
        errorCode in arrayOf(7, 9)


    fun isHardwareUnavailableCode(errorCode: Int): Boolean =
        errorCode == 1

    fun shouldShowFingerprint(): Boolean {
        // Short-circuit order means tryEnableFingerprint, which can create a key, runs only after
        // the hardware and enrollment checks pass.
        return isEnabled && hasHardware() && hasEnrolled() && tryEnableFingerprint()
    }

    fun init() {
    }

    fun isCanceledCode(errorCode: Int): Boolean =
        errorCode == 5

    fun showDialog(context: Context?) {
        if (context == null || isDeviceBlocked()) return

        // The dialog and its listeners are set up once, and later calls reuse it.
        if (dialog == null) {
            dialog = BottomSheetDialog(context).apply {
                setContentView(
                    LayoutInflater.from(context).inflate(
                        R.layout.dialog_fingerprint_verify,
                        null, false
                    )
                )

                setOnShowListener { onDialogShown(this, it) }

                behavior.skipCollapsed = true

                setOnDismissListener { onDialogDismissed(this@FingerprintAuthHelper, it) }
            }
        }

        // The prompt text is reset on every show, so a message set earlier by setDialogMessage
        // does not carry over.
        dialog?.findViewById<TextView?>(R.id.tvFingerprintVerify)
            ?.setText(
                com.calculator.velrevel.R.string.please_verify_fingerprint
            )

        dialog?.show()
    }

    fun setDialogMessage(message: CharSequence?) {
        dialog?.findViewById<TextView?>(R.id.tvFingerprintVerify)
            ?.text = message
    }

    fun setDialogMessageRes(@StringRes messageRes: Int) {
        dialog?.apply {
            findViewById<TextView?>(R.id.tvFingerprintVerify)
                ?.text = context.getString(messageRes)

        }
    }

    fun dismissDialog() {
        // Cancels authentication even when no dialog is showing. The dismiss listener cancels
        // again, but the already-cancelled signal is skipped.
        cancelAuthentication()
        if (dialog?.isShowing == true) {
            dialog?.apply {
                try {
                    dismiss()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } finally {
                    // Runs in finally, so the reference is dropped even if dismiss throws. The
                    // next showDialog then builds a new dialog.
                    dialog = null
                }
            }
        }
    }
}
