/*
 * Draws a full-screen lock overlay that asks for the app-lock secret before a locked app can be
 * used, as either a 4-dot PIN pad or a pattern, chosen by AppLockerPrefs.isPasswordType. The
 * owning service calls setTopAppPkg with the package in front. That call stores the package, wires
 * the chosen input mode, styles the keypad and fills in the app's label and icon. A correct entry
 * ends in sendUnlockBroadcast, and a wrong one shakes the input and reports the running wrongTries
 * count to IntruderCamera. A visible left icon marks a verify-identity state, entered from the
 * menu, in which a correct entry also removes the package from the locked list.
 */
package galbetor

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.applocker.view.pattern.PatternEncoder
import com.calculator.velrevel.applocker.view.pattern.PatternListener
import com.calculator.velrevel.databinding.LayoutApplockerFloatWindowBinding
import com.calculator.velrevel.databinding.PopApplockerMenuBinding
import com.calculator.velrevel.setting.act.intruder.IntruderCamera

class AppLockFloatWindow : FrameLayout, View.OnClickListener {

    private val binding: LayoutApplockerFloatWindowBinding =
        LayoutApplockerFloatWindowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once per instance by lazy, so a change to the password-type pref after the first read
     * is not seen by this view; every mode branch goes through getPwdType.
     */
    private val pwdTypeLazy by lazy { AppLockerPrefs.isPasswordType() }
    private fun getPwdType() = pwdTypeLazy

    /**
     * Holds the four PIN dots in order. A dot's isEnabled flag marks that a digit has been typed
     * for it, so the index of the first disabled dot equals inputBuffer's length.
     */
    private val dotViews: MutableList<View> = arrayListOf()
    private val numberButtons: MutableList<View> = arrayListOf()
    private val inputBuffer = StringBuilder()
    private var menuPopup: PopupWindow? = null
    private var currentPackage: String? = null
    /**
     * Pre-incremented before each report, so the first wrong PIN or pattern reaches IntruderCamera
     * as 1; nothing shown here resets it.
     */
    private var wrongTries = 0
    private var appLockService: AppLockService
    private val patternListener = PatternCallback()
    /**
     * Receives the tracking calls for show, unlock, menu clicks and the weather toggle.
     */
    private val lockStateStore = AppLockAnalytics()

    constructor(context: Context, appLockService: AppLockService) : super(context) {
        this.appLockService = appLockService
        // The status-bar spacer is sized to the real status bar height so the content starts below
        // it.
        binding.root.isFocusableInTouchMode = true
        binding.tvStatusBar.layoutParams =
            binding.tvStatusBar.layoutParams.apply {
                height = AppUtils2.getStatusBarHeight(context)
            }
    }

    /**
     * Only onPatternChanged acts. It encodes the drawn cells against patternLockView into a string
     * and checks it the same way a stored password is compared.
     */
    private inner class PatternCallback : PatternListener {
        override fun onPatternStart() {}
        override fun onPatternCleared() {}
        override fun onPatternCellAdded(cellIndexList: List<*>?) {}
        override fun onPatternDetected(pattern: List<*>?) {}
        override fun onPatternChanged(
            cellIndexList: List<*>
        ) {
            val pwd = PatternEncoder.encode(binding.layoutPattern.patternLockView, cellIndexList)!!
            checkPattern(pwd)
        }
    }

    /**
     * Any exception from removeListener is swallowed, so this can be called before a listener was
     * ever added.
     */
    private fun removePatternListener() {
        try {
            binding.layoutPattern.patternLockView.removeListener(patternListener)
        } catch (_: Exception) {
        }
    }

    private fun bindPatternView() {
        // Removing first keeps repeated setTopAppPkg calls from registering patternListener more
        // than once, as long as removeListener drops it.
        removePatternListener()
        binding.layoutPattern.patternLockView.addListener(patternListener)
    }

