/*
 * Runs the pattern lock screen inside PasswordSetActivity. It either checks a drawn pattern
 * against the stored password or takes a new pattern through a draw-then-confirm flow. Patterns
 * arrive through the inner listener, are encoded to strings and go to handlePattern, which picks a
 * branch from the activity's launch mode. The same modes drive updateLayoutState, which sets the
 * titles and the locked-app info. firstPattern is the only state kept between draws, and
 * switchToPinMode clears it. The listener is removed before each registration and again in
 * onDestroyView.
 */
package com.calculator.velrevel.applocker.frag

import galbetor.AppHelper
import galbetor.AppLockerPrefs
import galbetor.DensityUtils
import galbetor.WeatherManager
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.act.PasswordSetActivity
import com.calculator.velrevel.applocker.view.pattern.PatternEncoder
import com.calculator.velrevel.applocker.view.pattern.PatternListener
import com.calculator.velrevel.databinding.FragmentPatternBinding
import kotlinx.coroutines.launch

/**
 * Fragment for displaying and handling the pattern unlock screen.
 */
class PatternFragment : BaseFragment<FragmentPatternBinding>() {
    // Stores the first drawn pattern for confirmation
    private var firstPattern: String? = null

    // Listener for pattern view events
    private val patternListener = PatternViewListener()

