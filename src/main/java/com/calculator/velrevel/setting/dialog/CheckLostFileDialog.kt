/*
 * Runs a storage scan in a coroutine while the dialog is open, shows each path the scan reports,
 * then turns the same layout into a result view. The scan gets two callbacks: one receives each
 * path string and returns whether to stop, and the other records the latest count. The done button
 * either ends the scan early or, once a result is shown, closes the dialog. Flags shared by the
 * button handler and the coroutine make sure the result is shown only once, either from the click
 * or from the finished scan.
 */
package com.calculator.velrevel.setting.dialog

import galbetor.RestoreCheckScheduler
import galbetor.dpToPx
import galbetor.getAppStringFormatted
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogCheckLostFileBinding
import com.calculator.velrevel.setting.SettingsAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CheckLostFileDialog(context: Context) :
    BaseDialog<DialogCheckLostFileBinding>(context, R.style.NewDialogStyle) {

    // set when the user stops the scan before it finishes
    private var isStopped = false
    /**
     * Holds the last count passed by the scan's second callback, and stays 0 if it is
     * never called.
     */
    private var recoverCount = 0
    /**
     * Assigned once in onCreate. It is cancelled by the stop click and again when the window
     * detaches.
     */
    private var job: Job? = null
    private val scope = MainScope()
    /**
     * True from creation until the scan returns or the user stops it. It decides whether the done
     * button stops the scan or dismisses.
     */
    private var isChecking = true

    override fun inflateBinding(): DialogCheckLostFileBinding {
        return DialogCheckLostFileBinding.inflate(LayoutInflater.from(context))
    }

    override fun applyWindowLayout() {
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        val padding: Int = dpToPx(30f)
        window?.decorView?.setPadding(padding, 0, padding, 0)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Cancelling the scope here keeps the scan coroutine from updating the binding after the
     * dialog has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
        scope.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        // swallow back presses while the dialog is shown
        onBackPressedDispatcher.addCallback(this) {}
        // While checking, a click clears isChecking and sets isStopped before cancelling, so the
        // path callback tells the scan to stop and the coroutine skips its own result.
        binding.doneBt.setOnClickListener {
            if (isChecking) {
                isChecking = false
                isStopped = true
                job?.cancel()
                showResult(true)
            } else {
                dismiss()
            }
        }

        job = scope.launch {
            RestoreCheckScheduler.scanStorage(
                {
                    binding.pathTv.text = it
                    // tells the scan whether to stop
                    isStopped
                },
                {
                    recoverCount = it
                }
            )
            isChecking = false
            // After a stop click the handler has already called showResult(true). This check keeps
            // the result from being built and reported a second time when the scan returns.
            if (!isStopped) {
                showResult(false)
            }
        }
    }

    /**
     * isClick is true when the user stopped the scan. A stop with nothing found only reports a
     * cancel and closes. Every other case hides the progress views, restyles the button and shows
     * the count: for example, recoverCount 3 shows the formatted count text and reports (true, 3)
     * as a cancel or a result, depending on isClick.
     */
    private fun showResult(isClick: Boolean) {
        if (isClick && recoverCount == 0) {
            SettingsAnalytics.reportRecoverCancel(false, 0)
            dismiss()
        } else {
            binding.loadingIv.cancelAnimation()
            binding.loadingIv.visibility = View.INVISIBLE
            binding.pathTv.visibility = View.INVISIBLE
            binding.doneBt.setText(R.string.ok)
            binding.doneBt.setTextColor(context.resources.getColor(R.color.white))
            binding.doneBt.setBackgroundDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ripple_recover_file_done
                )
            )
            if (recoverCount == 0) {
                binding.doneIv.setImageResource(R.drawable.ic_recover_file_done_no_recover)
                binding.doneTv.setText(R.string.no_file_recover)
            } else {
                binding.doneIv.setImageResource(R.drawable.ic_recover_file_done)
                binding.doneTv.text = getAppStringFormatted(R.string.recover_file_count, recoverCount)
            }
            binding.doneGroup.visibility = View.VISIBLE
            if (isClick) {
                SettingsAnalytics.reportRecoverCancel((recoverCount > 0), recoverCount)
            } else {
                SettingsAnalytics.reportRecoverResult((recoverCount > 0), recoverCount)
            }
        }
    }
}
