/*
 * A four-digit PIN screen that either sets a new PIN, checks the stored PIN, or unlocks a locked
 * app, depending on how PasswordSetActivity was started. Taps on the key buttons reach
 * onDigitEntered and deleteDigit, which treat each dot view's enabled flag as "this position is
 * filled" and keep inputBuilder or confirmBuilder in step with those dots. Whether tv4Digits is
 * visible decides the phase: while visible, digits go to inputBuilder (first entry or direct
 * verification); once hidden, digits go to confirmBuilder (confirmation or service unlock). A
 * wrong code paints all dots as wrong, shakes them, and clears the current builder when the shake
 * ends. The other methods set the title, the locked-app label and icon, and the optional weather
 * panel.
 */
package com.calculator.velrevel.applocker.frag

import galbetor.AppHelper
import galbetor.AppLockerPrefs
import galbetor.DensityUtils
import galbetor.WeatherManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.act.PasswordSetActivity
import com.calculator.velrevel.databinding.FragmentPinCodeBinding
import kotlinx.coroutines.launch

class PinCodeFragment : BaseFragment<FragmentPinCodeBinding>(), View.OnClickListener {

    /**
     * First entry when setting a PIN, or the digits typed to verify when launched directly;
     * character i matches dot i.
     */
    private val inputBuilder = StringBuilder()
    /**
     * Second entry when confirming a new PIN, or the unlock digits under a service launch, because
     * that mode hides tv4Digits.
     */
    private val confirmBuilder = StringBuilder()

    /**
     * The four dots in display order; the enabled flag of each dot marks whether its digit has
     * been typed.
     */
    private val dotViews = mutableListOf<View>()
    private val keyViews   = mutableListOf<View>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPinCodeBinding =
        FragmentPinCodeBinding.inflate(inflater, container, false)

