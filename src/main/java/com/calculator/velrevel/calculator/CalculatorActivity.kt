/*
 * Runs a calculator screen that also works as a lock. When a CalBean is loaded and unlocked is
 * false, the keys build an arithmetic expression in input. functionButton then checks the display
 * against the saved password, secretCode and a fixed retrieval code before it falls back to
 * evaluating the expression with CalcEngine. In the other mode, the keypad fills four masked slots
 * whose tags hold the real digits, and functionButton runs a two-entry confirm-password flow.
 * Every handler branches on hasCalBean() && !unlocked, so calBean, unlocked and
 * updateCalculatorMode() must change together. loadStartAd acts once per launch intent, and
 * onNewIntent rearms it.
 */
package com.calculator.velrevel.calculator

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.common.ext.asFile
import app.common.ext.getResString
import app.common.ext.showToast
import app.shared.core.ads.AdManager
import app.shared.core.ads.cache.AdCache
import app.shared.core.ads.cache.AdPlacement
import app.shared.core.ads.cache.PlacementListener
import app.shared.core.analytics.Analytics
import app.shared.core.analytics.DatabaseCleaner
import app.shared.core.calculator.CalAnalytics
import app.shared.core.calculator.CalBeanObserver
import app.shared.core.calculator.ResetCallback
import app.shared.core.calculator.data.CalRepository
import app.shared.core.calculator.dialog.InfoDialog
import app.shared.core.calculator.dialog.WrongPasswordDialog
import app.shared.core.calculator.util.CalPrefs
import app.shared.core.calculator.util.CalcEngine
import app.shared.core.util.AppStorage
import app.shared.core.util.Logger
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator.act.AnswerProblemActivity
import com.calculator.velrevel.calculator.act.RetrievePasswordActivity
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.databinding.ActivityCalculatorBinding
import com.calculator.velrevel.launcher.LauncherActivity
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements both click and long-click handling; onClick is the single dispatcher for every key,
 * keyed by view id.
 */
class CalculatorActivity : BaseActivity<ActivityCalculatorBinding>(), View.OnLongClickListener {

    /**
     * Guards loadStartAd so its ad decision runs once; onNewIntent sets it back to true for each
     * new intent.
     */
    var adCheckPending = true
    val adManager = AdManager()

    /**
     * True right after a successful evaluation, while input holds the formatted result; the next
     * digit then starts a new expression instead of extending the result.
     */
    var justCalculated = false

    /**
     * Holds the expression in calculator mode, using the companion operator and decimal
     * characters; tvResult mirrors it after every edit.
     */
    val input = StringBuilder()
    /**
     * When true, the screen shows the four-slot password pad even if a CalBean exists.
     */
    var unlocked = false

    /**
     * Null means no saved password record; hasCalBean() reads this to pick the mode.
     */
    var calBean: CalBean? = null

    /**
     * An alternative display value that switches to the password pad when entered;
     * isPasswordComplete treats it as complete only at exactly 8 characters.
     */
    var secretCode: String? = null

    /**
     * The four entry slots, kept in on-screen order; index 0 is filled first and cleared last.
     */
    val passwordTextViews = mutableListOf<TextView>()
    /**
     * Shows the mask for the first password entry, and its tag keeps the first entry's digits for
     * comparison with the second.
     */
    lateinit var passwordTextView1: TextView
    val prefs = CalPrefs()

    val analytics = CalAnalytics()

    override fun inflateBinding(): ActivityCalculatorBinding {
        return ActivityCalculatorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)

        // The status bar colour is resolved through ContextCompat so it matches the theme on every
        // API level.
        window.statusBarColor = ContextCompat.getColor(context, 2131099744)

