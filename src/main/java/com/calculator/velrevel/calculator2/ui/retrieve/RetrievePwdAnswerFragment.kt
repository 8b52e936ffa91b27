/*
 * Shows the screen for getting a forgotten password back, and re-checks on every resume which
 * recovery path applies. The current CalBean comes from the activity-scoped
 * RetrievePasswordViewModel. checkLockTime fetches network time on the IO dispatcher, then
 * resolveNextStep decides on the main thread. It either opens a verification fragment through the
 * host callbacks (add2 and then hide2), or sets stateLiveData. updateViewForState turns that state
 * into exactly one visible panel: no network, pause, or the final retrieve panel. The state is
 * reset to -1 before each check, so all panels stay hidden while the loading overlay is up.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.AnalyticsManager
import galbetor.AnswerExperimentUtil
import galbetor.BasisTrackPrefs
import galbetor.CalculatorEventTracker
import galbetor.DiscardHiddenFilesDialog
import galbetor.FingerprintAuthHelper
import galbetor.NtpTime
import galbetor.getScreenHeight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.databinding.FragmentRetrievePwdNoneAnswerBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetrievePwdAnswerFragment :
    BackPressDispatcherFragment<FragmentRetrievePwdNoneAnswerBinding>() {

    /**
     * Scoped to the host activity, so every fragment of that activity asking for this type gets
     * the same instance and the same beanData.
     */
    val viewModel: RetrievePasswordViewModel by activityViewModels()

    /**
     * -1 means no panel is shown; 1 to 3 match the constants below, and any other value falls to
     * the else branch, which also hides everything.
     */
    private var stateLiveData = MutableLiveData(-1)

    private val noNetState = 1
    private val pauseState = 2
    private val finalState = 3

    /**
     * Set while a time sync is running; checkLockTime returns early while it is true, so a resume
     * and a retry tap cannot start two syncs at once.
     */
    private var isLoading = false

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRetrievePwdNoneAnswerBinding =
        FragmentRetrievePwdNoneAnswerBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Example: a 2000 px tall screen gives the no-network panel a 500 px top margin and
            // the pause panel a 600 px one.
            val screenHeight = getScreenHeight()

            (parentNoNet.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                setMargins(0, (screenHeight * 0.25).toInt(), 0, 0)
                parentNoNet.layoutParams = this
            }
            (parentInCalm.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                setMargins(0, (screenHeight * 0.30).toInt(), 0, 0)
                parentInCalm.layoutParams = this
            }

            backBarLayout.setOnBackClickListener(::onBackClicked)
            btCheckNetwork.setOnClickListener(::onNetworkSettingsClicked)
            btTryAgain.setOnClickListener(::onRetryClicked)

            parentShowAnswer.apply {
                container.isVisible = true
                container.setBackgroundResource(R.drawable.bg_answer_no_pwd)
                close.isVisible = false
                content.isVisible = false
                title.text = getString(R.string.dialog_content_answer_np_pad)
                continueButton.setOnClickListener(::onRetrieveClicked)
                // The extra link is only made visible when the prefs say the new-space flow is
                // needed; otherwise it keeps its layout visibility.
                if (BasisTrackPrefs().isNeedNewSpaceFlow()) {
                    bottom.root.isVisible = true
                    bottom.tvOpenNewSpace.setOnClickListener(::onSupportClicked)
                }
            }
        }
        // Observing with viewLifecycleOwner drops both observers when the view is destroyed, while
        // the fragment may live on.
        stateLiveData.observe(viewLifecycleOwner, ::updateViewForState)
        viewModel.beanData.observe(viewLifecycleOwner, ::onCalBeanChanged)

    }

    private fun onCalBeanChanged(bean: CalBean?) {
        // A null bean means there is nothing to recover against, so the whole activity closes.
        if (bean == null) {
            activity?.finish()
        } else {
            viewModel.beanData.removeObservers(this)
        }
    }

    /**
     * Each known state logs its page event first and then shows one panel; tvNoAnswer is shown
     * only together with the final panel.
     */
    private fun updateViewForState(state: Int?) {
        when (state) {
            noNetState -> {
                AnalyticsManager.logEvent("retrieve_pwd_no_net")
                binding?.apply {
                    parentNoNet.isVisible = true
                    parentInCalm.isVisible = false
                    parentShowAnswer.container.isVisible = false
                    tvNoAnswer.isVisible = false
                }
            }

            pauseState -> {
                AnalyticsManager.logEvent("retrieve_pwd_pause_pv")
                binding?.apply {
                    parentNoNet.isVisible = false
                    parentInCalm.isVisible = true
                    parentShowAnswer.container.isVisible = false
                    tvNoAnswer.isVisible = false
                }
            }

            finalState -> {
                AnalyticsManager.logEvent("final_retrieve_dialog_pv", mapOf("from" to "0"))
                binding?.apply {
                    parentNoNet.isVisible = false
                    parentInCalm.isVisible = false
                    parentShowAnswer.container.isVisible = true
                    tvNoAnswer.isVisible = true
                }
            }

            else -> {
                binding?.apply {
                    parentNoNet.isVisible = false
                    parentInCalm.isVisible = false
                    parentShowAnswer.container.isVisible = false
                    tvNoAnswer.isVisible = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val state = stateLiveData.value
        // Setting -1 hides all panels during the sync; the check skips a redundant set, which
        // LiveData would otherwise still dispatch.
        if (state == null || state != -1) {
            stateLiveData.value = -1
        }

        checkLockTime()
    }

    private fun checkLockTime() {
        if (isLoading) {
            return
        }

        isLoading = true
        showProgress(true)
        launch(Dispatchers.IO) {
            // A result of -1L is treated as a failed sync and leads to the no-network panel.
            val time = NtpTime.syncTime()
            withContext(Dispatchers.Main) {
                showProgress(false)
                if (time != -1L) {
                    resolveNextStep(time)
                } else {
                    stateLiveData.value = noNetState
                }
                // Cleared on the main thread only after the result has been applied, so a new
                // check cannot interleave with state updates.
                isLoading = false
            }
        }
    }

    private fun resolveNextStep(time: Long) {
        // With no bean yet, the method does nothing, and the screen stays at state -1 with no
        // panel shown.
        val bean = viewModel.beanData.value ?: return
        if (AnswerExperimentUtil.isTimeElapsed(
                bean.calmTime, time
            )
        ) {
            stateLiveData.value = pauseState
            return
        }
        // Fingerprint counts as a method only if the helper's feature flag is on, the device can
        // use it, and the bean has useFingerprint set to 1.
        var useFingerprint = 0
        //默认不支持指纹解锁
        if (FingerprintAuthHelper.isEnabled) {
            val authHelper = FingerprintAuthHelper()
            if (authHelper.canUseFingerprint() && bean.useFingerprint == 1) {
                useFingerprint = 1
            }
        }

        // Example: answer and email set, gesture empty, fingerprint 0 gives 1+0+1+0 = 2, which
        // opens the chooser; gesture alone gives 1 and opens the gesture fragment.
        val verifyTypeCount =
            (if (bean.answer.isNotEmpty()) 1 else 0) + (if (bean.gesture.isNotEmpty()) 1 else 0) + (if (bean.email.isNotEmpty()) 1 else 0) + useFingerprint
        if (verifyTypeCount == 0) {
            stateLiveData.value = finalState
            return
        }

        if (verifyTypeCount > 1) {
            CalculatorEventTracker().trackRetrievePasswordDetails(
                bean.email.isNotEmpty(),
                bean.gesture.isNotEmpty(),
                bean.answer.isNotEmpty(),
                bean.useFingerprint == 1
            )
            // The new fragment is added and this one is hidden rather than removed, so it stays in
            // the fragment manager.
            getCallbacks()?.add2(RetrievePwdChooseFragment(), true)
            getCallbacks()?.hide2(this)
            return
        } else {
            // With a count of exactly 1, the checks run in the order email, answer, gesture,
            // fingerprint, and each path logs its own view code before opening its fragment.
            if (bean.email.isNotEmpty()) {
                CalculatorEventTracker().trackRetrievePasswordView("1")
                getCallbacks()?.add2(RetrievePwdEmailFragment(), true)
                getCallbacks()?.hide2(this)
                return
            }
            if (bean.answer.isNotEmpty()) {
                CalculatorEventTracker().trackRetrievePasswordView("3")
                getCallbacks()?.add2(RetrievePwdQAFragment(), true)
                getCallbacks()?.hide2(this)
                return
            }
            if (bean.gesture.isNotEmpty()) {
                CalculatorEventTracker().trackRetrievePasswordView(
                    "2"
                )
                getCallbacks()?.add2(RetrievePwdGestureFragment(), true)
                getCallbacks()?.hide2(this)
                return
            }
            if (useFingerprint == 0) {
                stateLiveData.value = finalState
                return
            }

            CalculatorEventTracker().trackRetrievePasswordView(
                "4"
            )
            getCallbacks()?.add2(RetrievePwdFingerprintFragment(), true)
            getCallbacks()?.hide2(this)
            return
        }
    }

    /**
     * isGone sets GONE rather than INVISIBLE, so the hidden loading panel takes no layout space.
     */
    private fun showProgress(show: Boolean) {
        binding?.apply {
            if (show) {
                parentLoading.isVisible = true
            } else {
                parentLoading.isGone = true
            }
        }
    }

    private fun onBackClicked(view: View) {
        // Back clears the whole back stack through the host, rather than popping only this
        // fragment.
        getCallbacks()?.clearBackStack()
    }

    private fun onNetworkSettingsClicked(view: View) {
        context?.let { openNetworkSettings(it) }
    }

    private fun onRetryClicked(view: View) {
        // Same reset-then-check sequence as onResume, so a retry from the no-network panel hides
        // it while loading.
        val state = stateLiveData.value
        if (state == null || state != -1) {
            stateLiveData.value = -1
        }

        checkLockTime()
    }

    private fun onRetrieveClicked(view: View) {
        // Fetches network time again for handleRetrieveClick; unlike checkLockTime, the result is
        // passed through without a -1L check. Nothing happens if the context or the bean is null
        // by then.
        launch(Dispatchers.IO) {
            val timestamp = NtpTime.syncTime()
            withContext(Dispatchers.Main) {
                context?.let {
                    viewModel.beanData.value?.let { bean ->
                        AnswerExperimentUtil.handleRetrieveClick(
                            context = it,
                            answerFailTime = bean.answerFailTime,
                            currentTimeMillis = timestamp
                        )
                    }
                }
            }
        }
    }

    private fun onSupportClicked(view: View) {
        // Opens the discard dialog, tagged with the NO_VERIFICATION stat.
        DiscardHiddenFilesDialog.show2(view.context, CNewSpaceStat.NO_VERIFICATION)
    }

    /**
     * Prefers the Wi-Fi settings screen and falls back to the wireless settings screen; if neither
     * resolves, nothing opens, and any exception from starting them is printed and swallowed.
     */
    fun openNetworkSettings(context: Context) {
        try {
            val wifiSettingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
            val mobileSettingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            if (wifiSettingsIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(wifiSettingsIntent)
            } else if (mobileSettingsIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mobileSettingsIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
