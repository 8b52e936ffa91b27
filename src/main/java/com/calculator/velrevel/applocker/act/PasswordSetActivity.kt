/*
 * Hosts a PIN pad or a pattern fragment in one container, picking the first from AppLockerPrefs;
 * the bottom text view swaps between them or resets the visible one. The intent's "from" extra
 * sets the mode. Empty means the screen was opened directly. A value equal to AppLockService's
 * simple name, with app lock enabled, means a service launch, which hides the toggle and records a
 * show event. The popup menu edits the stealth and weather preferences and forwards them to
 * whichever fragment is visible. completeSetup marks the intent with the unlock action so that
 * onDestroy turns it into a broadcast.
 */
package com.calculator.velrevel.applocker.act

import galbetor.AppHelper
import galbetor.AppLockAnalytics
import galbetor.AppLockerPrefs
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import galbetor.LockedRepository
import galbetor.WeatherManager
import galbetor.isActivityAlive
import galbetor.setPackageForContext

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.AppLockerActivity
import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.applocker.frag.PatternFragment
import com.calculator.velrevel.applocker.frag.PinCodeFragment
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityPasswordSetBinding
import com.calculator.velrevel.databinding.PopApplockerMenuBinding

class PasswordSetActivity : BaseActivity<ActivityPasswordSetBinding>() {

    /**
     * Analytics tracker; every track call in this class goes through it.
     */
    val presenter = AppLockAnalytics()

    /**
     * Captured only in initContent and read only by canReturnToService, so later putExtra calls in
     * resetFromExtra and disableCurrentLock do not change it.
     */
    private var fromExtra: String? = null

    /**
     * Both fragments are recreated on each initContent; the many !! uses below assume initContent
     * has already run, which onCreate guarantees.
     */
    private var pinCodeFragment: PinCodeFragment? = null
    private var patternFragment: PatternFragment? = null

    override fun createBinding(): ActivityPasswordSetBinding {
        return ActivityPasswordSetBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(context, R.color.c_272C36)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is replaced before initContent because getIntent would otherwise still return
        // the original launch intent and its extras.
        setIntent(intent)
        initContent()
    }

