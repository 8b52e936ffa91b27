/*
 * Drives a calculator screen that also gates entry to the app with a password, switching between
 * calculator mode and a four-slot password-setup mode depending on whether the view model reports
 * a local password and a reset in progress. In calculator mode, button presses edit an expression
 * string that is mirrored to the display and resized by measuring it in a detached EditText.
 * Pressing equals first compares the display with the stored password, a temporary password and a
 * fixed retrieval code, and only then evaluates arithmetic through CalculateUtils. In setup mode,
 * digits fill masked slots, and a first entry must be confirmed by a second matching entry before
 * the view model saves it. bindViews must run before setUI and before any input, because it
 * assigns the lateinit views that later code reads.
 */
package com.calculator.velrevel.calculator2.ui.old_calculator

import galbetor.CalculateUtils
import galbetor.DialogQueue
import galbetor.EventTracker
import galbetor.LogRecorder
import galbetor.PasswordCheckEvent
import galbetor.PasswordErrorDialog
import galbetor.PasswordErrorPrefs
import galbetor.PasswordErrorReporter
import galbetor.PromptDialog
import galbetor.ResetPasswordDialog
import galbetor.resString
import galbetor.showToast
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.renrafen.velrevel.base.model.utils.LiveDataBus
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator.act.AnswerProblemActivity
import com.calculator.velrevel.calculator.act.RetrievePasswordActivity
import com.calculator.velrevel.calculator.act.SetProblemActivity
import com.calculator.velrevel.calculator.act.SetProblemFrom
import com.calculator.velrevel.calculator2.ui.CalculatorViewModel
import com.calculator.velrevel.databinding.FragmentOldCalculatorBinding
import java.util.regex.Matcher
import java.util.regex.Pattern