    private fun bindPinDots() {
        val dot1 = binding.layoutPinCode.layout4Dot.dot1
        val dot2 = binding.layoutPinCode.layout4Dot.dot2
        val dot3 = binding.layoutPinCode.layout4Dot.dot3
        val dot4 = binding.layoutPinCode.layout4Dot.dot4
        dotViews.clear()
        dotViews.add(dot1)
        dotViews.add(dot2)
        dotViews.add(dot3)
        dotViews.add(dot4)
        numberButtons.clear()
        // Every child of layoutBtn gets this view as click listener and is kept in numberButtons
        // for updateKeypadStyle, which must therefore run after this method.
        for (i in 0 until binding.layoutPinCode.layoutBtn.childCount) {
            val childAt = binding.layoutPinCode.layoutBtn.getChildAt(i)
            childAt?.setOnClickListener(this)
            numberButtons.add(childAt!!)
        }
        // A long press on the dot row wipes the typed digits. Returning false reports the long
        // press as not consumed.
        binding.layoutPinCode.layout4Dot.root.setOnLongClickListener {
            clearInput()
            false
        }
    }

    /**
     * Leaves the verify-identity state by hiding the left icon, which isLeftIconShown reads. It
     * also shows the menu icon and hides tvBottom. Both icons get this view as click listener, and
     * ids shared by the two layouts reach the same onClick branch.
     */
    private fun setupInputMode() {
        if (getPwdType()) {
            binding.layoutPinCode.ivLeft.visibility = GONE
            binding.layoutPinCode.ivRight.visibility = VISIBLE
            binding.layoutPinCode.ivLeft.setOnClickListener(this)
            binding.layoutPinCode.ivRight.setOnClickListener(this)
        } else {
            binding.layoutPattern.ivLeft.visibility = GONE
            binding.layoutPattern.ivRight.visibility = VISIBLE
            binding.layoutPattern.ivLeft.setOnClickListener(this)
            binding.layoutPattern.ivRight.setOnClickListener(this)
        }
        binding.tvBottom.visibility = INVISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The digit comes from the button's label, not its id.
            R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 -> {
                if (v is Button) {
                    appendDigit(v.text.toString())
                }
            }

            R.id.btnDel -> {
                deleteLastDigit()
            }

            R.id.ivLeft -> {
                onBackOrCancel()
            }

            R.id.ivRight -> {
                showMenu()
            }
        }
    }

    /**
     * Fills the first empty dot. For example, with "12" typed, dots 0 and 1 are enabled, so
     * pressing 3 enables dot 2 and the buffer becomes "123". Only filling dot 3 triggers the
     * compare. When all four dots are enabled, as during the error shake, no dot is free and the
     * digit is ignored.
     */
    private fun appendDigit(digit: String) {
        for ((index, dotView) in dotViews.withIndex()) {
            if (!dotView.isEnabled) {
                delayAnimation()
                dotView.isEnabled = true
                inputBuffer.append(digit)
                if (index == dotViews.size - 1) {
                    if (AppLockerPrefs.getPassword() == inputBuffer.toString()) {
                        binding.layoutPinCode.layout4Dot.tvIncorrectTips.visibility = INVISIBLE
                        // In the verify-identity state, a correct PIN also removes the package
                        // from the locked list through saveLockedApp before unlocking.
                        if (isLeftIconShown()) {
                            saveLockedApp()
                        }
                        sendUnlockBroadcast()
                    } else {
                        binding.layoutPinCode.layout4Dot.tvIncorrectTips.visibility = VISIBLE
                        // Marks all dots as wrong and enabled. Further digits are blocked until
                        // the shake ends, and ShakeAnimatorListener then calls clearInput.
                        set4DotBgRes(true)
                        shakeView(binding.layoutPinCode.layout4Dot.root)
                        delayAnimation(100L)
                        IntruderCamera.onWrongPassword(context, currentPackage ?: "", ++wrongTries)
                    }
                }
                return
            }
        }
    }

    /**
     * Finds the last filled dot, empties it and drops the character at the same index. This relies
     * on the buffer length matching the filled dots: with "123", dot 2 is cleared and
     * deleteCharAt(2) leaves "12". Emptying dot 0 also hides the error tip and restores the normal
     * dot style.
     */
    private fun deleteLastDigit() {
        for (index in dotViews.indices.reversed()) {
            if (dotViews[index].isEnabled) {
                delayAnimation()
                dotViews[index].isEnabled = false
                inputBuffer.deleteCharAt(index)
                if (index == 0) {
                    binding.layoutPinCode.layout4Dot.tvIncorrectTips.visibility = INVISIBLE
                    set4DotBgRes(false)
                }
                break
            }
        }
    }

    /**
     * Disables every dot with the normal background and empties the buffer, returning the PIN pad
     * to its start state.
     */
    private fun clearInput() {
        set4DotBgRes(false)
        inputBuffer.clear()
    }

    /**
     * After a shake finishes it resets the PIN input. It is also added for pattern shakes, where
     * clearInput only touches the PIN dots and buffer.
     */
    private inner class ShakeAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            clearInput()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Moves the view left and right by 120 px. With a 150 ms duration and repeatCount 2 the
     * animation runs 3 times, about 450 ms in all, with REVERSE playing every other run backwards.
     */
    private fun shakeView(view: View) {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f,
            -120f,
            0f,
            120f,
            0f
        )
        animator.interpolator = LinearInterpolator()
        animator.duration = 150
        animator.repeatCount = 2
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addListener(ShakeAnimatorListener())
        animator.start()
    }

    /**
     * Vibrates for delay milliseconds, and only when the vibration pref is on; 50 ms per key press
     * and 100 ms on a wrong entry.
     */
    private fun delayAnimation(delay: Long = 50) {
        if (AppLockerPrefs.isVibration()) {
            AppHelper.vibrate(context, delay)
        }
    }

    /**
     * Records the unlock and stores the package as the last locked one. It then sends the
     * service's unlock action with the package in the "flag" extra, and a null package is sent as
     * an empty string.
     */
    private fun sendUnlockBroadcast() {
        lockStateStore.trackUnlock(currentPackage ?: "")
        AppLockService.restartService()
        AppLockerPrefs.setLastLockedPkg(currentPackage ?: "")
        val intent = Intent(AppLockService.getUnlockAction())
        intent.putExtra("flag", currentPackage ?: "")
        intent.setPackageForContext(context)
        context.sendBroadcast(intent)
    }

    /**
     * True only when the left icon of the active mode's layout is visible, which only
     * showVerifyIdentity sets. This flag is the single marker of the verify-identity state.
     */
    private fun isLeftIconShown(): Boolean {
        if (getPwdType()) {
            if (binding.layoutPinCode.ivLeft.visibility == VISIBLE) return true
        }
        if (!getPwdType()) {
            if (binding.layoutPattern.ivLeft.visibility == VISIBLE) return true
        }
        return false
    }

    private fun saveLockedApp() {
        // With no current package, nothing is removed.
        val lockedBean = LockedBean(currentPackage ?: return)
        // The delete runs on the IO dispatcher. The local broadcast is sent after the delete
        // finishes, so its receivers see the row gone.
        Coroutines.launch(AppScope, AppDispatchers.io()) {
            LockedRepository
                .getInstance()
                .deleteBeans(listOf(lockedBean))
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("action_applocker_update_lock_app")
            )
        }
    }

    /**
     * Leaves the verify-identity state. It rebuilds the screen through setTopAppPkg with firstShow
     * false, so loadAppInfo is skipped, and then shows the weather area again.
     */
    private fun onBackOrCancel() {
        setupInputMode()
        setTopAppPkg(currentPackage ?: "", false)
        setLockedAppVisible(true)
    }

    /**
     * The error style also sets each dot enabled, so appendDigit treats the pad as full. The
     * normal style disables them, which empties the pad.
     */
    private fun set4DotBgRes(isError: Boolean) {
        for (dotView in dotViews) {
            if (isError) {
                dotView.isEnabled = true
                dotView.setBackgroundResource(R.drawable.select_pin_code_dot_wrong)
            } else {
                dotView.isEnabled = false
                dotView.setBackgroundResource(R.drawable.select_pin_code_dot)
            }
        }
    }

    private fun checkPattern(password: String) {
        // A too-short pattern shows an error and resets after 500 ms, but it does not count as a
        // wrong try and is not reported to IntruderCamera.
        if (password.length < 4) {
            delayAnimation(100L)
            // show the pattern as wrong
            binding.layoutPattern.patternLockView.setViewMode(2)
            // In the verify-identity state the message goes into the title. Otherwise the separate
            // wrong-pattern text is shown and shaken.
            if (isLeftIconShown()) {
                binding.layoutPattern.tvTitlePattern.text =
                    resources.getString(R.string.at_lease_4_dots)
                binding.layoutPattern.tvSubTitlePattern.visibility = GONE
                shakeView(binding.layoutPattern.tvTitlePattern)
            } else {
                binding.layoutPattern.tvWrongPattern.visibility = VISIBLE
                shakeView(binding.layoutPattern.tvWrongPattern)
            }
            postDelayedReset()
        } else {
            // Compared against the same stored password as the PIN path, so the encoded pattern
            // string is what is stored in pattern mode.
            if (AppLockerPrefs.getPassword() == password) {
                if (isLeftIconShown()) {
                    saveLockedApp()
                }
                sendUnlockBroadcast()
            } else {
                binding.layoutPattern.patternLockView.setViewMode(2)
                if (isLeftIconShown()) {
                    binding.layoutPattern.tvTitlePattern.text =
                        resources.getString(R.string.wrong_pattern)
                    binding.layoutPattern.tvSubTitlePattern.visibility = GONE
                    binding.layoutPattern.tvWrongPattern.visibility = GONE
                    shakeView(binding.layoutPattern.tvTitlePattern)
                } else {
                    binding.layoutPattern.tvWrongPattern.visibility = VISIBLE
                    shakeView(binding.layoutPattern.tvWrongPattern)
                }
                postDelayedReset()
                delayAnimation(100L)
                IntruderCamera.onWrongPassword(context, currentPackage ?: "", ++wrongTries)
            }
        }
    }

    /**
     * Clears the drawn pattern 500 ms later on the main thread, so the wrong-pattern display stays
     * briefly visible.
     */
    private fun postDelayedReset() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.layoutPattern.patternLockView.clearPattern()
            },
            500L
        )
    }

    /**
     * The PopupWindow is created once and reused, but its content is inflated again on every call,
     * so each opening reads the current prefs.
     */
    private fun showMenu() {
        lockStateStore.trackMoreClick()
        if (menuPopup == null) {
            menuPopup = PopupWindow(context)
        }
        val bind = PopApplockerMenuBinding.inflate(LayoutInflater.from(context))
        // Toggling hide-track saves the pref, restyles the keypad at once and closes the menu.
        val setting = AppLockerPrefs.isHideTrack()
        bind.checkbox.isChecked = setting
        bind.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            AppLockerPrefs.setHideTrack(isChecked)
            updateKeypadStyle()
            menuPopup?.dismiss()
        }

        if (WeatherManager.isWeatherEnabled()) {
            bind.layoutWeatherNews.visibility = VISIBLE
            // The weather checkbox is set from whether the weather container is visible now, not
            // from the saved pref.
            val checked =
                (if (getPwdType()) binding.layoutPinCode.layoutWeatherContainer.root.visibility == VISIBLE else binding.layoutPattern.layoutWeatherContainer.root.visibility == VISIBLE)
            bind.cbWeather.isChecked = checked
            // Saves the pref before fetchWeatherIfNeeded runs, which matters because loadAppInfo
            // returns early while isWeatherNewsOpen is false.
            bind.cbWeather.setOnCheckedChangeListener { buttonView, isChecked ->
                AppLockerPrefs.setWeatherNewsOpen(isChecked)
                setLockedAppVisible(isChecked)
                fetchWeatherIfNeeded(isChecked)
                menuPopup?.dismiss()
                lockStateStore.trackShowSetting(isChecked)
            }
        }

        // The unlock-app item is hidden in the verify-identity state. Choosing it enters that
        // state and hides the weather area.
        if (isLeftIconShown()) {
            bind.tvUnLockApp.visibility = GONE
        } else {
            bind.tvUnLockApp.visibility = VISIBLE
        }
        bind.tvUnLockApp.setOnClickListener {
            menuPopup?.dismiss()
            showVerifyIdentity()
            setLockedAppVisible(false)
        }
        menuPopup?.contentView = bind.root
        menuPopup?.isOutsideTouchable = true
        menuPopup?.setOnDismissListener { }
        menuPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val anchor = if (getPwdType()) binding.layoutPinCode.ivRight else binding.layoutPattern.ivRight
        // Showing is deferred to the anchor's message queue and dropped if the context is gone or
        // the anchor is detached. The offset of minus the anchor height lines the popup's top up
        // with the anchor's top.
        anchor.post {
            if (!isContextAlive(context)) return@post
            if (!anchor.isAttachedToWindow) return@post
            menuPopup?.showAsDropDown(anchor, 0, -anchor.height)
        }
    }

    /**
     * Shows or hides the weather container and the locked-app label of the active mode together,
     * and does nothing when weather is disabled.
     */
    private fun setLockedAppVisible(visible: Boolean) {
        if (!WeatherManager.isWeatherEnabled()) return
        if (getPwdType()) {
            binding.layoutPinCode.layoutWeatherContainer.root.visibility =
                if (visible) VISIBLE else GONE
            binding.layoutPinCode.tvLockedApp.visibility =
                if (visible) VISIBLE else GONE
        } else {
            binding.layoutPattern.layoutWeatherContainer.root.visibility =
                if (visible) VISIBLE else GONE
            binding.layoutPattern.tvLockedApp.visibility =
                if (visible) VISIBLE else GONE
        }
    }

    /**
     * Showing the left icon is what puts the screen into the verify-identity state. The PIN branch
     * also resets the dots and buffer; the pattern branch does not clear a drawn pattern.
     */
    private fun showVerifyIdentity() {
        if (getPwdType()) {
            binding.layoutPinCode.ivLeft.visibility = VISIBLE
            binding.layoutPinCode.tvTitlePinCode.text =
                resources.getString(R.string.verify_pin_code)
            binding.layoutPinCode.tv4Digits.text =
                resources.getString(R.string.confirm_identity)
            binding.layoutPinCode.tvTitlePinCode.visibility = VISIBLE
            binding.layoutPinCode.tv4Digits.visibility = VISIBLE
            binding.layoutPinCode.tvLockedAppInfo.visibility = GONE
            binding.layoutPinCode.layout4Dot.tvIncorrectTips.visibility =
                INVISIBLE
            set4DotBgRes(false)
            inputBuffer.clear()
        } else {
            binding.layoutPattern.ivLeft.visibility = VISIBLE
            binding.layoutPattern.tvTitlePattern.text =
                resources.getString(R.string.draw_pattern)
            binding.layoutPattern.tvSubTitlePattern.text =
                resources.getString(R.string.confirm_identity)
            binding.layoutPattern.tvTitlePattern.visibility = VISIBLE
            binding.layoutPattern.tvSubTitlePattern.visibility = VISIBLE
            binding.layoutPattern.tvLockedAppInfo.visibility = GONE
            binding.layoutPattern.tvWrongPattern.visibility = GONE
        }
    }

    /**
     * Entry point for each lock screen. firstShow is true by default and false when onBackOrCancel
     * rebuilds the screen, where it only controls whether loadAppInfo may load weather. The input
     * mode is wired before updateKeypadStyle so numberButtons is already filled.
     */
    fun setTopAppPkg(topAppPkg: String, firstShow: Boolean = true) {
        currentPackage = topAppPkg
        lockStateStore.trackShow(topAppPkg)
        setupInputMode()
        if (getPwdType()) {
            bindPinDots()
        } else {
            bindPatternView()
        }
        updateKeypadStyle()
        val appName = AppHelper.getAppLabel(context, topAppPkg)
        val appIcon = AppHelper.getAppIcon(context, topAppPkg)
            ?: ContextCompat.getDrawable(context, R.mipmap.ic_android)
        // The icon falls back to the generic Android mipmap and is bounded to 60 dp, because
        // setCompoundDrawables draws only drawables with bounds set.
        appIcon?.setBounds(0, 0, DensityUtils.dpToPxInt(60), DensityUtils.dpToPxInt(60))
        loadAppInfo(topAppPkg, appName!!, firstShow)
        // Only the active mode's layout is shown. Its entry state is reset with titles hidden and
        // the app name with the icon above it shown.
        if (getPwdType()) {
            binding.layoutPinCode.root.visibility = VISIBLE
            binding.layoutPattern.root.visibility = GONE
            set4DotBgRes(false)
            inputBuffer.clear()
            binding.layoutPinCode.tvTitlePinCode.visibility =
                GONE
            binding.layoutPinCode.tv4Digits.visibility =
                GONE
            binding.layoutPinCode.tvLockedAppInfo.visibility = VISIBLE
            binding.layoutPinCode.layout4Dot.tvIncorrectTips.visibility =
                INVISIBLE
            binding.layoutPinCode.tvLockedAppInfo.text = appName
            appIcon?.let {
                binding.layoutPinCode.tvLockedAppInfo.setCompoundDrawables(
                    null,
                    it,
                    null,
                    null
                )
            }
        } else {
            binding.layoutPinCode.root.visibility = GONE
            binding.layoutPattern.root.visibility = VISIBLE
            binding.layoutPattern.patternLockView.clearPattern()
            binding.layoutPattern.tvSubTitlePattern.visibility =
                GONE
            binding.layoutPattern.tvTitlePattern.visibility =
                GONE
            binding.layoutPattern.tvLockedAppInfo.visibility = VISIBLE
            binding.layoutPattern.tvWrongPattern.visibility =
                GONE
            binding.layoutPattern.tvLockedAppInfo.text = appName
            appIcon?.let {
                binding.layoutPattern.tvLockedAppInfo.setCompoundDrawables(
                    null,
                    it,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Runs only on the first show while the weather-news pref is on. It launches on the main
     * dispatcher, where the views may be touched, and rechecks that weather is enabled inside.
     */
    private fun loadAppInfo(pkg: String, appName: String, firstShow: Boolean) {
        if (!firstShow || !AppLockerPrefs.isWeatherNewsOpen()) return
        Coroutines.launch(AppScope, AppDispatchers.main()) {
            if (WeatherManager.isWeatherEnabled()) {
                var appIcon = AppHelper.getAppIcon(context, pkg)
                if (appIcon == null) {
                    appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_android)
                }
                // A smaller 34 dp icon is placed left of the name in the locked-app label above
                // the weather area.
                appIcon?.setBounds(0, 0, DensityUtils.dpToPxInt(34), DensityUtils.dpToPxInt(34))
                if (getPwdType()) {
                    binding.layoutPinCode.tvLockedApp.text = appName
                    appIcon?.let {
                        binding.layoutPinCode.tvLockedApp.setCompoundDrawables(
                            it, null, null, null
                        )
                    }
                    binding.layoutPinCode.tvLockedApp.visibility = VISIBLE
                    // The callback passed to showWeather dismisses the whole lock screen through
                    // the service.
                    WeatherManager.showWeather(
                        binding.layoutPinCode.layoutWeatherContainer
                    ) {
                        appLockService.dismissLockScreen()
                    }
                } else {
                    binding.layoutPattern.tvLockedApp.text = appName
                    appIcon?.let {
                        binding.layoutPattern.tvLockedApp.setCompoundDrawables(
                            it, null, null, null
                        )
                    }
                    binding.layoutPattern.tvLockedApp.visibility = VISIBLE
                    WeatherManager.showWeather(
                        binding.layoutPattern.layoutWeatherContainer
                    ) {
                        appLockService.dismissLockScreen()
                    }
                }
            }
        }
    }

    /**
     * Loads the weather area only when it is being turned on, a package is known, and the
     * locked-app label is still empty. That label is empty only when loadAppInfo has not filled it
     * for this view yet.
     */
    private fun fetchWeatherIfNeeded(open: Boolean) {
        if (!open || currentPackage.isNullOrEmpty()) return
        val lockAppName =
            if (getPwdType()) binding.layoutPinCode.tvLockedApp.text
            else binding.layoutPattern.tvLockedApp.text
        if (!lockAppName.isNullOrEmpty()) return
        val appName = AppHelper.getAppLabel(context, currentPackage ?: return)
        loadAppInfo(currentPackage ?: return, appName!!, true)
    }

    /**
     * In PIN mode hide-track swaps the number buttons' ripple drawable for a flat dark colour. The
     * buttons come from numberButtons, so the list must already be bound.
     */
    private fun updateKeypadStyle() {
        if (getPwdType()) {
            if (AppLockerPrefs.isHideTrack()) {
                numberButtons.forEach {
                    it.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black_313743
                        )
                    )
                }
            } else {
                numberButtons.forEach {
                    it.setBackgroundResource(R.drawable.ripple_pin_code_btn_num)
                }
            }
        } else {
            // In pattern mode, the hide-track pref turns on the pattern view's stealth mode.
            binding.layoutPattern.patternLockView.setStealthMode(AppLockerPrefs.isHideTrack())
        }
    }

    /**
     * Back is handled on key release only. It leaves the verify-identity state, else closes an
     * open menu, else dismisses the lock screen, clears the last locked package and goes to the
     * home screen. The event is always passed on to super afterwards.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                KeyEvent.ACTION_UP -> {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            if (isLeftIconShown()) {
                                onBackOrCancel()
                            } else {
                                if (menuPopup?.isShowing == true) {
                                    menuPopup?.dismiss()
                                } else {
                                    appLockService.dismissLockScreen()
                                    AppLockerPrefs.setLastLockedPkg("")
                                    AppHelper.goHome(context)
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Drops the pattern listener and the cached dots, buttons and typed digits. A later
     * setTopAppPkg rebinds them, so it must be called again before input works.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removePatternListener()
        inputBuffer.clear()
        numberButtons.clear()
        dotViews.clear()
    }
}