        viewBinding.digitButton0.setOnClickListener(this)
        viewBinding.digitButton1.setOnClickListener(this)
        viewBinding.digitButton2.setOnClickListener(this)
        viewBinding.digitButton3.setOnClickListener(this)
        viewBinding.digitButton4.setOnClickListener(this)
        viewBinding.digitButton5.setOnClickListener(this)
        viewBinding.digitButton6.setOnClickListener(this)
        viewBinding.digitButton7.setOnClickListener(this)
        viewBinding.digitButton8.setOnClickListener(this)
        viewBinding.digitButton9.setOnClickListener(this)
        viewBinding.btnDot.setOnClickListener(this)
        viewBinding.btnDiv.setOnClickListener(this)
        viewBinding.btnMulti.setOnClickListener(this)
        viewBinding.btnSub.setOnClickListener(this)
        viewBinding.btnAdd.setOnClickListener(this)
        viewBinding.btnDel.setOnClickListener(this)
        viewBinding.btnDel.setOnLongClickListener(this)

        // functionButton does double duty: equals in calculator mode and confirm in password mode.
        viewBinding.functionButton.setOnClickListener(this)
        val passwordTextView2 = viewBinding.layoutCalPassword.tvPassword1
        val passwordTextView3 = viewBinding.layoutCalPassword.tvPassword2
        val passwordTextView4 = viewBinding.layoutCalPassword.tvPassword3
        val passwordTextView5 = viewBinding.layoutCalPassword.tvPassword4
        // The first-entry view is kept apart from the four slots, so the slot loops never touch
        // it.
        passwordTextView1 = viewBinding.layoutCalPassword.tvFirstPassword
        passwordTextViews.add(passwordTextView2)
        passwordTextViews.add(passwordTextView3)
        passwordTextViews.add(passwordTextView4)
        passwordTextViews.add(passwordTextView5)
        // Observes the repository's live data with this activity as lifecycle owner, so updates
        // stop after destroy; the observer receives this activity and can set calBean.
        val repository = CalRepository.get(context)
        repository.liveData().observe(this, CalBeanObserver(this))
        // Runs after the slots and observer are set up, because it may call updateCalculatorMode,
        // which touches the bound views.
        handleIntentFrom()

        // Deletes each of the two database files only if it exists on disk.
        if (AppStorage.dbPath("VelreVel.db").asFile().exists()) {
            DatabaseCleaner.delete("VelreVel.db")
        }
        if (AppStorage.dbPath("files.db").asFile().exists()) {
            DatabaseCleaner.delete("files.db")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad manager with the activity, since its finish listener calls back into
        // this activity.
        adManager.release()
    }

    fun hasCalBean(): Boolean {
        return calBean != null
    }