    /**
     * Inflate the layout for this fragment.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPatternBinding {
        // attachToParent is false because the fragment's container attaches the returned view
        // itself.
        return FragmentPatternBinding.inflate(inflater, container, false)
    }

    /**
     * Called when the fragment's view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // setupPatternView reads binding, so it must follow this call; every binding access is
        // null-safe, so if binding were still null the setup would silently do nothing.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupPatternView()
        return view
    }

    /**
     * Called when the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so pattern events stop reaching handlePattern once the view is
        // gone.
        unregisterListener()
    }

    // Safely retrieves the activity as a PasswordSetActivity
    private fun getPasswordActivity(): PasswordSetActivity? = activity as? PasswordSetActivity

    // Updates UI and prompt based on the current launch state
    private fun updateLayoutState(loadAppInfo: Boolean) {
        // The service-launch branch is tested first, so it wins if both launch checks would return
        // true.
        val activity = getPasswordActivity()
        when {
            // From background service
            activity?.isFromServiceLaunch(getPasswordActivity()) == true -> {
                binding?.tvTitlePattern?.visibility = View.GONE
                binding?.tvSubTitlePattern?.visibility = View.GONE
                binding?.tvLockedAppInfo?.visibility = View.VISIBLE
                binding?.tvWrongPattern?.visibility = View.GONE
                // The "flag" extra is used as the package name for both the label and the icon.
                val packageName = activity.intent?.getStringExtra("flag")
                val appName = AppHelper.getAppLabel(getPasswordActivity(), packageName)
                val icon = AppHelper.getAppIcon(getPasswordActivity(), packageName)
                    ?: getPasswordActivity()?.let { ContextCompat.getDrawable(it, R.mipmap.ic_android) }
                // setCompoundDrawables draws using the drawable's own bounds, so the icon needs
                // explicit 60dp square bounds to be shown.
                icon?.setBounds(
                    0, 0, DensityUtils.dpToPxInt(60),
                    DensityUtils.dpToPxInt(60)
                )
                binding?.tvLockedAppInfo?.text = appName
                if (icon != null) {
                    binding?.tvLockedAppInfo?.setCompoundDrawables(null, icon, null, null)
                }
                // loadAppInfo is true only when called from refresh; switchToPinMode and
                // setButtonVisible pass false, so those calls do not start the weather load again.
                showAppInfo(packageName, appName!!, loadAppInfo)
            }
            // Direct launch
            activity?.isLaunchedDirectly(getPasswordActivity()) == true -> {
                binding?.tvTitlePattern?.text = getString(R.string.draw_pattern)
                binding?.tvSubTitlePattern?.text = getString(R.string.confirm_identity)
                binding?.tvTitlePattern?.visibility = View.VISIBLE
                binding?.tvSubTitlePattern?.visibility = View.VISIBLE
                binding?.tvLockedAppInfo?.visibility = View.GONE
                binding?.tvWrongPattern?.visibility = View.GONE
            }
            // Default
            else -> {
                binding?.tvTitlePattern?.text = getString(R.string.draw_pattern)
                binding?.tvTitlePattern?.visibility = View.VISIBLE
                binding?.tvSubTitlePattern?.visibility = View.GONE
                binding?.tvLockedAppInfo?.visibility = View.GONE
                binding?.tvWrongPattern?.visibility = View.GONE
            }
        }
    }

    // Clears the pattern view after a delay
    private fun scheduleClearPattern() {
        // The 500 ms delay keeps the wrong-pattern state visible before it is cleared; the
        // null-safe binding access skips the clear if the view is destroyed in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({ binding?.patternLockView?.clearPattern() }, 500)
    }

    // Sets up the pattern view and its click listeners
    private fun setupPatternView() {
        // Removing first keeps repeated setup calls from registering the same listener twice.
        unregisterListener()
        binding?.patternLockView?.addListener(patternListener)
        binding?.ivLeft?.setOnClickListener { getPasswordActivity()?.handleBack() }
        // In service and direct launches the left button becomes INVISIBLE, so it still takes
        // layout space, and the right button opens the activity's pop-up menu.
        if (getPasswordActivity()?.isFromServiceLaunch(getPasswordActivity()) == true ||
            getPasswordActivity()?.isLaunchedDirectly(getPasswordActivity()) == true
        ) {
            binding?.ivLeft?.visibility = View.INVISIBLE
            binding?.ivRight?.visibility = View.VISIBLE
            binding?.ivRight?.setOnClickListener { getPasswordActivity()?.showPopMenu(it) }
        }
        // refresh passes true, so the first layout pass may also load app info and weather.
        refresh()
    }

    // Handles the drawn pattern validation and navigation
    private fun handlePattern(pattern: String) {
        // An encoded pattern shorter than 4 characters is rejected before any comparison, and
        // firstPattern is left unchanged.
        if (pattern.length < 4) {
            getPasswordActivity()?.setAutoLockDelay(100L)
            // 2 marks the drawn pattern as wrong
            binding?.patternLockView?.setViewMode(2)
            // This check order is the reverse of updateLayoutState's, with direct launch tested
            // before service launch.
            when {
                getPasswordActivity()?.isLaunchedDirectly(getPasswordActivity()) == true -> {
                    binding?.tvTitlePattern?.text = getString(R.string.at_lease_4_dots)
                    binding?.tvSubTitlePattern?.visibility = View.GONE
                    shakeView(binding?.tvTitlePattern!!)
                    scheduleClearPattern()
                }
                getPasswordActivity()?.isFromServiceLaunch(getPasswordActivity()) == true -> {
                    binding?.tvWrongPattern?.visibility = View.VISIBLE
                    shakeView(binding?.tvWrongPattern!!)
                    scheduleClearPattern()
                }
                else -> {
                    binding?.tvTitlePattern?.text = getString(R.string.at_lease_4_dots)
                    // In setup mode the reset hint is set here only while no first pattern is
                    // stored.
                    if (firstPattern.isNullOrEmpty()) {
                        setHintText(getString(R.string.reset))
                    }
                    shakeView(binding?.tvTitlePattern!!)
                    scheduleClearPattern()
                }
            }
            return
        }

        when {
            getPasswordActivity()?.isLaunchedDirectly(getPasswordActivity()) == true -> {
                if (AppLockerPrefs.getPassword() == pattern) {
                    // canReturnToService chooses between updating the locked app and completing
                    // setup, or opening the app locker.
                    if (getPasswordActivity()?.canReturnToService() == true) {
                        getPasswordActivity()?.updateLockedApp()
                        getPasswordActivity()?.completeSetup()
                    } else {
                        getPasswordActivity()?.openAppLocker()
                    }
                } else {
                    binding?.patternLockView?.setViewMode(2)
                    binding?.tvTitlePattern?.visibility = View.VISIBLE
                    binding?.tvTitlePattern?.text = getString(R.string.wrong_pattern)
                    shakeView(binding?.tvTitlePattern!!)
                    scheduleClearPattern()
                    getPasswordActivity()?.setAutoLockDelay(100L)
                }
            }
            // A service launch completes on a match; on a mismatch it shows tvWrongPattern instead
            // of reusing the title.
            getPasswordActivity()?.isFromServiceLaunch(getPasswordActivity()) == true -> {
                if (AppLockerPrefs.getPassword() == pattern) {
                    getPasswordActivity()?.completeSetup()
                } else {
                    binding?.patternLockView?.setViewMode(2)
                    binding?.tvTitlePattern?.visibility = View.GONE
                    binding?.tvWrongPattern?.visibility = View.VISIBLE
                    shakeView(binding?.tvWrongPattern!!)
                    scheduleClearPattern()
                    getPasswordActivity()?.setAutoLockDelay(100L)
                }
            }
            // First step of setup: the pattern is stored and the prompt switches to confirmation.
            // Tracking fires only when no password has been saved yet.
            firstPattern.isNullOrEmpty() -> {
                firstPattern = pattern
                binding?.tvTitlePattern?.text = getString(R.string.confirm_pattern)
                setHintText(getString(R.string.reset))
                scheduleClearPattern()
                if (!AppLockerPrefs.hasPassword()) {
                    getPasswordActivity()?.presenter?.trackSetPassword()
                }
            }
            // Confirmation step: if the first pattern was encoded as X and this one is also X, the
            // pattern is saved and the screen exits.
            firstPattern == pattern -> {
                if (!AppLockerPrefs.hasPassword()) {
                    getPasswordActivity()?.presenter?.trackConfirmPassword()
                }
                savePatternAndExit(pattern)
            }
            else -> {
                binding?.patternLockView?.setViewMode(2)
                binding?.tvTitlePattern?.visibility = View.VISIBLE
                binding?.tvTitlePattern?.text = getString(R.string.wrong_pattern)
                shakeView(binding?.tvTitlePattern!!)
                scheduleClearPattern()
                getPasswordActivity()?.setAutoLockDelay(100L)
            }
        }
    }

    // Unregisters the pattern listener
    private fun unregisterListener() {
        // Any exception from removeListener is ignored, so teardown and setup continue.
        try {
            binding?.patternLockView?.removeListener(patternListener)
        } catch (_: Exception) {
        }
    }

    // Saves the pattern and exits the setup screen
    private fun savePatternAndExit(pattern: String) {
        // Records the lock as a non-password type, then stores the encoded pattern string as the
        // password.
        AppLockerPrefs.setIsPasswordType(false)
        AppLockerPrefs.setPassword(pattern)
        // Resetting before going back clears firstPattern and restores the default prompt.
        switchToPinMode()
        if (activity is PasswordSetActivity) {
            (activity as PasswordSetActivity).onBackPressed()
        }
    }

    // Sets the hint text in the parent activity
    private fun setHintText(text: String?) {
        (activity as? PasswordSetActivity)?.setToggleText(text)
    }

    // Configures and shows app info and weather container
    private fun showAppInfo(packageName: String?, appName: String, loadAppInfo: Boolean) {
        // Both loadAppInfo and the weather/news preference must be true. The work runs in the
        // activity's lifecycleScope, so it is cancelled with the activity, not with this
        // fragment's view.
        if (loadAppInfo && AppLockerPrefs.isWeatherNewsOpen()) {
            getPasswordActivity()?.lifecycleScope?.launch {
                if (WeatherManager.isWeatherEnabled()) {
                    val icon = AppHelper.getAppIcon(getPasswordActivity(), packageName)
                        ?: getPasswordActivity()?.let { ContextCompat.getDrawable(it, R.mipmap.ic_android) }
                    // This copy of the icon is 34dp and is placed at the left of tvLockedApp,
                    // unlike the 60dp top icon in updateLayoutState.
                    icon?.setBounds(
                        0, 0, DensityUtils.dpToPxInt(34),
                        DensityUtils.dpToPxInt(34)
                    )
                    binding?.tvLockedApp?.text = appName
                    if (icon != null) {
                        binding?.tvLockedApp?.setCompoundDrawables(icon, null, null, null)
                    }
                    binding?.tvLockedApp?.visibility = View.VISIBLE
                    binding?.layoutWeatherContainer?.let {
                        WeatherManager.showWeather(it)
                    }
                }
            }
        }
    }

    // Animates a shake effect on a view
    private fun shakeView(view: View) {
        // The view moves through 0, -120, 0, 120 and 0 px in 150 ms. With repeatCount 2 and
        // REVERSE it runs three times, about 450 ms in total.
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -120f, 0f, 120f, 0f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 150
        animator.repeatCount = 2
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.start()
    }

    /**
     * Returns the visibility of the left button.
     */
    fun isLeftButtonVisible(): Boolean = binding?.ivLeft?.visibility == View.VISIBLE