    override fun onDestroy() {
        // Sends only when completeSetup has marked the intent; otherwise nothing is broadcast.
        sendPendingBroadcast()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here so handleBack can first fall back to the service-lock state;
        // onBackPressed is reached only through handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvBottom) {
            // The label doubles as the mode state. When it shows change_to_pattern, the PIN pad is
            // visible, so a click hides PIN, shows the pattern and relabels to change_to_pin_code.
            val curText = binding.tvBottom.text
            if (curText == resources.getString(R.string.change_to_pattern)) {
                switchFragment(pinCodeFragment, patternFragment)
                binding.tvBottom.text = resources.getString(R.string.change_to_pin_code)
            } else if (curText == resources.getString(R.string.change_to_pin_code)) {
                switchFragment(patternFragment, pinCodeFragment)
                binding.tvBottom.text = resources.getString(R.string.change_to_pattern)
            } else if (curText == resources.getString(R.string.reset)) {
                // The reset label acts on whichever fragment is visible, PIN checked first; if
                // neither is visible, nothing happens.
                when {
                    pinCodeFragment!!.isVisible -> {
                        pinCodeFragment!!.resetToSetup()
                    }
                    patternFragment!!.isVisible -> {
                        patternFragment!!.switchToPinMode()
                    }
                }
            }
        }
    }

    private fun initContent() {
        fromExtra = intent.getStringExtra("from")
        binding.tvBottom.setOnClickListener(this)
        // Fresh instances with a null `from` go through replace, so the previous pair is dropped
        // from the container.
        pinCodeFragment = PinCodeFragment()
        patternFragment = PatternFragment()

        if (AppLockerPrefs.isPinCodeSelected()) {
            switchFragment(null, pinCodeFragment)
            setToggleText(resources.getString(R.string.change_to_pattern))
        } else {
            switchFragment(null, patternFragment)
            setToggleText(resources.getString(R.string.change_to_pin_code))
        }

        // Missing or empty "from" counts as direct, and so does a service-name "from" with app
        // lock enabled; both hide the toggle. Any other value, or the service name with the lock
        // disabled, leaves the toggle visible.
        val isLaunchedFromSystem = isLaunchedDirectly(this)
        val isLaunchedFromService = isFromServiceLaunch(this)

        if (isLaunchedFromSystem || isLaunchedFromService) {
            binding.tvBottom.visibility = View.INVISIBLE
            if (isLaunchedFromService) {
                // A missing flag is tracked as an empty string.
                val flag = intent?.getStringExtra("flag") ?: ""
                presenter.trackShow(flag)
            }
        } else {
            binding.tvBottom.visibility = View.VISIBLE
        }

        clearCurrentFragmentInput()
    }


    private fun clearCurrentFragmentInput() {
        // PIN is checked first; if neither fragment is visible, nothing is refreshed.
        when {
            pinCodeFragment!!.isVisible -> {
                pinCodeFragment!!.updateKeyBackground()
            }
            patternFragment!!.isVisible -> {
                patternFragment!!.updateStealthMode()
            }
        }
    }

    private fun sendPendingBroadcast() {
        intent?.let {
            // The unlock action string serves both as a boolean extra key and as the broadcast
            // action; the extra is removed first, so a second call sends nothing.
            if (it.getBooleanExtra(AppLockService.getUnlockAction(), false)) {
                it.removeExtra(AppLockService.getUnlockAction())
                val flag = intent?.getStringExtra("flag") ?: ""
                val broadcastIntent = Intent(AppLockService.getUnlockAction())
                broadcastIntent.putExtra("flag", flag)
                broadcastIntent.setPackageForContext(this)
                sendBroadcast(broadcastIntent)
            }
        }
    }

    private fun setWindowAlpha(context: AppCompatActivity?, alpha: Float) {
        // Out-of-range values are ignored, not clamped: 1.5f leaves the window unchanged.
        if (context == null || alpha < 0f || alpha > 1f) return
        val window = context.window
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }

    private fun resetFromExtra() {
        // An empty "from" makes isLaunchedDirectly true and isFromServiceLaunch false for later
        // checks; it then shows the overlay or button that disableCurrentLock hides.
        intent.putExtra("from", "")
        when {
            pinCodeFragment!!.isVisible -> {
                pinCodeFragment!!.setOverlayVisible(true)
            }
            patternFragment!!.isVisible -> {
                patternFragment!!.setButtonVisible(true)
            }
        }
    }

    /**
     * Shows `to`, hiding `from` when given. Without `from`, `to` replaces whatever the container
     * holds, so a new intent leaves one fresh pad. If `to` is already added and `from` is null,
     * nothing is committed. State loss is allowed so a switch after onSaveInstanceState does not
     * throw.
     */
    private fun switchFragment(from: Fragment?, to: Fragment?) {
        // A null `to` commits nothing.
        to?.let {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            if (!it.isAdded) {
                if (from == null) {
                    transaction.replace(R.id.container, it).commitAllowingStateLoss()
                } else {
                    transaction.hide(from).add(R.id.container, it).commitAllowingStateLoss()
                }
            } else {
                // When `to` is already added and a `from` is given, it is a plain hide/show of two
                // existing fragments.
                from?.let { prev ->
                    transaction.hide(prev).show(it).commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Reads the live intent, so changes made by resetFromExtra or disableCurrentLock apply
        // here. In service mode the unlocked flag is cleared and the user is sent home without
        // finishing; otherwise RESULT_OK is returned with an empty intent.
        val fromExtra = intent.getStringExtra("from")
        if (fromExtra == AppLockService::class.java.simpleName) {
            AppLockerPrefs.setUnlockedFlag("")
            AppHelper.goHome(this)
        } else {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    fun setAutoLockDelay(delay: Long) {
        // The delay is passed on as the vibration argument, and only when vibration is enabled.
        if (AppLockerPrefs.isVibrationEnabled()) {
            AppHelper.vibrate(context, delay)
        }
    }

    fun showPopMenu(ivRight: View) {
        presenter.trackMoreClick()
        val activity = this
        val popup = PopupWindow(context)
        // This local binding shadows the activity's own binding for the rest of the method.
        val binding = PopApplockerMenuBinding.inflate(LayoutInflater.from(context))

        binding.checkbox.isChecked = AppLockerPrefs.isStealthModeEnabled()
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked -> onLockOptionChanged(activity, popup, buttonView, isChecked) }

        // The unlock-app entry appears only for a service launch.
        if (isFromServiceLaunch(this)) {
            binding.tvUnLockApp.visibility = View.VISIBLE
            binding.tvUnLockApp.setOnClickListener { view -> onMenuItemClick(popup, activity, view) }
        }

        if (WeatherManager.isWeatherEnabled()) {
            binding.layoutWeatherNews.visibility = View.VISIBLE
            // The checkbox mirrors the visible fragment's weather state: PIN visible uses its
            // answer, no pattern visible gives false, otherwise the pattern fragment's answer.
            val isWeatherFooterVisible = when {
                pinCodeFragment!!.isVisible -> {
                    pinCodeFragment!!.isWeatherVisible()
                }
                !patternFragment!!.isVisible -> {
                    false
                }
                else -> {
                    patternFragment!!.isWeatherContainerVisible()
                }
            }
            binding.cbWeather.isChecked = isWeatherFooterVisible == true
            binding.cbWeather.setOnCheckedChangeListener { compoundButton, isChecked -> handleLockToggle(activity, popup, compoundButton, isChecked) }
        }

        popup.apply {
            contentView = binding.root
            isOutsideTouchable = true
            // Dismissal restores full opacity, undoing the 0.8f dim set in showPopupAnchored.
            setOnDismissListener { restoreWindowAlpha(activity) }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Shown through the anchor's post queue; showPopupAnchored's y offset is minus the anchor
        // height, so for a 48px anchor the popup starts 48px up, level with its top.
        ivRight.post { showPopupAnchored(activity, popup, ivRight) }
    }

    private fun handleLockToggle(activity: PasswordSetActivity, popup: PopupWindow, compoundButton: CompoundButton, isChecked: Boolean) {
        // The preference is saved first; the visible fragment then gets the same value through
        // loadFlagIcon or initAppInfo before the popup closes and the change is tracked.
        AppLockerPrefs.setWeatherShown(isChecked)
        activity.setFragmentLockEnabled(isChecked)
        when {
            activity.pinCodeFragment!!.isVisible -> {
                activity.pinCodeFragment!!.loadFlagIcon(isChecked)
            }
            activity.patternFragment!!.isVisible -> {
                activity.patternFragment!!.initAppInfo(isChecked)
            }
        }
        popup.dismiss()
        activity.presenter.trackShowSetting(isChecked)
    }

    private fun setFragmentLockEnabled(isEnabled: Boolean) {
        // The weather checkbox is wired only when this check passes, so handleLockToggle always
        // gets through it; calls from handleBack and onMenuItemClick can stop here.
        if (!WeatherManager.isWeatherEnabled()) return
        when {
            pinCodeFragment!!.isVisible -> {
                pinCodeFragment!!.setWeatherVisible(isEnabled)
            }
            patternFragment!!.isVisible -> {
                patternFragment!!.setWeatherVisible(isEnabled)
            }
        }
    }

    private fun restoreWindowAlpha(activity: PasswordSetActivity) {
        activity.setWindowAlpha(activity, 1f)
    }

    private fun onMenuItemClick(popup: PopupWindow, activity: PasswordSetActivity, view: View) {
        // Unlock-app item: drops to the direct state through resetFromExtra and hides the weather
        // area.
        popup.dismiss()
        activity.resetFromExtra()
        activity.setFragmentLockEnabled(false)
    }

    private fun onLockOptionChanged(activity: PasswordSetActivity, popup: PopupWindow, buttonView: CompoundButton, isChecked: Boolean) {
        // The preference is stored before the visible fragment is refreshed.
        AppLockerPrefs.setStealthModeEnabled(isChecked)
        activity.clearCurrentFragmentInput()
        popup.dismiss()
    }

    private fun showPopupAnchored(activity: PasswordSetActivity, popup: PopupWindow, anchor: View) {
        // The posted runnable can run after the activity is gone, so showing and dimming are
        // skipped then.
        if (!isActivityAlive(activity)) return
        popup.showAsDropDown(anchor, 0, -anchor.height)
        activity.setWindowAlpha(activity, 0.8f)
    }

    fun setToggleText(text: String?) {
        binding.tvBottom.text = text
    }

    fun openAppLocker() {
        val intent = Intent(context, AppLockerActivity::class.java)
        intent.putExtra("flag", "unLockSuccess")
        startActivity(intent)
        finish()
    }

    fun isFromServiceLaunch(activity: Activity?): Boolean {
        val from = activity?.intent?.getStringExtra("from")
        // Both conditions must hold: a service name with app lock disabled is not a service
        // launch.
        return AppLockerPrefs.isAppLockEnabled() && from == AppLockService::class.java.simpleName
    }

    fun isLaunchedDirectly(activity: Activity?): Boolean {
        val from = activity?.intent?.getStringExtra("from")
        return from.isNullOrEmpty()
    }

    fun updateLockedApp() {
        val flag = intent?.getStringExtra("flag")
        // Without a flag nothing is stored. The insert runs on the IO dispatcher inside
        // lifecycleScope, and the local broadcast is sent only after the insert returns.
        val bean = flag?.let { LockedBean(it) }
        bean?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val repository = LockedRepository.getInstance()
                repository.insertBean(bean)

                val intent = Intent("action_applocker_update_lock_app")
                LocalBroadcastManager.getInstance(this@PasswordSetActivity.context).sendBroadcast(intent)
            }
        }
    }

    fun canReturnToService(): Boolean {
        // True only for a service launch whose visible fragment still shows the overlay or left
        // button, the state that disableCurrentLock reverses.
        if (fromExtra != AppLockService::class.java.simpleName) return false
        pinCodeFragment?.let {
            if (it.isVisible && it.isOverlayVisible()) return true
        }
        patternFragment?.let {
            if (it.isVisible && it.isLeftButtonVisible()) return true
        }
        return false
    }

    fun completeSetup() {
        // The marker makes onDestroy broadcast the unlock; the flag is tracked, the service
        // restarted and the flag stored as unlocked before finish starts that teardown.
        intent?.putExtra(AppLockService.getUnlockAction(), true)
        val flag = intent?.getStringExtra("flag") ?: ""
        presenter.trackUnlock(flag)
        AppLockService.restartService()
        AppLockerPrefs.setUnlockedFlag(flag)
        finish()
    }

    private fun disableCurrentLock() {
        // Inverse of resetFromExtra: "from" goes back to the service name and the overlay or
        // button is hidden.
        intent.putExtra("from", AppLockService::class.java.simpleName)
        when {
            pinCodeFragment!!.isVisible -> {
                pinCodeFragment!!.setOverlayVisible(false)
            }
            patternFragment!!.isVisible -> {
                patternFragment!!.setButtonVisible(false)
            }
        }
    }

    fun handleBack() {
        // Example: a service launch, then the unlock-app item shows the overlay. The first back
        // hides it, restores service mode and shows weather; the second back reaches onBackPressed
        // and goes home.
        if (canReturnToService()) {
            disableCurrentLock()
            setFragmentLockEnabled(true)
        } else {
            onBackPressed()
        }
    }
}
