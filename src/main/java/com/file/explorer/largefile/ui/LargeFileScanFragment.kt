/*
 * Runs a large-file scan behind a looping Lottie animation and then swaps in the result page. Once
 * the view exists it checks storage permissions and asks through a dialog if they are missing. A
 * grant starts the animation and LargeFileScanner, while a denial or a scan error finishes the
 * activity. The scanner reports through the observer callbacks, which collect files and mark
 * completion. Navigation happens only from the animation's repeat callback, so results appear at a
 * loop boundary.
 */
package com.file.explorer.largefile.ui

import galbetor.AppLog
import galbetor.Arguments
import galbetor.FileSelectorObserver
import galbetor.LargeFileScanner
import galbetor.PermissionUtils
import galbetor.StorageUtils2
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieDrawable
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.file.explorer.clean.R
import com.file.explorer.clean.databinding.FragmentLargeFileScanBinding
import com.file.explorer.clean.module.FileSelector
import com.renrafen.velrevel.base.model.utils.FileUtils

class LargeFileScanFragment : BaseFragment<FragmentLargeFileScanBinding>(), FileSelectorObserver {

    /**
     * Set only by onComplete and read on each animation repeat, so the result page can wait up to
     * one full loop after the scan ends.
     */
    private var scanComplete = false
    private var resultShown = false
    /**
     * Filled by onNext in the order the scanner reports files, then handed to the result fragment.
     */
    private val foundFiles = mutableListOf<FileSelector>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vb = binding ?: return
        vb.lottieView.apply {
            repeatMode = LottieDrawable.RESTART
            repeatCount = LottieDrawable.INFINITE
            setImageAssetsFolder("largefile/images/")
            setAnimation("largefile/data.json")

            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                        // Switch to the result page at the end of a loop once scanning is done
                        if (scanComplete && !resultShown) {
                            showResultPage()
                        }
                    }

                override fun onAnimationStart(animation: Animator) {}
            })
        }
        checkPermissionAndStart()
    }

    private fun showResultPage() {
        val resultFragment = LargeFileScanResultFragment().apply {
            setAllFiles(foundFiles)
        }
        // Dropping the listeners before replacing the fragment stops later repeats from building
        // another result page.
        binding?.lottieView?.removeAllAnimatorListeners()
        if (isAdded) {
            callbacks?.replace(resultFragment, true)
        }
    }

    private fun checkPermissionAndStart() {
        val ctx = requireContext()
        val permissions = FileUtils.getStoragePermissions()
        if (PermissionUtils.hasAllPermissions(ctx, 0, *permissions)) {
            onPermissionGrant()
        } else {
            requestPermissions(permissions)
        }
    }

    private fun requestPermissions(permissions: Array<String>) {
        if (!isAdded) return
        val ctx = requireContext()
        val arg = Arguments().apply {
            description = ctx.getString(R.string.clean_permission_message)
            positive = ctx.getString(R.string.clean_permission_allow)
            negative = ctx.getString(android.R.string.cancel)
            theme = 1
        }
        // Either callback can arrive after the fragment is detached, which is why both handlers
        // check isAdded.
        StorageUtils2.requestStoragePermission(ctx, permissions, arg, { onPermissionGrant() }, { onPermissionDeny() })
    }

    private fun onPermissionDeny() {
        if (isAdded) {
            requireActivity().finish()
        }
    }

    private fun onPermissionGrant() {
        // The animation must be playing for navigation to happen, since the result page is opened
        // only from its repeat callback.
        if (!isAdded) return
        val lottie = binding?.lottieView ?: return
        lottie.playAnimation()
        // This fragment is passed as the observer, so onNext, onError and onComplete receive the
        // scan's output.
        LargeFileScanner.start(requireContext(), this, scope)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLargeFileScanBinding {
        return FragmentLargeFileScanBinding.inflate(inflater, container, false)
    }

    override fun onNext(file: FileSelector) {
        foundFiles.add(file)
    }

    override fun onError(throwable: Throwable) {
        // Any scan failure closes the whole screen, and files already found are never shown.
        AppLog.errorFull("LargeFileScanner", throwable.message.toString())
        if (isAdded) {
            requireActivity().finish()
        }
    }

    override fun onComplete() {
        AppLog.errorFull("LargeFileScanner", "scan finish")
        // This does not navigate; the next animation repeat sees the flag and opens the result
        // page.
        scanComplete = true
    }

    override fun onDestroy() {
        // Resets the scanner whenever the fragment is destroyed, whether or not the scan finished.
        LargeFileScanner.reset()
        super.onDestroy()
    }
}