    /**
     * Despite the name, returns true only when every slot has text, meaning all four digits are
     * entered; it returns false as soon as one slot is empty, including when all are empty.
     */
    fun isPasswordEmpty(): Boolean {
        for (textView in passwordTextViews) {
            if (textView.text.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }


    /**
     * Caps the expression at 15 characters; digit, dot and operator input is ignored once the cap
     * is reached.
     */
    fun isInputFull(): Boolean {
        return input.length >= 15
    }

    fun clearInput() {
        input.delete(0, input.length)
        viewBinding.tvResult.text = ""
    }

    /**
     * Calls deleteLastDigit five times, which clears all four slots; the extra call finds nothing
     * to clear. Only firstTime also clears the first-entry mask and the mismatch count.
     */
    fun resetPasswordEntry(firstTime: Boolean) {
        for (i in 0..4) {
            deleteLastDigit()
        }
        if (firstTime) {
            passwordTextView1.text = ""
            wrongTimes = 0
        }
    }

    companion object {
        /**
         * Each symbol is the first character of a string resource, read when the companion
         * initialises; all expression edits and checks compare against these characters.
         */
        val divideOperator: Char = getResString(2131886304)[0]
        val multiplyOperator: Char = getResString(2131886609)[0]
        val addOperator: Char = getResString(2131886121)[0]
        val subtractOperator: Char = getResString(2131886754)[0]
        val decimalPoint: Char = getResString(2131886307)[0]

        /**
         * True only when secretCode is non-null and exactly 8 characters long.
         */
        fun CalculatorActivity.isPasswordComplete(): Boolean {
            return !secretCode.isNullOrEmpty() && secretCode?.length == 8
        }

        /**
         * Grey used for the dot and delete keys whenever they are disabled.
         */
        val inactiveTextColor: Int = Color.parseColor("#979A9F")

        /**
         * 快速启动，Calculator从哪开始
         */
        fun start(context: Context, from: CalculatorFrom) {
            // The from extra is stored as the enum's string, and handleIntentFrom reads it back
            // with valueOf, so it must be a constant name.
            val intent = Intent(context, CalculatorActivity::class.java)
            intent.putExtra("from", from.toString())
            context.startActivity(intent)
        }
    }

    fun loadStartAd(calBean: CalBean?) {
        // The flag is cleared before any other check, so a non-NORMAL launch also uses up this
        // intent's one chance.
        if (!adCheckPending) {
            return
        }
        adCheckPending = false

        // A missing extra counts as NORMAL; any other origin skips ads entirely.
        val from = intent?.getStringExtra("from") ?: CalculatorFrom.NORMAL.toString()
        if (from != CalculatorFrom.NORMAL.toString()) {
            return
        }

        // Once a CalBean exists, the first-start flag is cleared, so such launches take the attach
        // branch below instead of pre-caching.
        if (calBean != null && prefs.needFirstStartAd()) {
            prefs.putBoolean("need_load_first_start_ad", false)
        }

        if (!prefs.needFirstStartAd()) {
            // The finish listener opens the launcher and backs out of this screen once the ad flow
            // ends.
            adManager.attach(this)
            adManager.setOnAdFinishedListener {
                LauncherActivity.open(this)
                onBackPressed()
            }
        } else {
            // 预缓存启动广告
            val adCache = AdCache.instance
            // Pre-cache path: the placement is created only if the app_start group is not
            // rate-limited and no valid placement is cached under 27183.
            val expireTime = adCache.expireTime
            val minInterval = adCache.minInterval
            if (adCache.isLimited("app_start", minInterval)) {
                Logger.log(msg = "not allow cache ad, (placementId: 27183, group: app_start)")
            } else {
                Logger.log(msg = "start cache ad: 27183")
                val placement = adCache.placements["27183"]
                if (placement != null && !placement.isInvalid) {
                    Logger.log(msg = "already cache ad: 27183")
                } else {
                    // An invalid cached placement is destroyed and removed before a fresh one is
                    // stored under the same key.
                    placement?.destroy()
                    adCache.placements.remove("27183")
                    adCache.placements["27183"] = AdPlacement(
                        this, "YOUR_AD_APP_ID", "27183", "app_start", expireTime,
                        PlacementListener(adCache, "27183")
                    )
                }
            }
        }
    }

    fun handleIntentFrom() {
        // valueOf throws IllegalArgumentException for a string that is not a constant name, so the
        // extra must come from start().
        val from = intent?.getStringExtra("from") ?: CalculatorFrom.NORMAL.toString()
        when (CalculatorFrom.valueOf(from).ordinal) {
            // For the first two enum constants, the screen switches to the password pad, and the
            // extra is removed so a later call does not repeat this.
            0, 1 -> {
                unlocked = true
                updateCalculatorMode()
                intent?.removeExtra("from")
            }

            else -> {
            }
        }
    }

    /**
     * Shows the overlay and plays the animation, or hides it and cancels the animation so it does
     * not keep running off-screen.
     */
    fun setLottieVisible(visible: Boolean) {
        viewBinding.clLottieContainer.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible){
            viewBinding.animationView.playAnimation()
        } else{
            viewBinding.animationView.cancelAnimation()
        }
    }

    /**
     * Calculator mode enables the operator, dot and delete keys and uses the active icons.
     * Password mode hides the result, shows the slot layout, disables those keys and uses the
     * inactive icons. Only password mode wires the help icon to onClick.
     */
    fun updateCalculatorMode() {
        if (hasCalBean() && !unlocked) {
            viewBinding.tvResult.visibility = View.VISIBLE
            viewBinding.root.findViewById<View>(R.id.layoutCalPassword).visibility = View.GONE
            viewBinding.btnDot.isEnabled = true
            viewBinding.btnDiv.isEnabled = true
            viewBinding.btnMulti.isEnabled = true
            viewBinding.btnSub.isEnabled = true
            viewBinding.btnAdd.isEnabled = true
            val white = ContextCompat.getColor(context, com.dorroto.sdk.amberadsdk.impl.R.color.white)
            viewBinding.btnDot.setTextColor(white)
            viewBinding.btnDiv.setImageResource(2131689521)
            viewBinding.btnMulti.setImageResource(2131689531)
            viewBinding.btnSub.setImageResource(2131689541)
            viewBinding.btnAdd.setImageResource(2131689511)
            viewBinding.btnDel.setTextColor(white)
            viewBinding.btnDel.isEnabled = true
        } else {
            viewBinding.tvResult.visibility = View.GONE
            viewBinding.root.findViewById<View>(R.id.layoutCalPassword).visibility = View.VISIBLE
            viewBinding.btnDot.isEnabled = false
            viewBinding.btnDiv.isEnabled = false
            viewBinding.btnMulti.isEnabled = false
            viewBinding.btnSub.isEnabled = false
            viewBinding.btnAdd.isEnabled = false
            viewBinding.btnDel.isEnabled = false
            viewBinding.root.findViewById<View>(R.id.layoutCalPassword).findViewById<AppCompatImageView>(R.id.ivHelp)
                .setOnClickListener(this)
            viewBinding.btnDot.setTextColor(inactiveTextColor)
            viewBinding.btnDiv.setImageResource(2131689522)
            viewBinding.btnMulti.setImageResource(2131689532)
            viewBinding.btnSub.setImageResource(2131689542)
            viewBinding.btnAdd.setImageResource(2131689512)
            viewBinding.btnDel.setTextColor(inactiveTextColor)
        }
    }


    /**
     * Every registered view routes here; each key checks the current mode again instead of relying
     * on its enabled state.
     */
    override fun onClick(v: View) {
        when (v.id) {


            R.id.ivHelp -> {
                // Opens the help dialog with a fixed theme style.
                InfoDialog(context, 2131951925).show()
            }


            R.id.digitButton0, R.id.digitButton1, R.id.digitButton2, R.id.digitButton3, R.id.digitButton4, R.id.digitButton5, R.id.digitButton6, R.id.digitButton7, R.id.digitButton8, R.id.digitButton9 -> {
                // Calculator mode: digits append the button text to input, up to the 15-character
                // cap.
                if (hasCalBean() && !unlocked) {
                    if (isInputFull()) {
                        return
                    }
                    if (justCalculated) {
                        // A digit pressed right after a result replaces it. For example, if 12 is
                        // shown after evaluating, pressing 5 gives 5, not 125.
                        input.delete(0, input.length)
                        justCalculated = false
                    }
                    if (v is AppCompatButton) {
                        input.append(v.text.toString())
                        viewBinding.tvResult.text = input.toString()
                    }
                } else {
                    // Password mode: once all four slots are full, further digits are ignored
                    // until a delete or confirm.
                    if (isPasswordEmpty()) {
                        return
                    }
                    if (v is AppCompatButton) {
                        // Fills the first empty slot with a mask and keeps the real digit in its
                        // tag; filling slot 0 enables delete.
                        for (i in passwordTextViews.indices) {
                            if (passwordTextViews[i].text.isNullOrEmpty()) {
                                passwordTextViews[i].text = "*"
                                passwordTextViews[i].tag = v.text.toString()
                                if (i == 0) {
                                    viewBinding.btnDel.let {
                                        it.isEnabled = true
                                        it.setTextColor(ContextCompat.getColor(context, com.dorroto.sdk.amberadsdk.impl.R.color.white))
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }

            R.id.btnDel -> {
                if (hasCalBean() && !unlocked) {
                    // Delete also ends the just-calculated state, so later digits extend the
                    // shortened result.
                    if (justCalculated) {
                        justCalculated = false
                    }
                    // 如果输入的字符存在，就截取掉
                    if (input.isNotEmpty()) {
                        input.deleteCharAt(input.length - 1)
                        viewBinding.tvResult.text = input.toString()
                    }
                } else {
                    // In password mode, delete removes the most recent slot digit instead.
                    deleteLastDigit()
                }
            }

            // 追加正号
            R.id.btnAdd -> {
                if (hasCalBean() && !unlocked) {
                    // Each operator key only acts in calculator mode; appendChar decides whether
                    // the operator is actually added.
                    appendChar(addOperator)
                }
            }

            // 追加负号
            R.id.btnSub -> {
                if (hasCalBean() && !unlocked) {
                    appendChar(subtractOperator)
                }
            }

            // 追加乘号
            R.id.btnMulti -> {
                if (hasCalBean() && !unlocked) {
                    appendChar(multiplyOperator)
                }
            }

            // 追加除号
            R.id.btnDiv -> {
                if (hasCalBean() && !unlocked) {
                    appendChar(divideOperator)
                }
            }

            // 追加小数点
            R.id.btnDot -> {
                if (hasCalBean() && !unlocked) {
                    if (isInputFull()) {
                        return
                    }
                    if (justCalculated) {
                        justCalculated = false
                    }
                    // The scan walks back from the end over digits and stops at the first other
                    // character; flag becomes 1 only if that character is a decimal point. For
                    // example, with 3 then the decimal point then 4, the scan passes 4 and stops
                    // at the point, so nothing is added.
                    if (input.isNotEmpty()) { // 从末尾逆序扫描当前数字
                        var flag = 0
                        for (index: Int in input.length - 1 downTo 0) {
                            if (input[index] == decimalPoint) {
                                flag++
                            }
                            if (input[index] >= '0' && input[index] <= '9') {
                                continue
                            } else {
                                break
                            }
                        }
                        // 如果小数点符号在当前正数/负数中没出现过
                        if (flag == 0) {
                            // With no point in the current number: after an operator it adds 0 and
                            // a point, so a number never starts bare; after a digit it adds just
                            // the point. Empty input gets nothing.
                            val ch = input[input.length - 1]
                            if (ch == subtractOperator || ch == addOperator || ch == multiplyOperator || ch == divideOperator) {
                                input.append("0$decimalPoint")
                            } else {
                                input.append(decimalPoint)
                            }
                        }
                    }

                    viewBinding.tvResult.text = input.toString()
                }
            }

            R.id.functionButton -> {
                if (hasCalBean() && !unlocked) {

                    // Checks run in this order: saved password, then secretCode, then the
                    // retrieval code, then evaluation. Any match consumes the press and clears the
                    // display.
                    if (findViewById<AppCompatTextView>(R.id.tvResult).text == calBean?.password) {
                        Analytics.logEvent("app_open_unlock_success")
                        clearInput()
                        // If an ad is loaded, the overlay runs while a coroutine polls once per
                        // second; without an ad, it goes straight to the launcher.
                        if (adManager.isLoaded) {
                            setLottieVisible(true)
                            lifecycleScope.launch {
                                var adCount = 0
                                var count = 0
                                while (count <= 7) {
                                    delay(1000)
                                    // The ad is shown on the first tick from the third second on
                                    // where canShowAd is true, then the overlay hides one second
                                    // later. If it never becomes showable, the eighth tick opens
                                    // the launcher, count reaches 8 and the coroutine returns.
                                    adCount++
                                    if (adCount >= 3 && adManager.canShowAd) {
                                        with(adManager) {
                                            adWindow?.showAd(this@CalculatorActivity)
                                            canShow = true
                                        }
                                        break
                                    }
                                    if (adCount == 8) {
                                        setLottieVisible(false)
                                        LauncherActivity.open(this@CalculatorActivity)
                                        onBackPressed()
                                    }
                                    count++
                                }
                                if (count > 7) {
                                    return@launch
                                }
                                delay(1000)
                                setLottieVisible(false)
                            }
                        } else {
                            LauncherActivity.open(this)
                            onBackPressed()
                        }
                        return
                    }
                    // Matching secretCode switches to the password pad without opening anything
                    // else.
                    if (findViewById<AppCompatTextView>(R.id.tvResult).text == secretCode) {
                        clearInput()
                        unlocked = true
                        updateCalculatorMode()
                        return
                    }
                    // 输入找回口令时进入找回密码流程
                    if (findViewById<AppCompatTextView>(R.id.tvResult).text == "11223344") {
                        clearInput()
                        if (calBean?.answer.isNullOrEmpty()) {
                            val params: MutableMap<String, String> = mutableMapOf()
                            val map = mapOf("set_question" to "0")
                            params.putAll(map)
                            Analytics.logParamsEvent("retrieve_pwd_pv", params)
                            startActivity(Intent(context, RetrievePasswordActivity::class.java))
                        } else {
                            val params: MutableMap<String, String> = mutableMapOf()
                            val map = mapOf("set_question" to "1")
                            params.putAll(map)
                            Analytics.logParamsEvent("retrieve_pwd_pv", params)
                            startActivity(Intent(context, AnswerProblemActivity::class.java))
                        }
                        return
                    }

                    // A plain number, with an optional leading minus sign, an optional point and
                    // no operator, needs no evaluation, so the press is ignored.
                    val regex = "-?[0-9]\\d*\\.?\\d*"
                    val pattern = Pattern.compile(regex)
                    val inputStr = input.toString()
                    if (pattern.matcher(inputStr).matches()) {
                        return
                    }
                    if (justCalculated) {
                        justCalculated = false
                    }
                    if (input.isNotEmpty()) {
                        val ch = input[input.length - 1]
                        // Evaluates only when the expression ends in a digit; a trailing operator
                        // or point leaves it unchanged.
                        if (ch in '0'..'9') {
                            // A leading operator gets a 0 in front, so that an expression starting
                            // with the subtract operator and 5 is evaluated as 0 minus 5.
                            if (input[0] == addOperator || input[0] == subtractOperator || input[0] == multiplyOperator || input[0] == divideOperator) {
                                input.insert(0, '0')
                            }

                            justCalculated = true
                            try {
                                Analytics.logEvent("calculator_use")
                                // The formatted result becomes the new input, so a following
                                // operator continues from the result.
                                val result = CalcEngine.evaluate(input.toString())
                                viewBinding.tvResult.text = CalcEngine.format(result)
                                input.delete(0, input.length)
                                val displayText: String = viewBinding.tvResult.text.toString()
                                input.append(displayText)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                justCalculated = false
                                viewBinding.tvResult.text = input.toString()
                            }
                        }
                    }
                } else {
                    // Confirm does nothing in password mode until all four slots are filled.
                    if (isPasswordEmpty()) {
                        if (passwordTextView1.text.isNullOrEmpty()) {

                            // The first entry concatenates the four slot tags, stores them on the
                            // first-entry view, masks it and clears the slots for the second
                            // entry.
                            var firstInput = ""
                            for (textView in passwordTextViews) {
                                firstInput += textView.tag.toString()
                            }
                            passwordTextView1.tag = firstInput
                            passwordTextView1.text = "****"
                            resetPasswordEntry(false)

                            context.showToast(2131886693)
                        } else {
                            var input = ""
                            for (textView in passwordTextViews) {
                                input += textView.tag.toString()
                            }
                            // A second entry that equals the stored first one hands the password
                            // to unlockWithPassword in a coroutine tied to this activity's
                            // lifecycle.
                            if (input == passwordTextView1.tag) {
                                //设置密码第二次输入正确
                                lifecycleScope.launch {
                                    unlockWithPassword(this@CalculatorActivity, input)
                                }
                            } else {
                                // On a mismatch, the entered digits replace the masks, an event
                                // and a toast follow, and then the slots are cleared for another
                                // try.
                                for (textView in passwordTextViews) {
                                    textView.text = textView.tag.toString()
                                }
                                Analytics.logEvent("first_open_pwd_second_failure")
                                context.showToast(2131886645)
                                resetPasswordEntry(false)
                                // The count rises by one per mismatch, so the dialog appears from
                                // the fourth mismatch on; resetPasswordEntry(true) sets it back to
                                // zero.
                                wrongTimes++
                                if (wrongTimes > 3) {
                                    WrongPasswordDialog(context, 2131951925, ResetCallback(this)).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts confirmation mismatches during password setup.
     */
    var wrongTimes = 0


    // 追加运算符
    fun appendChar(operation: Char) {
        // Operators are only added after a digit or a point, so two operators never sit next to
        // each other.
        if (isInputFull()) {
            return
        }
        if (justCalculated) {
            justCalculated = false
        }
        if (input.isNotEmpty()) {
            val ch = input[input.length - 1]
            if (ch in '0'..'9') {
                // After a digit, the operator is added as is; the next check then sees the
                // operator and does nothing.
                input.append(operation)
            }
            // After a trailing point, a 0 is added before the operator, so 3 and a point followed
            // by add becomes 3, point, 0 and add.
            if (input[input.length - 1] == decimalPoint) {
                input.append("0$operation")
            }
        } else {
            // On empty input, only subtract is accepted, and it is entered as 0 followed by
            // subtract; other operators are ignored.
            if (operation == subtractOperator) {
                input.append("0$operation")
            }
        }

        viewBinding.tvResult.text = input.toString()
    }

    /**
     * Long-pressing delete clears the whole expression. Returning false leaves the event
     * unconsumed, so a click can still follow on release, and it finds empty input.
     */
    override fun onLongClick(view: View): Boolean {
        if (justCalculated) {
            justCalculated = false
        }
        input.delete(0, input.length)
        viewBinding.tvResult.text = input.toString()
        return false
    }

    fun deleteLastDigit() {
        // Clears the most recent filled slot, scanning from the end.
        val lastRowIndex = passwordTextViews.size - 1
        for (i in lastRowIndex downTo 0) {
            val rowText = passwordTextViews[i].text
            if (!rowText.isNullOrEmpty()) {
                passwordTextViews[i].text = ""
                passwordTextViews[i].tag = ""
                // Clearing the last slot sets every remaining filled slot back to a mask, in case
                // digits were left showing. Clearing slot 0 leaves nothing to delete, so the
                // delete key is disabled.
                if (i == lastRowIndex) {
                    for (textView in passwordTextViews) {
                        if (!textView.text.isNullOrEmpty()) {
                            textView.text = "*"
                        }
                    }
                } else if (i == 0) {
                    viewBinding.btnDel.let {
                        it.isEnabled = false
                        it.setTextColor(inactiveTextColor)
                    }
                }
                break
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the later getIntent reads see the new extras before the from value is
        // handled.
        setIntent(intent)
        handleIntentFrom()
        // Rearms the one-shot ad check so the new intent gets its own ad decision, using whatever
        // CalBean is already loaded.
        adCheckPending = true
        loadStartAd(calBean)
    }
}