    /**
     * Returns the visibility of the weather container.
     */
    fun isWeatherContainerVisible(): Boolean =
        binding?.layoutWeatherContainer?.root?.visibility == View.VISIBLE

    // Updates stealth mode in the pattern view
    fun updateStealthMode() {
        // Stealth mode is on exactly when the preference says the pattern path should not be
        // visible.
        binding?.patternLockView?.setStealthMode(!AppLockerPrefs.isPatternPathVisible())
    }

    /**
     * Resets the pattern screen and offers switching to a PIN code.
     */
    fun switchToPinMode() {
        setHintText(getString(R.string.change_to_pin_code))
        // Passing false refreshes the text without reloading app info or weather.
        updateLayoutState(false)
        binding?.patternLockView?.clearPattern()
        // Clearing firstPattern makes the next pattern start the setup flow from its first step.
        firstPattern = null
    }

    /**
     * Refreshes the pattern view and related UI.
     */
    fun refresh() {
        updateLayoutState(true)
        updateStealthMode()
    }

    /**
     * Sets the visibility of the weather container and app info.
     */
    fun setWeatherVisible(isVisible: Boolean) {
        // The weather container and the locked-app label are always shown or hidden together.
        binding?.layoutWeatherContainer?.root?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding?.tvLockedApp?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the visibility of the left button.
     */
    fun setButtonVisible(visible: Boolean) {
        if (visible) {
            binding?.ivLeft?.visibility = View.VISIBLE
        } else {
            // Hiding the left button rebinds the right button to the pop-up menu, and the layout
            // is then refreshed without reloading app info.
            binding?.ivLeft?.visibility = View.INVISIBLE
            binding?.ivRight?.setOnClickListener { getPasswordActivity()?.showPopMenu(it) }
        }
        updateLayoutState(false)
    }

    /**
     * Initializes app info if launched from service.
     */
    fun initAppInfo(isWeatherNewsOpen: Boolean) {
        // App info loads only for a service launch with a non-empty package while tvLockedApp is
        // still empty, which keeps it from loading twice.
        if (!isWeatherNewsOpen) return
        if (getPasswordActivity()?.isFromServiceLaunch(getPasswordActivity()) == true) {
            val packageName = getPasswordActivity()?.intent?.getStringExtra("flag")
            if (!packageName.isNullOrEmpty() && binding?.tvLockedApp?.text.isNullOrEmpty()) {
                val appName = AppHelper.getAppLabel(getPasswordActivity(), packageName)
                showAppInfo(packageName, appName!!, true)
            }
        }
    }

    private inner class PatternViewListener : PatternListener {
        override fun onPatternChanged(pattern: List<*>) {
            // Validation runs from onPatternChanged; the other three callbacks are left empty.
            handlePattern(PatternEncoder.encode(binding?.patternLockView, pattern)!!)
        }

        override fun onPatternCleared() {}
        override fun onPatternStart() {}
        override fun onPatternDetected(pattern: List<*>) {}
    }
}