    private val passwordActivity: PasswordSetActivity?
        get() = activity as? PasswordSetActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initPinCodeViews asserts with !! that the binding views exist, so it has to run after
        // super.onCreateView.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initPinCodeViews()
        return view
    }

    private fun initPinCodeViews() {
        val dot1 = ( binding?.layout4Dot?.dot1 )
        val dot2 = ( binding?.layout4Dot?.dot2 )
        val dot3 = ( binding?.layout4Dot?.dot3 )
        val dot4 = ( binding?.layout4Dot?.dot4 )
        dotViews.add(dot1!!)
        dotViews.add(dot2!!)
        dotViews.add(dot3!!)
        dotViews.add(dot4!!)
        // Every child of layoutBtn gets this fragment as its click listener, so onClick must tell
        // digit keys apart from btnDel by id.
        for (index in 0 until ( binding?.layoutBtn!!.childCount )) {
            val keyView = ( binding?.layoutBtn?.getChildAt(index) )
            keyView?.setOnClickListener(this@PinCodeFragment)
            keyViews.add(keyView!!)
        }
        binding?.btnDel?.setOnLongClickListener(this@PinCodeFragment::onResetLongClick)
        binding?.ivLeft?.setOnClickListener(this@PinCodeFragment::onForgotClick)

        // With a service launch or a direct launch the forgot-arrow is hidden and the right icon
        // opens the activity's popup menu instead.
        if (passwordActivity?.isFromServiceLaunch(passwordActivity!!) == true
            || passwordActivity?.isLaunchedDirectly(passwordActivity!!) == true) {
            binding?.ivLeft?.visibility = View.INVISIBLE
            binding?.ivRight?.visibility = View.VISIBLE
            binding?.ivRight?.setOnClickListener {
                showPopMenu(it)
            }
        }
        refresh()
    }

    private fun showPopMenu(anchor: View) {
        passwordActivity?.showPopMenu(anchor)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 -> {
                // The digit comes from the button label, so each key's text has to be exactly its
                // digit.
                if (view is Button) {
                    val digit   = view.text.toString()
                    onDigitEntered(digit)
                }
            }
            R.id.btnDel -> deleteDigit()
        }
    }

    private fun onResetLongClick(button: View): Boolean {
        // Returning false leaves the long press unconsumed.
        clearInput()
        return false
    }

    private fun onForgotClick(button: View) {
        passwordActivity?.handleBack()
    }

    fun refresh() {
        updateVisibility()
        updateKeyBackground()
    }

    private fun onDigitEntered(digit: String) {
        // Fill the first empty dot with the entered digit
        for (index in dotViews.indices) {
            val dotView = dotViews[index]
            if (dotView.isEnabled) continue

            passwordActivity?.setAutoLockDelay(50L)
            dotView.isEnabled = true

            if (binding?.tv4Digits?.visibility == View.VISIBLE) {
                inputBuilder.append(digit)

                // After the first digit, the toggle text changes to the reset string, and nothing
                // else happens until the fourth dot is filled.
                if (index == 0) {
                    showTitle(resources.getString(R.string.reset))
                    return
                }

                if (index != dotViews.size - 1) return

                // Direct launch means verification: the four digits are compared with the stored
                // password and never go on to a confirmation phase.
                if (passwordActivity?.isLaunchedDirectly(passwordActivity!!) == true) {

                    if (AppLockerPrefs.getPassword() == inputBuilder.toString()) {

                        if (passwordActivity?.canReturnToService() == true) {
                            passwordActivity?.updateLockedApp()
                            passwordActivity?.completeSetup()
                        } else {
                            passwordActivity?.openAppLocker()
                        }
                    } else {

                        updateDots(true)
                        shakeAnimation()
                        passwordActivity?.setAutoLockDelay(100L)
                    }
                    return

                } else {
                    // Setup example: after 1,2,3,4 the dots are cleared and tv4Digits is hidden.
                    // Digits typed next fill confirmBuilder while inputBuilder keeps "1234".
                    disableDots()
                    binding?.tv4Digits?.visibility = View.GONE
                    binding?.tvTitlePinCode?.text = resources.getString(R.string.confirm_pin_code)

                    if (!AppLockerPrefs.isAppLockFirstOpen()) {
                        passwordActivity?.presenter?.trackSetPassword()
                    }
                }
            } else {
                confirmBuilder.append(digit)

                if (index != dotViews.size - 1) return

                // If the confirmation matches the first entry (1234 then 1234), the PIN is saved.
                // With 1234 then 1235, the non-service branch shows the mismatch title and shakes,
                // and clearInput empties only confirmBuilder, so the first entry is kept.
                if (inputBuilder.toString() == confirmBuilder.toString()) {
                    if (!AppLockerPrefs.isAppLockFirstOpen()) {
                        passwordActivity?.presenter?.trackConfirmPassword()
                    }
                    saveAndFinish()

                } else {
                    // Under a service launch inputBuilder normally stays empty, so any four digits
                    // fail the comparison above and are instead checked against the stored
                    // password.
                    if (passwordActivity?.isFromServiceLaunch(passwordActivity!!) == true) {
                        if (AppLockerPrefs.getPassword() == confirmBuilder.toString()) {
                            // 设置解锁
                            binding?.layout4Dot?.tvIncorrectTips?.visibility = View.INVISIBLE
                            passwordActivity?.completeSetup()
                        } else {
                            // 设置不匹配
                            binding?.layout4Dot?.tvIncorrectTips?.visibility = View.VISIBLE
                            updateDots(true)
                            shakeAnimation()
                            passwordActivity?.setAutoLockDelay(100L)
                        }
                    } else {
                        binding?.tvTitlePinCode?.text = resources.getString(R.string.pin_code_not_match)
                        updateDots(true)
                        shakeAnimation()
                        passwordActivity?.setAutoLockDelay(100L)
                    }
                }
            }
            return
        }
    }

    private fun clearInput() {
        // Resets every dot to empty with the normal background, then empties only the builder that
        // belongs to the current mode or phase.
        updateDots(false)

        if (passwordActivity?.isFromServiceLaunch(passwordActivity!!) == true) {
            confirmBuilder.delete(0, confirmBuilder.length)
        } else if (passwordActivity?.isLaunchedDirectly(passwordActivity!!) == true) {
            inputBuilder.delete(0, inputBuilder.length)
        } else {
            binding?.let {
                if (it.tv4Digits.visibility == View.VISIBLE) {
                    inputBuilder.delete(0, inputBuilder.length)
                } else {
                    confirmBuilder.delete(0, confirmBuilder.length)
                }
            }
        }
    }

    private fun deleteDigit() {
        // Searches from the last dot back to the first, so only the most recently filled position
        // is cleared.
        for (index in dotViews.size - 1 downTo 0) {
            val dotView = dotViews[index]
            if (!dotView.isEnabled) continue

            passwordActivity?.setAutoLockDelay(50L)
            dotView.isEnabled = false

            if (binding?.tv4Digits?.visibility == View.VISIBLE) {
                // The range check keeps deleteCharAt from throwing when the builder is shorter
                // than the filled dots. For example, with three dots filled and inputBuilder
                // "123", index 2 is removed and "12" is left.
                if (index in 0..inputBuilder.length - 1) {
                    inputBuilder.deleteCharAt(index)
                }
                // Clearing the first dot goes back to the start of the phase: the toggle text is
                // restored and, in verify mode, the incorrect tip and dot styles are reset.
                if (index == 0) {
                    showTitle(resources.getString(R.string.change_to_pattern))

                    if (passwordActivity?.isLaunchedDirectly(passwordActivity!!) == true) {
                        binding?.layout4Dot?.tvIncorrectTips?.visibility = View.INVISIBLE
                        updateDots(false)
                    }
                    return
                }
            } else {
                if (index in 0..confirmBuilder.length - 1) {
                    confirmBuilder.deleteCharAt(index)
                }
                // Clearing the first confirmation dot also resets the dots from the wrong style
                // and hides the incorrect tip under a service launch.
                if (index == 0) {
                    updateDots(false)

                    if (passwordActivity?.isFromServiceLaunch(passwordActivity!!) == true) {
                        binding?.layout4Dot?.tvIncorrectTips?.visibility = View.INVISIBLE
                    }
                    return
                }
            }
            return
        }
    }

    private fun saveAndFinish() {
        // Both entries are equal at this point, so either builder could be saved. The type flag
        // and the password are stored before the UI is reset and the activity goes back.
        val password = confirmBuilder.toString()

        AppLockerPrefs.setPasswordType(true)
        AppLockerPrefs.setPassword(password)

        resetToSetup()

        // 回退到上一步
        if (activity is PasswordSetActivity) (activity as PasswordSetActivity).onBackPressed()
    }

    /**
     * Public so the activity can bring the screen back to first-entry setup. It empties both
     * builders and shows the set-PIN title with tv4Digits visible, which routes the next digits to
     * inputBuilder again.
     */
    fun resetToSetup() {
        // 切换回初始状态并清空
        showTitle(resources.getString(R.string.change_to_pattern))
        binding?.tvTitlePinCode?.text = resources.getString(R.string.set_pin_code)
        binding?.tv4Digits?.visibility = View.VISIBLE
        binding?.layout4Dot?.tvIncorrectTips?.visibility = View.INVISIBLE

        disableDots()

        inputBuilder.setLength(0)
        confirmBuilder.setLength(0)

        updateDots(false)
    }

    private fun showTitle(title: String) {
        if (activity is PasswordSetActivity) (activity as PasswordSetActivity).setToggleText(title)
    }

    private fun shakeAnimation() {
        // The dots swing 120 px left and right over 150 ms. With repeatCount 2 and REVERSE the
        // sweep plays three times, about 450 ms, before onAnimationEnd clears the input.
        ObjectAnimator.ofFloat(binding?.layout4Dot?.root, "translationX", 0F, -120F, 0F, 120F, 0F).apply {
            interpolator = LinearInterpolator()
            duration = 150
            repeatCount = 2
            repeatMode = ValueAnimator.REVERSE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The input is cleared only after the shake ends. Until then all dots stay
                    // enabled and further digits are ignored.
                    clearInput()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    /**
     * wrong=true marks every dot filled and red, which blocks new digits. wrong=false empties
     * every dot and restores the normal drawable.
     */
    private fun updateDots(wrong: Boolean) {
        for (index in 0..(dotViews.size - 1)) {
            if (wrong) {
                dotViews.get(index).isEnabled = true
                dotViews.get(index).setBackgroundResource(R.drawable.select_pin_code_dot_wrong)
            } else {
                dotViews.get(index).isEnabled = false
                dotViews.get(index).setBackgroundResource(R.drawable.select_pin_code_dot)
            }
        }
    }

    /**
     * Unlike updateDots(false), the backgrounds stay as they are and only the filled state is
     * cleared.
     */
    private fun disableDots() {
        for (index in 0..(dotViews.size - 1)) {
            dotViews.get(index).isEnabled = false
        }
    }

    fun updateKeyBackground() {
        // When the hide-track preference is on, the keys get a flat color with no ripple, so
        // presses leave no visible feedback. Otherwise they use the ripple drawable.
        if ( AppLockerPrefs.isHideTrack()) {
            passwordActivity?.let {
                keyViews.forEach { button -> button.setBackgroundColor(ContextCompat.getColor(it, R.color.black_313743)) }
            }
        } else {
            passwordActivity?.let {
                keyViews.forEach { button -> button.setBackgroundResource(R.drawable.ripple_pin_code_btn_num) }
            }
        }
    }

    /**
     * Hiding the overlay also moves the popup menu onto ivRight. updateVisibility(false) then
     * refreshes the labels without starting the weather panel.
     */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            binding?.ivLeft?.visibility = View.VISIBLE
        } else {
            binding?.ivLeft?.visibility = View.INVISIBLE
            binding?.ivRight?.setOnClickListener { view: View? ->
                showPopMenu(
                    view!!
                )
            }
        }
        updateVisibility(false)
    }

    fun setWeatherVisible(visible: Boolean) {
        binding?.layoutWeatherContainer?.root?.visibility = if ( visible) View.VISIBLE else View.GONE
        binding?.tvLockedApp?.visibility = if ( visible) View.VISIBLE else View.GONE
    }

    fun isWeatherVisible(): Boolean {
        // Reports the weather panel as shown only when its root view is VISIBLE; GONE and
        // INVISIBLE both count as hidden.
        return binding?.layoutWeatherContainer?.root?.visibility == View.VISIBLE
    }

    fun isOverlayVisible(): Boolean {
        // Overlay state is read back from ivLeft's visibility, the same view setOverlayVisible
        // toggles.
        return binding?.ivLeft?.visibility == View.VISIBLE
    }

    private fun updateVisibility( visible: Boolean = true) {

        // The service launch shows the locked app's name from the "flag" extra with a 60 dp icon
        // above it, falling back to ic_android, in place of the PIN titles.
        if (passwordActivity?.isFromServiceLaunch(passwordActivity!!) == true) {
            binding?.tvTitlePinCode?.visibility = View.GONE
            binding?.tv4Digits?.visibility = View.GONE
            binding?.tvLockedAppInfo?.visibility = View.VISIBLE
            binding?.layout4Dot?.tvIncorrectTips?.visibility = View.INVISIBLE

            val packageName = passwordActivity?.intent?.getStringExtra("flag")

            val description = AppHelper.getAppLabel(passwordActivity, packageName)
            val icon        = AppHelper.getAppIcon(passwordActivity, packageName)
                ?: passwordActivity?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.mipmap.ic_android
                    )
                }
            icon?.setBounds(0, 0, DensityUtils.dpToPxInt(60), DensityUtils.dpToPxInt(60))

            binding?.tvLockedAppInfo?.text = description
            if (icon != null) {
                binding?.tvLockedAppInfo?.setCompoundDrawables(null, icon, null, null)
            }
            loadIcon(packageName, description!!, visible)

        } else if (passwordActivity?.isLaunchedDirectly(passwordActivity!!) == true) {
            binding?.tvTitlePinCode?.text       = resources.getString(R.string.verify_pin_code)
            binding?.tv4Digits?.text     = resources.getString(R.string.confirm_identity)
            binding?.tvTitlePinCode?.visibility = View.VISIBLE
            binding?.tv4Digits?.visibility = View.VISIBLE
            binding?.tvLockedAppInfo?.visibility       = View.GONE
            binding?.layout4Dot?.tvIncorrectTips?.visibility = View.INVISIBLE

            updateDots(false)
        }
    }

    fun loadFlagIcon(visible: Boolean) {
        // Does nothing unless visible is true, the launch came from the service, and the "flag"
        // package name is present.
        if (!visible) return

        if (passwordActivity?.isFromServiceLaunch(passwordActivity!!) == true) {
            val packageName = passwordActivity?.intent?.getStringExtra("flag")
            if (!packageName.isNullOrEmpty()) {
                // Already shown
                if (!binding?.tvLockedApp?.text.isNullOrEmpty()) return

                val description = AppHelper.getAppLabel(passwordActivity, packageName)
                loadIcon(packageName, description!!, true)
            }
        }
    }

    private fun loadIcon(packageName: String?, description: String, isShowWeather: Boolean) {
        // Needs both the caller's flag and the weather-news preference. The work runs in the
        // activity's lifecycleScope, so it stops with that activity.
        if (isShowWeather && AppLockerPrefs.isWeatherNewsOpen() == true) {
            passwordActivity?.let {
                it.lifecycleScope.launch {
                    // The label, its 34 dp left icon and the weather panel are filled in only when
                    // WeatherManager reports weather as enabled.
                    if (WeatherManager.isWeatherEnabled()) {
                        val draw = AppHelper.getAppIcon(passwordActivity, packageName)
                            ?: passwordActivity?.let { act -> ContextCompat.getDrawable(act, R.mipmap.ic_android) }
                        draw?.setBounds(0, 0, DensityUtils.dpToPxInt(34), DensityUtils.dpToPxInt(34))

                        binding?.tvLockedApp?.text = description
                        if (draw != null) {
                            binding?.tvLockedApp?.setCompoundDrawables(draw, null, null, null)
                        }
                        binding?.tvLockedApp?.visibility = View.VISIBLE
                        binding?.layoutWeatherContainer?.let { container ->
                            WeatherManager.showWeather(
                                container,
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
