package galbetor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogCheckLostFileBinding
import com.calculator.velrevel.setting.SettingAnalytics

/**
 * Dialog shown while lost files are checked and recovered.
 *
 * While scanning it shows a loading animation and the current path; afterwards it shows
 * how many files were recovered (or that none were) and the button reads OK.
 *
 * The path and recovered count are pushed in by [RestoreCheckScheduler.scanStorage]
 * via callbacks; this dialog only renders them and drives the done/OK swap.
 * Back presses and outside touches do not close it.
 */
class CheckLostFileDialog(context: Context) :
    BaseBindingDialog<DialogCheckLostFileBinding>(context, R.style.NewDialogStyle) {

    private val scope = CoroutineScopes.createMainScope()
    private var collectJob: CoroutineJob3? = null
    /**
     * Set only when the user stops the scan with the button. onPath returns it so the scan can
     * tell it was stopped.
     */
    private var finished = false
    private var recoveredCount = 0
    /**
     * True while the scan runs. While true the button stops the scan; after that it dismisses.
     */
    private var awaitingConfirm = true

    override fun inflateBinding(): DialogCheckLostFileBinding {
        return DialogCheckLostFileBinding.inflate(LayoutInflater.from(context))
    }

    override fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        val padding = dpToPxInt(30)
        window?.decorView?.setPadding(padding, 0, padding, 0)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()

        // Clicks go through onConfirmClick, which either stops the scan or closes the dialog,
        // depending on awaitingConfirm.
        binding.doneButton.setOnClickListener { onConfirmClick(it) }

        // Run the scan; the callbacks fill in the current path and the recovered count.
        // The path callback tells the scan whether the user has already stopped it.
        // When the scan ends on its own, the result is shown.
        collectJob = launch(scope) {
            RestoreCheckScheduler.scanStorage(
                onPath = { path ->
                    binding.pathText.text = path
                    finished
                },
                onRecoverCount = { count -> recoveredCount = count },
            )
            // From here the button closes the dialog instead of stopping a scan.
            awaitingConfirm = false
            // If the user already stopped the scan, onConfirmClick has already drawn and reported
            // the result. This guard keeps it from being drawn and reported twice.
            if (!finished) {
                updateUi(completed = false)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel when the dialog leaves the window, so the scan callbacks stop writing into the
        // binding after dismiss.
        collectJob?.cancel()
        CoroutineScopes.cancelScope(scope)
    }

    /** Flip from scanning to the result; the [R.id.doneButton] now reads “OK”. */
    // region Private Helpers

    private fun updateUi(completed: Boolean) {
        // A stop by the user with nothing recovered skips the result view and closes the dialog
        // straight away.
        if (completed && recoveredCount == 0) {
            SettingAnalytics.instance.trackRecoverCancelClick(found = false, recoverCount = 0)
            dismiss()
            return
        }
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.visibility = View.INVISIBLE
        binding.pathText.visibility = View.INVISIBLE
        binding.doneButton.setText(R.string.ok)
        binding.doneButton.setTextColor(context.resources.getColor(R.color.white))
        binding.doneButton.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.ripple_recover_file_done))

        if (recoveredCount == 0) {
            binding.doneIcon.setImageResource(R.drawable.ic_recover_file_done_no_recover)
            binding.doneText.setText(R.string.no_file_recover)
        } else {
            binding.doneIcon.setImageResource(R.drawable.ic_recover_file_done)
            binding.doneText.text = AppUtils2.getAppStringFormatted(R.string.recover_file_count, recoveredCount)
        }
        binding.doneGroup.visibility = View.VISIBLE

        // Report the result; a stop through the button is reported as a cancel click.
        if (completed) {
            SettingAnalytics.instance.trackRecoverCancelClick(
                found = recoveredCount > 0,
                recoverCount = recoveredCount,
            )
        } else {
            SettingAnalytics.instance.trackRecoverResult(
                found = recoveredCount > 0,
                recoverCount = recoveredCount,
            )
        }
    }

    /**
     * While scanning: stop the scan and show the result. Afterwards the button reads “OK”
     * and closes the dialog.
     */
    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (awaitingConfirm) {
            // Both flags change before the cancel, so onPath reports the stop and the end-of-scan
            // branch will not redraw.
            awaitingConfirm = false
            finished = true
            collectJob?.cancel() // stop scanning
            updateUi(completed = true)
        } else {
            dismiss()
        }
    }

    // endregion

    override fun onBackPressed(
        // Non-cancellable: ignore back; only the button closes it.
    ) = Unit
}
