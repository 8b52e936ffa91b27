/*
 * Shows a full-screen lock overlay that asks for a four-digit PIN or a drawn pattern before a
 * locked app can be used. showLockedApp is the entry point: it stores the package, wires the
 * header icons, sets up the keypad or the pattern listener, applies stealth styling and fills in
 * the app label and icon. Input from onClick/inputDigit or PatternCallback/checkPattern is
 * compared with AppLockConfig.getPassword(). A match goes to unlockApp, and a miss shakes the
 * views and then clears them. While the left header icon is visible (the state showPasswordSetup
 * enters), a correct entry also deletes the package's lock record. dotViews, keypadButtons and
 * inputBuffer are shared state that the setup methods rebuild and onDetachedFromWindow empties.
 */
package galbetor

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.applocker.view.pattern.PatternListener
import com.calculator.velrevel.applocker.view.pattern.PatternLockView
import com.calculator.velrevel.applocker.view.pattern.PatternUtils
import com.calculator.velrevel.databinding.LayoutApplockerFloatWindowBinding
import com.calculator.velrevel.databinding.PopApplockerMenuBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The lint suppression covers the missing standard View constructors, because this view needs the
 * service and can only be built in code.
 */
@SuppressLint("ViewConstructor")
class PasswordFloatWindow(context: Context, private val appLockService: AppLockService) :
    FrameLayout(context), View.OnClickListener {
    /**
     * Inflating with attachToParent true makes the layout a child of this FrameLayout, so the
     * binding's views are this view's content.
     */
    private val binding = LayoutApplockerFloatWindowBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * The password type is read once per instance. Changing the setting later does not switch
     * panels for an existing window, and every branch below keys off this value.
     */
    private val pwdType: Boolean by lazy { AppLockConfig.isPasswordType() }
    /**
     * Set by showLockedApp and null before it. Readers either return early (deleteFromDb,
     * refreshCommerceCard) or fall back to an empty string.
     */
    private var currentPkg: String? = null
    /**
     * Holds the four indicator dots in order. Their isEnabled flags double as the count of typed
     * digits, so the index of the first disabled dot is the next position in inputBuffer.
     */
    private val dotViews = mutableListOf<View>()
    private val keypadButtons = mutableListOf<View>()
    private val inputBuffer = StringBuilder()
    /**
     * A single callback instance lets removePatternListener find the same reference that was
     * added, which prevents duplicate listeners.
     */
    private val patternCallback = PatternCallback()
    private val events = AppLockEvents()
    private var popupMenu: PopupWindow? = null

    /**
     * Focusable in touch mode so the root can hold focus and receive key events such as Back in
     * dispatchKeyEvent. The subtitle is then sized to the status-bar height.
     */
    init {
        binding.root.isFocusableInTouchMode = true
        val layoutParams = binding.subtitleText.layoutParams
        layoutParams.height = getStatusBarHeight(context)
        binding.subtitleText.layoutParams = layoutParams
    }

    /**
     * Only completion is handled: the finished dot list is converted to a string and checked
     * against the stored password.
     */
    private inner class PatternCallback : PatternListener {
        override fun onPatternStart() {}
        override fun onPatternComplete(pattern: MutableList<PatternLockView.Dot>) {
            val input = PatternUtils.toPassword(binding.layoutPattern.patternLockView, pattern)
            checkPattern(input)
        }
        override fun onPatternProgress(progressPattern: MutableList<PatternLockView.Dot>) {}
        override fun onPatternCleared() {}
    }

    /**
     * Removes before adding because showLockedApp may run many times on the same window, and each
     * run would otherwise register another listener.
     */
    private fun initPatternView() {
        removePatternListenerSafely()
        binding.layoutPattern.patternLockView.addPatternListener(patternCallback)
    }

    /**
     * Exceptions are swallowed so that removing a listener that was never added, for example on
     * first show or on detach, cannot crash the overlay.
     */
    private fun removePatternListenerSafely() {
        try {
            binding.layoutPattern.patternLockView.removePatternListener(patternCallback)
        } catch (_: Exception) { }
    }

    /**
     * The PopupWindow is created once and reused, but its content is re-inflated on every open so
     * the checkboxes reflect the current settings.
     */
    private fun showMenu() {
        events.trackMoreClick()
        if (popupMenu == null) popupMenu = PopupWindow(context)
        val menuBinding = PopApplockerMenuBinding.inflate(LayoutInflater.from(context))

        // 隐身轨迹
        menuBinding.secondCheckBox.isChecked = AppLockConfig.isHideTrack()
        // Toggling hide-track restyles the keypad or pattern view right away through
        // applyStealthState, then closes the menu.
        menuBinding.secondCheckBox.setOnCheckedChangeListener { _, isChecked ->
            AppLockConfig.setHideTrack(isChecked)
            applyStealthState()
            popupMenu?.dismiss()
        }

        // The card section exists only when the variant B check passes. The checkbox starts from
        // the card's actual visibility on the active panel, not from the saved setting.
        if (AppLockerCommerce.isCommerceVariantB()) {
            menuBinding.layoutWeatherNews.isVisible = true
            val cardBinding = if (pwdType) binding.layoutPinCode.layoutWeatherContainer
            else binding.layoutPattern.layoutWeatherContainer
            menuBinding.actionText.text = AppLockerCommerce.getCommerceTitle(cardBinding)
            menuBinding.firstCheckBox.isChecked = cardBinding.root.isVisible
            menuBinding.firstCheckBox.setOnCheckedChangeListener { _, isChecked ->
                AppLockConfig.setWeatherNewsOpen(isChecked)
                setCommerceVisible(isChecked)
                refreshCommerceCard(isChecked)
                popupMenu?.dismiss()
                events.trackShowSetting(isChecked)
            }
        }

        // The setup entry is hidden when the left icon is already showing, because the window is
        // then already in that state.
        menuBinding.summaryText.isVisible = !hasVisibleLeftIcon()
        menuBinding.summaryText.setOnClickListener {
            popupMenu?.dismiss()
            showPasswordSetup()
            setCommerceVisible(false)
        }
        popupMenu?.contentView = menuBinding.root
        popupMenu?.isOutsideTouchable = true
        popupMenu?.setOnDismissListener { }
        popupMenu?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val anchorView = if (pwdType) binding.layoutPinCode.ivRight
        else binding.layoutPattern.ivRight
        // The popup is shown in a post so the anchor has been laid out and its height is known. A
        // y-offset of minus the height makes the popup start at the anchor's top edge. It is
        // skipped if the context or window went away in the meantime.
        anchorView.post {
            if (context.isContextValid() && anchorView.isAttachedToWindow) {
                popupMenu?.showAsDropDown(anchorView, 0, -anchorView.height)
            }
        }
    }

    /**
     * Switches the active panel's header to drawing prompts and reveals the left icon. From then
     * on hasVisibleLeftIcon is true, which changes Back handling and error messages, and makes a
     * correct entry call deleteFromDb.
     */
    private fun showPasswordSetup() {
        if (pwdType) {
            binding.layoutPinCode.ivLeft.isVisible = true
            binding.layoutPinCode.tvPinTitle.text = resources.getString(R.string.applocker_text_draw)
            binding.layoutPinCode.tvPinSubtitle.text = resources.getString(R.string.applocker_text_draw_float_an_pin)
            binding.layoutPinCode.tvPinTitle.isVisible = true
            binding.layoutPinCode.tvPinSubtitle.isVisible = true
            binding.layoutPinCode.tvPinAppName.isVisible = false
            binding.layoutPinCode.layout4Dot.dotsLayout.isInvisible = true
            set4DotBgRes(false)
        } else {
            binding.layoutPattern.ivLeft.isVisible = true
            binding.layoutPattern.tvTitlePattern.text = resources.getString(R.string.applocker_text_draw_pattern)
            binding.layoutPattern.tvSubtitlePattern.text =
                resources.getString(R.string.applocker_text_draw_float_an_pin)
            binding.layoutPattern.tvTitlePattern.isVisible = true
            binding.layoutPattern.tvSubtitlePattern.isVisible = true
            binding.layoutPattern.tvPatternAppName.isVisible = false
            binding.layoutPattern.tvWrongPattern.isVisible = false
        }
    }

    /**
     * Returns the header to lock mode: the left icon is hidden, the right menu icon is shown, and
     * both are routed to onClick.
     */
    private fun switchPanel() {
        if (pwdType) {
            binding.layoutPinCode.ivLeft.isVisible = false
            binding.layoutPinCode.ivRight.isVisible = true
            binding.layoutPinCode.ivLeft.setOnClickListener(this)
            binding.layoutPinCode.ivRight.setOnClickListener(this)
        } else {
            binding.layoutPattern.ivLeft.isVisible = false
            binding.layoutPattern.ivRight.isVisible = true
            binding.layoutPattern.ivLeft.setOnClickListener(this)
            binding.layoutPattern.ivRight.setOnClickListener(this)
        }
        binding.titleText.isInvisible = true
    }

    /**
     * Acts as the mode flag for the whole class: true only while the active panel's left icon is
     * visible.
     */
    private fun hasVisibleLeftIcon(): Boolean {
        return (pwdType && binding.layoutPinCode.ivLeft.isVisible) ||
                (!pwdType && binding.layoutPattern.ivLeft.isVisible)
    }

    /**
     * Both lists are cleared first so repeated calls do not accumulate views. Every child of the
     * keypad becomes a click target, and the !! relies on getChildAt returning a view for each
     * index below childCount.
     */
    private fun initKeypad() {
        val dot1 = binding.layoutPinCode.layout4Dot.dot1
        val dot2 = binding.layoutPinCode.layout4Dot.dot2
        val dot3 = binding.layoutPinCode.layout4Dot.dot3
        val dot4 = binding.layoutPinCode.layout4Dot.dot4
        dotViews.clear()
        dotViews.add(dot1)
        dotViews.add(dot2)
        dotViews.add(dot3)
        dotViews.add(dot4)
        keypadButtons.clear()
        for (i in 0 until binding.layoutPinCode.keypad.childCount) {
            val button = binding.layoutPinCode.keypad.getChildAt(i)
            button?.setOnClickListener(this)
            keypadButtons.add(button!!)
        }
        // A long press wipes all entered digits. Returning false leaves the long press unconsumed.
        binding.layoutPinCode.pinTouchArea.setOnLongClickListener {
            clearInput()
            return@setOnLongClickListener false
        }
    }

    /**
     * Acts only on Back release. In setup mode it returns to the lock panel. Otherwise it closes
     * an open menu, or leaves the locked app by refreshing the lock state, clearing the
     * last-locked package and going home. super still receives every event.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasVisibleLeftIcon()) {
                refreshPanels()
            } else {
                if (popupMenu?.isShowing == true) {
                    popupMenu?.dismiss()
                } else {
                    appLockService.refreshLockState()
                    // 记录上次锁定包名为空
                    AppLockConfig.setLastLockedPkg("")
                    SystemHelper.goHome(context)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun clearInput() {
        set4DotBgRes(false)
        inputBuffer.clear()
    }

    /**
     * Scans from the end for the last enabled dot, whose index equals the last character position
     * in inputBuffer. Example: with "12" typed, dots 0 and 1 are enabled; the scan hits 1,
     * disables it, and the buffer becomes "1". With no dots enabled nothing happens. Removing
     * index 0 also hides the row.
     */
    private fun deleteLastDigit() {
        for (i in dotViews.indices.reversed()) {
            if (dotViews[i].isEnabled) {
                vibrateIfEnabled(50)
                dotViews[i].isEnabled = false
                inputBuffer.deleteCharAt(i)
                if (i == 0) {
                    binding.layoutPinCode.layout4Dot.dotsLayout.isInvisible = true
                    set4DotBgRes(false)
                }
                break
            }
        }
    }

    /**
     * Fills the first disabled dot and appends the digit. The password is compared only when the
     * last of the four dots fills. Example: buffer "123" plus "4" enables dot 3 and compares
     * "1234". On a mismatch set4DotBgRes(true) enables every dot, so further taps are ignored
     * until the shake ends and clearInput runs.
     */
    private fun inputDigit(digit: String) {
        for (i in dotViews.indices) {
            if (!dotViews[i].isEnabled) {
                vibrateIfEnabled(50)
                dotViews[i].isEnabled = true
                inputBuffer.append(digit)
                if (i == dotViews.size - 1) {
                    if (AppLockConfig.getPassword() == inputBuffer.toString()) {
                        binding.layoutPinCode.layout4Dot.dotsLayout.isInvisible = true
                        if (hasVisibleLeftIcon()) deleteFromDb()
                        unlockApp()
                    } else {
                        binding.layoutPinCode.layout4Dot.dotsLayout.isVisible = true
                        set4DotBgRes(true)
                        shake(binding.layoutPinCode.layout4Dot.root)
                        vibrateIfEnabled(100)
                    }
                }
                break
            }
        }
    }

    /**
     * Runs on the IO dispatcher. It removes the package's lock record, reloads the service's
     * locked list, and sends a local broadcast so listeners can refresh. It does nothing if no
     * package was shown yet.
     */
    private fun deleteFromDb() {
        val pkg = currentPkg ?: return
        val locked = LockedBean(pkg)
        EmptyScope.launch(Dispatchers.IO) {
            LockedAppRepository.getInstance()
                .deleteLocked(locked)
            AppLockService.loadAllLockedApp()
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("action_applocker_update_lock_app"))
        }
    }

    /**
     * Leaves setup mode by re-running showLockedApp for the same package without reloading the
     * card, then shows the card views again.
     */
    private fun refreshPanels() {
        switchPanel()
        showLockedApp(currentPkg ?: "", false)
        setCommerceVisible(true)
    }

    /**
     * Has an effect only when the variant B check passes; otherwise the card views are left as
     * they are.
     */
    private fun setCommerceVisible(show: Boolean) {
        if (AppLockerCommerce.isCommerceVariantB()) {
            if (pwdType) {
                binding.layoutPinCode.layoutWeatherContainer.root.isVisible = show
                binding.layoutPinCode.tvLockedApp.isVisible = show
            } else {
                binding.layoutPattern.layoutWeatherContainer.root.isVisible = show
                binding.layoutPattern.tvLockedApp.isVisible = show
            }
        }
    }

    /**
     * Three outcomes. Input shorter than four characters is rejected whatever the password. An
     * exact match unlocks, and in setup mode also deletes the lock record. Anything else is wrong.
     * In setup mode messages go to the title; otherwise they go to the wrong-pattern text. Both
     * failure paths clear the drawing 500 ms later.
     */
    private fun checkPattern(input: String) {
        when {
            input.length < 4 -> {
                vibrateIfEnabled(100)
                binding.layoutPattern.patternLockView.setViewMode(2)
                if (hasVisibleLeftIcon()) {
                    binding.layoutPattern.tvTitlePattern.text = resources.getString(R.string.applocker_text_draw_least_4_dots)
                    binding.layoutPattern.tvSubtitlePattern.isVisible = false
                    shake(binding.layoutPattern.tvTitlePattern)
                } else {
                    binding.layoutPattern.tvWrongPattern.isVisible = true
                    shake(binding.layoutPattern.tvWrongPattern)
                }
                clearPatternDelayed()
            }
            input == AppLockConfig.getPassword() -> {
                if (hasVisibleLeftIcon()) deleteFromDb()
                unlockApp()
            }
            else -> {
                binding.layoutPattern.patternLockView.setViewMode(2)
                if (hasVisibleLeftIcon()) {
                    binding.layoutPattern.tvTitlePattern.text = resources.getString(R.string.applocker_text_wrong_pattern_error)
                    binding.layoutPattern.tvSubtitlePattern.isVisible = false
                    binding.layoutPattern.tvWrongPattern.isVisible = false
                    shake(binding.layoutPattern.tvTitlePattern)
                } else {
                    binding.layoutPattern.tvWrongPattern.isVisible = true
                    shake(binding.layoutPattern.tvWrongPattern)
                }
                clearPatternDelayed()
                vibrateIfEnabled(100)
            }
        }
    }

    /**
     * Each call posts to a fresh main-looper Handler. The half-second delay keeps the failed
     * pattern visible before it is cleared.
     */
    private fun clearPatternDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.layoutPattern.patternLockView.clearPattern()
        }, 500)
    }

    /**
     * Callers pass 50 ms for key presses and deletions and 100 ms for errors, and the vibration is
     * skipped when the setting is off.
     */
    private fun vibrateIfEnabled(duration: Long) {
        if (AppLockConfig.isVibrationEnabled()) {
            SystemHelper.vibrate(context, duration)
        }
    }

    /**
     * Sets every dot at once. true marks all dots as filled with the active drawable, and false
     * resets them to the default drawable. Because isEnabled doubles as the typed count, true also
     * blocks further input.
     */
    private fun set4DotBgRes(enabled: Boolean) {
        for (i in dotViews.indices) {
            if (enabled) {
                dotViews[i].isEnabled = true
                dotViews[i].setBackgroundResource(R.drawable.applocker_dot_drawable)
            } else {
                dotViews[i].isEnabled = false
                dotViews[i].setBackgroundResource(R.drawable.applocker_dot_default_drawable)
            }
        }
    }

    /**
     * Order matters. initKeypad must run before applyStealthState, because the keypad styling
     * loops over keypadButtons, which initKeypad fills. The icon falls back to the default mipmap
     * and gets explicit 60dp bounds, since setCompoundDrawables uses the drawable's current
     * bounds.
     */
    fun showLockedApp(topAppPkg: String, isShowWeatherNews: Boolean = true) {
        currentPkg = topAppPkg
        switchPanel()
        if (pwdType) initKeypad() else initPatternView()
        applyStealthState()
        val applicationName = SystemHelper.getAppLabel(context, topAppPkg)
        var icon = SystemHelper.getAppIcon(context, topAppPkg)
        if (icon == null) {
            icon = ContextCompat.getDrawable(context, R.mipmap.applocker_ic_default)
        }
        icon?.setBounds(0, 0, DimensionUtils.dpToPxInt(60), DimensionUtils.dpToPxInt(60))
        showCommerceCard(topAppPkg, applicationName, isShowWeatherNews)
        if (pwdType) {
            binding.layoutPinCode.root.isVisible = true
            binding.layoutPattern.root.isGone = true
            set4DotBgRes(false)
            inputBuffer.clear()
            binding.layoutPinCode.tvPinTitle.isGone = true
            binding.layoutPinCode.tvPinSubtitle.isGone = true
            binding.layoutPinCode.tvPinAppName.isVisible = true
            binding.layoutPinCode.layout4Dot.dotsLayout.isInvisible = true
            binding.layoutPinCode.tvPinAppName.text = applicationName
            if (icon != null) {
                binding.layoutPinCode.tvPinAppName.setCompoundDrawables(null, icon, null, null)
            }
        } else {
            binding.layoutPinCode.root.isGone = true
            binding.layoutPattern.root.isVisible = true
            binding.layoutPattern.patternLockView.clearPattern()
            binding.layoutPattern.tvTitlePattern.isGone = true
            binding.layoutPattern.tvSubtitlePattern.isGone = true
            binding.layoutPattern.tvPatternAppName.isVisible = true
            binding.layoutPattern.tvWrongPattern.isGone = true
            binding.layoutPattern.tvPatternAppName.text = applicationName
            if (icon != null) {
                binding.layoutPattern.tvPatternAppName.setCompoundDrawables(null, icon, null, null)
            }
        }
        // 上报界面出现（暴露）事件
        events.trackShow(topAppPkg)
    }
    /**
     * Moves translationX through 0, -120, 0, 120 and 0 px in 150 ms, with a repeat count of 2 in
     * reverse, so it plays three times (about 450 ms). The end listener always calls clearInput,
     * even for pattern shakes, where it only resets the unused dots and buffer.
     */
    private fun shake(view: View) {
        val shakeAnimator =
            ObjectAnimator.ofFloat(view, "translationX", 0f, -40 * 3f, 0f, 40 * 3f, 0f)
        shakeAnimator.interpolator = LinearInterpolator()
        shakeAnimator.duration = 150
        shakeAnimator.repeatCount = 2
        shakeAnimator.repeatMode = ValueAnimator.REVERSE
        shakeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                clearInput()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        shakeAnimator.start()
    }

    /**
     * In stealth mode the keypad buttons get a flat app-background color instead of their button
     * drawable. For patterns the flag is passed to the lock view.
     */
    private fun applyStealthState() {
        if (pwdType) {
            if (AppLockConfig.isHideTrack()) {
                for (button in keypadButtons) {
                    button.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bg))
                }
            } else {
                for (button in keypadButtons) {
                    button.setBackgroundResource(R.drawable.applocker_keypad_button_bg)
                }
            }
        } else {
            // The pattern view's stealthMode follows the hide-track setting.
            binding.layoutPattern.patternLockView.stealthMode = AppLockConfig.isHideTrack()
        }
    }

    /**
     * Returns early unless the caller wants the card and the saved setting is on. The work runs on
     * the main dispatcher with a 34dp icon. The card's callback refreshes the service's lock
     * state.
     */
    private fun showCommerceCard(pkg: String, appName: CharSequence, isShow: Boolean) {
        if (!isShow) return
        if (!AppLockConfig.isWeatherNewsOpen()) return
        EmptyScope.launch(Dispatchers.Main) {
            if (AppLockerCommerce.isCommerceVariantB()) {
                var icon = SystemHelper.getAppIcon(context, pkg)
                if (icon == null) {
                    icon = ContextCompat.getDrawable(context, R.mipmap.applocker_ic_default)
                }
                icon?.setBounds(0, 0, DimensionUtils.dpToPxInt(34), DimensionUtils.dpToPxInt(34))
                if (pwdType) {
                    binding.layoutPinCode.tvLockedApp.text = appName
                    if (icon != null) {
                        binding.layoutPinCode.tvLockedApp.setCompoundDrawables(icon, null, null, null)
                    }
                    binding.layoutPinCode.tvLockedApp.isVisible = true
                    binding.layoutPinCode.layoutWeatherContainer.root.isVisible = true
                    AppLockerCommerce.showCommerceCard(binding.layoutPinCode.layoutWeatherContainer) {
                        appLockService.refreshLockState()
                    }
                } else {
                    binding.layoutPattern.tvLockedApp.text = appName
                    if (icon != null) {
                        binding.layoutPattern.tvLockedApp.setCompoundDrawables(icon, null, null, null)
                    }
                    binding.layoutPattern.tvLockedApp.isVisible = true
                    binding.layoutPattern.layoutWeatherContainer.root.isVisible = true
                    AppLockerCommerce.showCommerceCard(binding.layoutPattern.layoutWeatherContainer) {
                        appLockService.refreshLockState()
                    }
                }
            }
        }
    }

    /**
     * Fills the card only if it is being turned on, a package is known, and the label is still
     * empty. That happens when the setting was off while showLockedApp ran, so showCommerceCard
     * returned early.
     */
    private fun refreshCommerceCard(isShow: Boolean) {
        if (!isShow) return
        val pkg = currentPkg
        if (pkg.isNullOrEmpty()) return
        // 内容为空时重新加载一次
        val currentTitle = if (pwdType) binding.layoutPinCode.tvLockedApp.text
        else binding.layoutPattern.tvLockedApp.text
        if (currentTitle.isNullOrEmpty()) {
            val appName = SystemHelper.getAppLabel(context, pkg)
            showCommerceCard(pkg, appName, true)
        }
    }

    /**
     * Stores the unlocked package as the last locked one, unlike Back, which stores an empty
     * string. It then sends a system-wide broadcast with the package in the "flag" extra, not the
     * local broadcast deleteFromDb uses.
     */
    private fun unlockApp() {
        // 上报“解锁成功”事件
        events.trackUnlock(currentPkg ?: "")
        AppLockService.stopAndRefresh()
        AppLockConfig.setLastLockedPkg(currentPkg ?: "")
        val intent = Intent(AppLockService.getUnlockAction())
        intent.putExtra("flag", currentPkg ?: "")
        context.sendBroadcast(intent)
    }

    /**
     * Each digit button's text is the value appended, so relabelling a key changes what it enters.
     * The cancel key deletes one digit, the left icon exits setup mode and the right icon opens
     * the menu.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dot_0, R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4,
            R.id.dot_5, R.id.dot_6, R.id.dot_7, R.id.dot_8, R.id.dot_9 -> {
                if (v is Button) {
                    val digit = v.text.toString()
                    inputDigit(digit)
                }
            }
            R.id.dot_cancel -> deleteLastDigit()
            R.id.pwd_by_icon_left -> refreshPanels()
            R.id.pwd_by_icon_right -> {
                showMenu()
            }
        }
    }

    /**
     * Drops the listener and clears the shared lists. A later showLockedApp rebuilds them through
     * initKeypad or initPatternView.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removePatternListenerSafely()
        inputBuffer.clear()
        keypadButtons.clear()
        dotViews.clear()
    }

}