class OldCalculatorFragment : BaseFragment<FragmentOldCalculatorBinding>(), View.OnClickListener,
    View.OnLongClickListener {

    companion object {
        /**
         * Each operator symbol is the first character of a string resource, read once when the
         * companion loads, and every check on expression characters compares against these values.
         */
        private val divideSymbol = resString(2131951739)[0]
        private val multiplySymbol = resString(2131953864)[0]
        private val minusSymbol = resString(2131953080)[0]
        private val plusSymbol = resString(2131952302)[0]
        private val decimalSymbol = resString(2131951985)[0]
        /**
         * Text colour for buttons that setUI disables in setup mode, and for calcButton11 while no
         * password slot is filled.
         */
        private val disabledColor = Color.parseColor("#979A9F")
    }

    /**
     * Never added to a layout here; it is used only to measure text width at candidate sizes, and
     * its tag holds the size the display was last animated to.
     */
    private lateinit var partnerResultInput: EditText

    private val viewModel by activityViewModels<CalculatorViewModel>()

    /**
     * Current calculator input. After a successful evaluation it is replaced by the displayed
     * result, so further typing continues from that result.
     */
    private var expression = StringBuilder()
    /**
     * Set after an evaluation so the next digit starts a new expression instead of extending the
     * result; operators, decimal point and delete clear it and keep editing the result.
     */
    private var resultShown = false
    /**
     * Candidate display text sizes, smallest to largest; updateResultDisplay measures against each
     * to find one that fits the screen width.
     */
    private val textSizes = listOf(35, 45, 55, 65)
    /**
     * The four masked slots in entry order; each shows "*" while its tag holds the real digit, and
     * the tags joined in list order form the password.
     */
    private val passwordViews = mutableListOf<TextView>()
    /**
     * Holds the first setup entry in its tag; non-empty text marks that the next full entry is the
     * confirmation.
     */
    private lateinit var firstPasswordView: TextView
    /**
     * Count of mismatched confirmations, reset only by clearPasswordInput(true).
     */
    private var wrongAttempts = 0


    /**
     * Counts wrong password guesses in PasswordErrorPrefs and shows the error dialog once the
     * count reaches the stored limit within the window. For example, with a limit of 3, guesses at
     * minute 0, 2 and 5 give counts 1, 2 and 3, and the third guess triggers the dialog.
     */
    private fun maybeShowRating() {
        val appCalculate = PasswordErrorPrefs.getInstance()
        val lastTriggerTime = appCalculate.getFirstErrorTime()

        // Errors are counted within a ten-minute window
        if (System.currentTimeMillis() - lastTriggerTime > 600_000L) {
            // A stale window restarts here: this guess becomes the first of a new window.
            appCalculate.setErrorCount(1)
            appCalculate.setFirstErrorTime(System.currentTimeMillis())
        } else {
            appCalculate.setErrorCount(appCalculate.getErrorCount() + 1)
            if (appCalculate.getErrorCount() >= appCalculate.getErrorLimit()) {
                val context = requireContext()
                val dialog = PasswordErrorDialog(context, 2132017536, false)
                // The report and window reset happen only if the dialog queue accepted the dialog,
                // so a refused show keeps counting.
                if (DialogQueue.tryShow(dialog)) {
                    PasswordErrorReporter().report()
                    // A first-error time of 0 makes the next guess fall outside the window, which
                    // resets the count to 1.
                    appCalculate.setFirstErrorTime(0L)
                }
            }
        }
    }

    /**
     * Animates the display's text size over 120 ms, applying each intermediate integer size
     * directly.
     */
    private fun animateTextSize(startSize: Int, endSize: Int) {
        val animator = ValueAnimator.ofInt(startSize, endSize)
        animator.duration = 120L

        animator.addUpdateListener { animation ->
            binding?.displayText?.textSize = (animation.animatedValue as Int).toFloat()
            // Recording every frame's size means a later resize starts from the size currently on
            // screen, even mid-animation.
            partnerResultInput.tag = animation.animatedValue as Int
        }
        animator.start()
    }

    /**
     * Returns true when the string is a plain number: an optional minus with digits and an
     * optional decimal part, or a signed decimal with an optional exponent. Any operator character
     * makes both patterns fail.
     */
    private fun isNumeric(str: String): Boolean {
        val pattern: Pattern = Pattern.compile("-?[0-9]\\d*\\.?\\d*")
        val isInt: java.util.regex.Matcher = pattern.matcher(str)
        val isDouble: Matcher = Pattern.compile("^[+-]?[\\d]+([.][\\d]*)?([Ee][+-]?[\\d]+)?$").matcher(str)
        return isInt.matches() || isDouble.matches()
    }

    /**
     * Shows the prompt only while there is no local password and no reset in progress, that is,
     * during first-time setup.
     */
    private fun showPromptDialog() {
        if (!viewModel.hasLocalPassword() && !viewModel.isResetPassword()) {
            val context = requireContext()
            PromptDialog(context, 2132017536).show()
        }
    }

    private fun hasLocalPassword() = viewModel.hasLocalPassword()

    /**
     * Wires every calculator button to this fragment, fills passwordViews and builds the measuring
     * EditText.
     */
    private fun bindViews() {
        val binding = binding ?: return
        //set onclickListeners
        binding.calcButton1.setOnClickListener(this)
        binding.calcButton2.setOnClickListener(this)
        binding.calcButton3.setOnClickListener(this)
        binding.calcButton4.setOnClickListener(this)
        binding.calcButton5.setOnClickListener(this)
        binding.calcButton6.setOnClickListener(this)
        binding.calcButton7.setOnClickListener(this)
        binding.calcButton8.setOnClickListener(this)
        binding.calcButton9.setOnClickListener(this)
        binding.calcButton10.setOnClickListener(this)
        binding.calcButton12.setOnClickListener(this)
        binding.imageButton2.setOnClickListener(this)
        binding.imageButton4.setOnClickListener(this)
        binding.imageButton5.setOnClickListener(this)
        binding.imageButton1.setOnClickListener(this)
        binding.calcButton11.setOnClickListener(this)
        // Only calcButton11 also takes a long press, which clears the whole expression.
        binding.calcButton11.setOnLongClickListener(this)

        binding.imageButton3.setOnClickListener(this)

        val passwordLayout = binding.layoutCalPassword
        val password1 = passwordLayout.tvPassword1
        val password2 = passwordLayout.tvPassword2
        val password3 = passwordLayout.tvPassword3
        val password4 = passwordLayout.tvPassword4
        firstPasswordView = passwordLayout.tvFirstPassword

        // Insertion order defines slot order, so it decides the digit order of the joined
        // password.
        passwordViews.add(password1)
        passwordViews.add(password2)
        passwordViews.add(password3)
        passwordViews.add(password4)

        // Set up the partner input field
        partnerResultInput = AppCompatEditText(requireContext())
        // Configured like the display (single line, same font, horizontal padding, end/bottom
        // gravity) so its measured widths match what the display would show.
        partnerResultInput.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        partnerResultInput.isFocusable = false
        partnerResultInput.isCursorVisible = false
        partnerResultInput.maxLines = 1
        partnerResultInput.isSingleLine = true

        partnerResultInput.typeface = ResourcesCompat.getFont(requireContext(), 2131296257)

        val padding = resources.getDimensionPixelSize(2131165651)
        partnerResultInput.setPadding(padding, 0, padding, 0)

        // Starts at the largest size, matching the starting point animateTextSize assumes for the
        // first resize.
        partnerResultInput.tag = textSizes.last()
        partnerResultInput.gravity = Gravity.END or Gravity.BOTTOM
    }

    /**
     * Passes false so the inflater does not attach the view to parent; parent only supplies layout
     * parameters.
     */
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentOldCalculatorBinding {
        return FragmentOldCalculatorBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Calculator mode shows the display and enables operator, delete-related and decimal buttons
     * with their normal icons; setup mode hides the display, shows the password slots and disables
     * those buttons with alternate icons.
     */
    fun setUI() {
        val binding = binding ?: return

        if (hasLocalPassword() && !viewModel.isResetPassword()) {
            binding.displayText.visibility = View.VISIBLE
            binding.layoutCalPassword.root.visibility = View.GONE

            binding.calcButton12.isEnabled = true
            binding.imageButton2.isEnabled = true
            binding.imageButton4.isEnabled = true
            binding.imageButton5.isEnabled = true
            binding.imageButton1.isEnabled = true
            binding.calcButton11.isEnabled = true

            val enabledColor = ContextCompat.getColor(requireContext(), 2131100311)

            binding.calcButton12.setTextColor(enabledColor)
            binding.imageButton2.setImageResource(2131755195)
            binding.imageButton4.setImageResource(2131755212)
            binding.imageButton5.setImageResource(2131755232)
            binding.imageButton1.setImageResource(2131755180)
            binding.calcButton11.setTextColor(enabledColor)

        } else if (binding.displayText.visibility != View.GONE) {
            // Because of the visibility guard above, setup mode is applied only when switching
            // from the visible display, so repeated calls leave the slots and button states as
            // they are.
            binding.displayText.visibility = View.GONE
            binding.layoutCalPassword.root.visibility = View.VISIBLE

            binding.calcButton12.isEnabled = false
            binding.imageButton2.isEnabled = false
            binding.imageButton4.isEnabled = false
            binding.imageButton5.isEnabled = false
            binding.imageButton1.isEnabled = false
            binding.calcButton11.isEnabled = false

            // The forgot link is wired only when setup mode is applied.
            binding.layoutCalPassword.tvForgot.setOnClickListener(this)

            binding.calcButton12.setTextColor(disabledColor)
            binding.imageButton2.setImageResource(2131755196)
            binding.imageButton4.setImageResource(2131755213)
            binding.imageButton5.setImageResource(2131755233)
            binding.imageButton1.setImageResource(2131755181)
            binding.calcButton11.setTextColor(disabledColor)
        }
    }

    /**
     * Applies the initial mode, then re-applies it whenever a PasswordCheckEvent arrives while the
     * view is alive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        val uiState = "setUI,hasLocalPassword=${hasLocalPassword()},isResetPassword=${viewModel.isResetPassword()}"
        setUI()
        LiveDataBus.get(PasswordCheckEvent::class.java).observe(viewLifecycleOwner) {
            val eventState =
                "setUI,hasLocalPassword=${hasLocalPassword()},isResetPassword=${viewModel.isResetPassword()},canCheck=${it.canCheck}"
            setUI()
            // The prompt is shown only for events with canCheck set, and showPromptDialog still
            // skips it unless setup is pending.
            if (it.canCheck) showPromptDialog()
        }
    }

    /**
     * Adds a pressed digit's label to the expression and redraws.
     */
    private fun appendDigit(view: View) {
        if (resultShown) {
            expression.delete(0, expression.length)
            resultShown = false
        } else {
            // A bare infinity that is not a fresh result cannot take digits; after an infinity
            // result, resultShown is true and the branch above clears it instead.
            if ("\u221e" == expression.toString()) {
                return
            }
        }

        // Non-AppCompatButton views add nothing, but a pending result has already been cleared by
        // then.
        if (view is AppCompatButton) {
            expression.append(view.text.toString())
            val resultStr = expression.toString()
            updateResultDisplay(resultStr)
        }
    }

    /**
     * Removes the last character, doing nothing on an empty expression, and always redraws.
     */
    private fun deleteLastChar() {
        if (resultShown) {
            resultShown = false
        }

        if (expression.isNotEmpty()) {
            expression.deleteCharAt(expression.length - 1)
        }

        val resultStr = expression.toString()
        updateResultDisplay(resultStr)
    }

    /**
     * Empties the expression and display without touching resultShown.
     */
    private fun clearExpression() {
        expression.delete(0, expression.length)
        val resultStr = expression.toString()
        updateResultDisplay(resultStr)
    }

    /**
     * Appends an operator under these rules: after a digit it is appended; after a decimal point a
     * zero goes first ("5." with plus becomes "5.0+"); after a bare infinity it is appended; after
     * another operator it replaces that one ("5+" with times becomes "5×"). Any other trailing
     * character leaves the expression unchanged.
     */
    private fun appendOperator(op: Char) {
        if (resultShown) {
            resultShown = false
        }

        if (expression.isNotEmpty()) {
            val lastChar = expression[expression.length - 1]
            if (lastChar in '0'..'9') {
                expression.append(op)
            } else {
                if (expression[expression.length - 1] == decimalSymbol) {
                    expression.append("0$op")
                } else if ("\u221e" == expression.toString()) {
                    expression.append(op)
                } else if (expression[expression.length - 1] == divideSymbol ||
                    expression[expression.length - 1] == multiplySymbol ||
                    expression[expression.length - 1] == minusSymbol ||
                    expression[expression.length - 1] == plusSymbol
                ) {
                    expression.replace(
                        expression.length - 1,
                        expression.length,
                        op.toString()
                    )
                }
            }
        } else {
            // On an empty expression only multiply does anything, producing "0×"; other operators
            // are ignored.
            if (op == multiplySymbol) {
                expression.append("0$multiplySymbol")
            }
        }

        val resultStr = expression.toString()
        updateResultDisplay(resultStr)
    }

    /**
     * Appends a decimal point unless the current number already has one. An empty expression and a
     * bare infinity are left unchanged.
     */
    private fun appendDecimalPoint() {
        if ("\u221e" == expression.toString()) {
            return
        }

        if (resultShown) {
            resultShown = false
        }

        if (expression.isNotEmpty()) {
            var decimalPointCount = 0
            var index = expression.length - 1
            // Walks back over trailing digits and stops at the first non-digit, counting it only
            // if it is a decimal point. For example, "12.34" stops at "." with count 1, so nothing
            // is added, while "1+23" stops at "+" with count 0.
            while (index >= 0) {
                val currentChar = expression[index--]

                if (currentChar == decimalSymbol) {
                    decimalPointCount++
                }

                if (currentChar !in '0'..'9') {
                    break
                }
            }

            if (decimalPointCount == 0) {
                val lastChar = expression[expression.length - 1]
                if (lastChar == plusSymbol || lastChar == minusSymbol || lastChar == multiplySymbol || lastChar == divideSymbol) {
                    // A point right after an operator gets a leading zero, so "5+" becomes "5+0.".
                    expression.append("0$decimalSymbol")
                } else {
                    expression.append(decimalSymbol)
                }
            }
        }

        val resultStr = expression.toString()
        updateResultDisplay(resultStr)
    }

    // True once every password slot holds a digit
    private fun isPasswordEmpty(): Boolean {
        return passwordViews.all { !it.text.isNullOrEmpty() }
    }

    /**
     * Puts the pressed digit into the first empty slot, showing "*" and keeping the digit in the
     * slot's tag; once all four slots are full, further digits are ignored.
     */
    private fun fillPasswordDigit(view: View) {
        if (isPasswordEmpty()) {
            return
        }

        if (view !is AppCompatButton) return

        for ((index, passwordView) in passwordViews.withIndex()) {
            if (passwordView.text.isNullOrEmpty()) {
                passwordView.text = "*"
                passwordView.tag = view.text.toString()
                // Filling slot 0 re-enables calcButton11, which removePasswordDigit disables again
                // when slot 0 is cleared.
                if (index == 0) {
                    binding?.calcButton11?.isEnabled = true
                    val binding = binding ?: return
                    val enabledColor = ContextCompat.getColor(requireContext(), 2131100311)
                    binding.calcButton11.setTextColor(enabledColor)
                }
                break
            }
        }
    }

    /**
     * On confirm, reports the reset and discards both the current and the first entry, which also
     * zeroes the mismatch count.
     */
    private fun showResetDialog() {
        val context = requireContext()
        ResetPasswordDialog(context, 2132017536, object : ResetPasswordDialog.Callback {
            override fun onConfirm() {
                viewModel.getReporter().reportPasswordReset()
                clearPasswordInput(true)
            }
        }).show()
    }

    /**
     * With all false only the slots are emptied; with all true the held first entry and the
     * mismatch count go too.
     */
    private fun clearPasswordInput(all: Boolean) {
        // Each call clears only the last filled slot, so five calls are enough to empty all four,
        // and any extra calls do nothing.
        repeat(5) {
            removePasswordDigit()
        }
        if (all) {
            firstPasswordView.text = ""
            wrongAttempts = 0
        }
    }

    /**
     * Saves the confirmed password and, in the save callback, either goes straight home when only
     * the password is being reset, or opens the security-question setup and finishes this
     * activity.
     */
    private fun verifyPassword(pwd: String) {
        viewModel.savePassword(pwd) {
            clearPasswordInput(true)
            if (viewModel.isResetPassword() && !viewModel.isResetProblem()) {
                showToast(2131953190)
                (requireActivity() as? SplashActivity)?.enterHome()
            } else {
                SetProblemActivity.start(requireContext(), SetProblemFrom.CALCULATOR)
                requireActivity().finish()
            }

        }
    }

    /**
     * Runs on equals in setup mode and acts only once all four slots are filled. The first full
     * entry is stored and the slots are emptied for confirmation; the second is compared with the
     * stored one.
     */
    private fun verifyPasswordInput() {
        if (isPasswordEmpty()) {
            if (firstPasswordView.text.isNullOrEmpty()) {
                // The tags hold the real digits, so the joined string is the typed password, for
                // example "4271".
                val newPwd = passwordViews.map { it.tag }.joinToString("")
                firstPasswordView.tag = newPwd
                firstPasswordView.text = "****"
                clearPasswordInput(false)
                showToast(2131953628)
            } else {
                val pwd = passwordViews.map { it.tag }.joinToString("")
                // The string is compared with the Any tag through equals, so matching contents
                // count as a match.
                if (pwd == firstPasswordView.tag) {
                    verifyPassword(pwd)
                } else {
                    passwordViews.forEach { it.text = it.tag.toString() }
                    viewModel.getReporter().reportPasswordMismatch()
                    showToast(2131953188)
                    clearPasswordInput(false)
                    // The reset dialog appears from the fourth mismatch on, and on every mismatch
                    // after that until a reset clears the count.
                    wrongAttempts++
                    if (wrongAttempts > 3) {
                        showResetDialog()
                    }
                }
            }
        }
    }

    /**
     * Clears the last filled slot. Clearing slot 3 re-masks every remaining filled slot with "*";
     * clearing slot 0 disables calcButton11 again.
     */
    private fun removePasswordDigit() {
        for (index in passwordViews.size - 1 downTo 0) {
            if (!passwordViews[index].text.isNullOrEmpty()) {
                passwordViews[index].text = ""
                passwordViews[index].tag = ""
                if (index == passwordViews.size - 1) {
                    passwordViews.forEach {
                        if (!it.text.isNullOrEmpty()) {
                            it.text = "*"
                        }
                    }
                } else if (index == 0) {
                    binding?.calcButton11?.isEnabled = false
                    val binding = binding ?: return
                    binding.calcButton11.setTextColor(disabledColor)
                }
                break
            }
        }
    }

    /**
     * Shows resultStr with the cursor at its end, then picks a text size by measuring the same
     * text in the detached EditText against the usable width.
     */
    private fun updateResultDisplay(resultStr: String) {
        val binding = binding ?: return
        // True when the new text is longer than what is shown, which takes the ascending-size
        // branch below.
        val isDelete = resultStr.length > binding.displayText.text.toString().length
        binding.displayText.setText(resultStr)
        binding.displayText.setSelection(binding.displayText.text.toString().length)
        partnerResultInput.setText(resultStr)
        val paddingStart = binding.displayText.getPaddingStart()
        val paddingEnd = binding.displayText.getPaddingEnd()
        val systemService = resources.displayMetrics
        val screenWidth = systemService.widthPixels
        // Uses the screen width rather than the display's own width; for example, a 1080 px screen
        // with 40 px padding on each side gives 1000 px.
        val usableWidth = screenWidth - paddingStart - paddingEnd
        // In this branch every size whose measured width fits starts an animation from the
        // recorded size, smallest first, with no break after a fit.
        if (isDelete) {
            for (size in textSizes) {
                // Measure the text width in the partner TextView
                partnerResultInput.textSize = size.toFloat()
                val textWidth = partnerResultInput.paint.measureText(partnerResultInput.text.toString())

                if (textWidth >= usableWidth) {
                    continue
                }

                // Animate to the new size
                animateTextSize(partnerResultInput.tag.toString().toInt(), size)
            }
        } else {
            // Tries sizes from largest to smallest and animates to the first one that fits, so
            // shorter text grows back to the largest size that fits.
            for (size in textSizes.asReversed()) {
                partnerResultInput.textSize = size.toFloat()
                val textWidth = partnerResultInput.paint.measureText(partnerResultInput.text.toString())

                if (textWidth <= usableWidth) {
                    animateTextSize(partnerResultInput.tag.toString().toInt(), size)
                    break
                }
            }
        }
    }

    /**
     * Evaluates the expression on equals, but only when it ends in a digit; a trailing operator or
     * decimal point leaves it unchanged.
     */
    private fun evaluateExpression() {
        if (isNumeric(expression.toString())) {
            // A plain number with no operator is not evaluated; if it is exactly four characters,
            // such as "1234" or "12.5", it is treated as a wrong password guess.
            if (expression.length == 4) {
                EventTracker.logError("app_password_error")
                maybeShowRating()
            }
            return
        }

        if (resultShown) {
            resultShown = false
        }

        if (expression.isNotEmpty()) {
            val lastChar = expression[expression.length - 1]
            if (lastChar in '0'..'9') {
                if (expression[0] == divideSymbol ||
                    expression[0] == multiplySymbol ||
                    expression[0] == minusSymbol ||
                    expression[0] == plusSymbol
                ) {
                    // A leading operator gets a zero in front so the evaluator sees a complete
                    // expression, for example "-5+3" becomes "0-5+3".
                    expression.insert(0, '0')
                }

                try {
                    viewModel.getReporter().reportCalculate()
                    if (expression.toString().contains("\u221e")) {
                        val resultStr = CalculateUtils.calculateInfinity(expression.toString())
                        updateResultDisplay(resultStr)

                        // An expression with infinity marks the result as shown only when the
                        // result is exactly infinity; other outcomes stay editable.
                        if ("\u221e" == resultStr) {
                            resultShown = true
                        }

                    } else {
                        val resultStr = CalculateUtils.calculatePostfix(
                            CalculateUtils.infixToPostfix(expression.toString())
                        )
                        updateResultDisplay(resultStr)

                        resultShown = true
                    }

                    // Reloads the expression from the display so it holds exactly the shown result
                    // text.
                    expression.delete(0, expression.length)

                    val computedExp = binding?.displayText?.text?.toString() ?: ""
                    expression.append(computedExp)

                } catch (e: Exception) {
                    // On any evaluation failure the expression keeps its prior text, including any
                    // zero added in front, and the display is not updated.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Routes buttons by id; most actions work only in calculator mode (local password present and
     * no reset), while digits, delete and equals have setup-mode counterparts.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Digit buttons
            2131427616, 2131427617, 2131427618, 2131427619, 2131427620,
            2131427621, 2131427622, 2131427623, 2131427624, 2131427625 -> {
                if (hasLocalPassword() && !viewModel.isResetPassword()) {
                    appendDigit(view)
                } else {
                    fillPasswordDigit(view)
                }
            }

            2131427626 -> {
                if (hasLocalPassword() && !viewModel.isResetPassword()) {
                    appendOperator(divideSymbol)
                }
            }
            // Delete button
            2131427635 -> {
                if (hasLocalPassword() && !viewModel.isResetPassword()) {
                    deleteLastChar()
                } else {
                    removePasswordDigit()
                }
            }
            // Equals button, also confirms the password input
            2131427640 -> {
                if (hasLocalPassword() && !viewModel.isResetPassword()) {
                    val displayText = binding?.displayText?.text?.toString()
                    val password = viewModel.getCalBean()?.password
                    // Checks run in order on the displayed text: stored password, then temporary
                    // password, then the retrieval code, and only then arithmetic.
                    if (displayText == password) {
                        viewModel.getReporter().reportPasswordCorrect()
                        viewModel.getReporter().reportEnterApp()
                        clearExpression()
                        (requireActivity() as? SplashActivity)?.enterHome()
                        return
                    }


                    val forgotPwd = binding?.displayText?.text?.toString()
                    // Entering the temporary password starts a password reset, and setUI then
                    // switches to setup mode so a new password can be entered.
                    if (forgotPwd == viewModel.getTemporaryPassword()) {
                        clearExpression()

                        viewModel.setResetPassword(true)

                        setUI()

                        LogRecorder()
                            .record("trouble_log")

                        EventTracker.logEvent("calculator_pwd_reset_temporary_pwd_enter")

                        return
                    }

                    // The retrieval code opens the question screen when a security answer is
                    // stored and the password retrieval screen when none is, reporting "1" or "0".
                    if (binding?.displayText?.text?.toString() == "11223344") {
                        clearExpression()
                        val answer = viewModel.getCalBean()?.answer
                        if (answer.isNullOrEmpty()) {
                            viewModel.getReporter().reportRetrieve("0")
                            startActivity(
                                Intent(
                                    requireContext(),
                                    RetrievePasswordActivity::class.java
                                )
                            )
                        } else {
                            viewModel.getReporter().reportRetrieve("1")
                            startActivity(
                                Intent(
                                    requireContext(),
                                    AnswerProblemActivity::class.java
                                )
                            )
                        }
                        return
                    }

                    evaluateExpression()
                } else {
                    // In setup mode equals confirms the slot entry instead of calculating.
                    verifyPasswordInput()
                }
            }
            2131427647 -> {
                if (hasLocalPassword() && !viewModel.isResetPassword()) {
                    appendOperator(minusSymbol)
                }
            }
            2131427657 -> {
                if (hasLocalPassword() && !viewModel.isResetPassword()) {
                    appendOperator(multiplySymbol)
                }
            }
            // Opens the prompt dialog in either mode, without the mode check the other branches
            // use.
            2131428388 -> {
                val context = requireContext()
                PromptDialog(context, 2132017536).show()
            }
            2131427637 -> {
                if (hasLocalPassword() && !viewModel.isResetPassword()) {
                    appendOperator(plusSymbol)
                }
            }
            // Decimal point button
            2131427638 -> {
                if (hasLocalPassword() && !viewModel.isResetPassword()) {
                    appendDecimalPoint()
                }
            }
        }
    }

    /**
     * Clears the expression and display on a long press regardless of mode.
     */
    override fun onLongClick(v: View?): Boolean {
        if (resultShown) {
            resultShown = false
        }

        expression.delete(0, expression.length)

        val resultStr = expression.toString()
        updateResultDisplay(resultStr)

        // Returning false leaves the long press unconsumed, so Android may also deliver a click on
        // release.
        return false
    }
}
