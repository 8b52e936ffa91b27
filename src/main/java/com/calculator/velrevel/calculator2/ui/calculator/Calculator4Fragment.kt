/*
 * Runs a calculator screen whose equals action first checks the typed formula against a stored
 * password: a match opens the launcher, a reset code starts password reset, and anything else is
 * evaluated as arithmetic. Button clicks, hardware keys and pasted text all go through insertText
 * or handleOperatorKey into the shared CalculatorEvaluator, and refreshDisplay then redraws the
 * formula and starts a live evaluation. One state field (INPUT, EVALUATE, ANIMATE, RESULT, ERROR
 * and the INIT variants) gates every path, and setState is the only code that switches the delete
 * and clear buttons and the text colors. The evaluator is assigned in onViewCreated, so anything
 * touching mEvaluator needs the view to exist. State, pending text and the serialized evaluator
 * round-trip through the saved-instance Bundle.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import galbetor.Analytics
import galbetor.CalculatorEventTracker
import galbetor.CalculatorPrefs2
import galbetor.ForgotPasswordDialog
import galbetor.GuidePreferences
import galbetor.CalculatorButtonStyle2
import galbetor.CalculatorPage
import galbetor.ConfirmListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.ClipData
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Property
import android.view.ActionMode
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator2.base.CalculatorCallbacks
import com.calculator.velrevel.calculator2.base.CloseCallback
import com.calculator.velrevel.calculator2.ui.CalculatorViewModel
import com.calculator.velrevel.calculator2.ui.history.HistoryFragment
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordActivity
import com.calculator.velrevel.calculator2.utils.CalculatorEvaluator
import com.calculator.velrevel.calculator2.utils.CalculatorState
import com.calculator.velrevel.calculator2.utils.CalculatorUtils
import com.calculator.velrevel.calculator2.view.CalculatorDialog
import com.calculator.velrevel.calculator2.view.CalculatorFormula
import com.calculator.velrevel.calculator2.view.CalculatorResult
import com.calculator.velrevel.calculator2.view.DragLayout
import com.calculator.velrevel.calculator2.view.MemoryOperationsListener
import com.calculator.velrevel.databinding.CalFragmentCalculator4Binding
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Locale
import java.util.regex.Pattern

/**
 * Implements the callback interfaces of the evaluator, formula view, drag layout and dialog, so
 * those components call straight back into this fragment. onViewCreated registers it with each
 * one, and the teardown methods unregister part of that.
 */
class Calculator4Fragment : Fragment(), CalculatorCallbacks, CloseCallback, CalculatorEvaluator.EvaluationListener,
    CalculatorFormula.FormulaTextSizeListener, DragLayout.DragListener, DragLayout.CloseListener,
    CalculatorDialog.OnButtonClickListener, CalculatorPage {

    /**
     * Lets ObjectAnimator.ofArgb animate a TextView's text color through setTextColor.
     * animateResult uses it to fade the result into the formula's color. get returns null for a
     * null view.
     */
    private val textColorProperty: Property<TextView, Int> = object : Property<TextView, Int>(Int::class.java, "textColor") {
        override fun set(`object`: TextView?, value: Int) {
            `object`?.setTextColor(value)
        }

        override fun get(`object`: TextView?): Int? {
            return `object`?.currentTextColor
        }
    }

    private val LOG_TAG = "Calculator"
    /**
     * All Bundle keys share the "Calculator" prefix, so onSaveInstanceState and
     * restoreInstanceState read and write the same entries.
     */
    private val DISPLAY_STATE_KEY = LOG_TAG + "_display_state"
    private val UNPROCESSED_CHARS_KEY = LOG_TAG + "_unprocessed_chars"
    private val EVAL_STATE_KEY = LOG_TAG + "_eval_state"
    private val INVERSE_MODE_KEY = LOG_TAG + "_inverse_mode"
    private val SHOW_TOOLBAR_KEY = LOG_TAG + "_show_toolbar"

    /**
     * Null from onDestroyView until the next onCreateView, which is why view access goes through
     * safe calls.
     */
    private var binding: CalFragmentCalculator4Binding? = null
    /**
     * Set by button clicks, long presses and insertText for each key it maps; this class only
     * writes it.
     */
    private var lastClickedView: View? = null
    /**
     * Filled in onCreateView. updateDisplayMode always shows one of these two arrays and hides the
     * other.
     */
    private lateinit var mInvertibleButtons: Array<View>
    /**
     * Assigned in onViewCreated. Any method that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mEvaluator: CalculatorEvaluator
    private lateinit var mInverseButtons: Array<View>
    /**
     * Holds the running result animation or keypad style toggle. The animator's end callback
     * clears it, and cancelAnimation, handleBackState and onSaveInstanceState stop it.
     */
    private var currentAnimator: Animator? = null
    /**
     * The tail of typed or pasted text that could not be mapped to any key. It is shown in red
     * after the expression. While it is non-empty, hasFormula is true, evaluation is skipped, and
     * button presses are appended to it as text.
     */
    private var mUnprocessedChars: String? = null
    /**
     * Created on first use and reused for later menu taps.
     */
    private var moreMenu: MoreMenuPopup? = null

    /**
     * Fires once after a formula change. It scrolls the container to the formula's right edge so
     * the end of a long expression stays visible, then unregisters itself. Returning false cancels
     * the current draw pass, so the next frame is drawn already scrolled.
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            binding?.display?.let {
                it.formulaContainer.scrollTo(it.formula.right, 0)
                val viewTreeObserver = it.formulaContainer.viewTreeObserver
                if (viewTreeObserver.isAlive) viewTreeObserver.removeOnPreDrawListener(this)
            }
            return false
        }
    }

    /**
     * Registered with the evaluator in onViewCreated and removed in onDestroy.
     */
    private val evaluatorCallbacks = object : CalculatorEvaluator.ErrorDialogListener {
        @SuppressLint("ResourceType")
        override fun showErrorDialog(
            @StringRes titleResId: Int,
            @StringRes messageResId: Int,
            @StringRes retryResId: Int,
            tag: String?
        ) {
            // The dialog is shown only while an activity is attached. Title and retry button are
            // left out when their id is zero or negative. Clicks go to onDialogClick, which
            // branches on the tag passed here.
            activity?.let {
                CalculatorDialog(it, tag).apply {
                    setTitle(if (titleResId > 0) getString(titleResId) else null)
                    setMessage(getString(messageResId))
                    setPositiveButton(getString(2131951990))
                    setNegativeButton(if (retryResId > 0) getString(retryResId) else null)
                    setButtonClickListener(this@Calculator4Fragment)
                }.show()
            }
        }

        // The evaluator reports a reset, so the formula view's text is cleared to match.
        override fun onEvaluatorReset() {
            binding?.display?.formula?.clearFormula()
        }
    }

    /**
     * Reports whether the evaluator cache holds anything, by comparing cacheSize() with zero.
     */
    private val memoryListener = MemoryOperationsListener { mEvaluator.cacheSize() != 0L }

    private val formulaMenuListener = object : CalculatorFormula.FormulaContextMenuListener {
        // Acts only when the cache is non-empty. A finished result or error is dropped first, then
        // cacheSize() is passed to insertCache and the display is redrawn.
        override fun onCopy() {
            resetIfFinished()
            if (mEvaluator.cacheSize() != 0L) {
                mEvaluator.insertCache(mEvaluator.cacheSize())
                refreshDisplay()
            }
        }

        override fun onPaste(clip: ClipData): Boolean {
            // An empty clip returns false. A URI that pasteUri accepts is inserted through the
            // cache. Any other clip is coerced to text and fed to insertText in non-explicit mode,
            // so exponents and function names in it are parsed.
            val primaryClipText = if (clip.itemCount == 0) null else clip.getItemAt(0)
            if (primaryClipText == null) return false
            val content = primaryClipText.uri
            if (content != null && mEvaluator.pasteUri(content)) {
                resetIfFinished()
                mEvaluator.insertCache(mEvaluator.pasteSize())
                refreshDisplay()
                return true
            }
            context?.let { insertText(primaryClipText.coerceToText(it).toString(), false) }
            return true
        }
    }

    /**
     * Shared with the host activity. It supplies the stored password, the reset password, the
     * reset flag and the tracker.
     */
    private val viewModel: CalculatorViewModel by activityViewModels()
    /**
     * The fragment starts in INPUT. Transitions normally go through setState so their view side
     * effects run.
     */
    private var state = CalculatorState.INPUT

    /**
     * A single red span reused for every redraw of the pending unmatched text.
     */
    private val errorColorSpan = ForegroundColorSpan(Color.RED)
    /**
     * Becomes true when the formula empties and false after the result first shows text, so
     * "calculator_use_new" is sent once per fresh expression.
     */
    private var freshInput = true

    // ── Abort/clear all input ─────────────────────────────
    private fun clearAll() {
        // Nothing to clear when the expression is empty and no text is pending. In that case there
        // is no announcement or reset.
        if (mEvaluator.getCache(0L).isEmpty() && !hasFormula()) return
        // Any running evaluation is cancelled quietly before the reset, so its late result cannot
        // reappear.
        setCurrentAnimator(true)
        announceClear()
        resetCalculator()
        updateToolbar()
    }

    /**
     * Returns true when either pattern matches the whole string. "1234", "-12" and "12." match the
     * first pattern. "+12" and "1.5e3" match only the second. "12+3" and "-" match neither.
     * verifyPassword uses this to split wrong numeric passwords from arithmetic.
     */
    private fun isNumeric(input: String): Boolean {
        // ^       # Start of line
        // [+-]?   # An optional sign character (+ or -)
        // [\d]+   # One or more digits (0-9) for the integer part
        // ([.][\d]*)?  # Optional group for the decimal part, containing a dot and zero or more digits
        // ([Ee][+-]?[\d]+)? # Optional group for the scientific notation exponent part
        // $       # End of line
        val matcher = Pattern.compile("-?[0-9]\\d*\\.?\\d*").matcher(input)
        val scientificMatcher = Pattern.compile("^[+-]?[\\d]+([.][\\d]*)?([Ee][+-]?[\\d]+)?$").matcher(input)
        return matcher.matches() || scientificMatcher.matches()
    }

    private fun announceClear() {
        // Speaks a fixed string so accessibility users learn the display was cleared.
        binding?.display?.result?.announceForAccessibility(resources.getString(2131952050))
    }

    // ── Feed typed or pasted characters into the expression ──────
    private fun insertText(text: String, explicit: Boolean) {
        // Text left over from an earlier call is put in front of the new text, so unmatched input
        // is retried together with the new characters.
        val pending = mUnprocessedChars
        val moreChars = if (pending != null) pending + text else text
        val length = moreChars.length
        // When a result is showing, the first character decides through handleResultInput whether
        // the result is kept as the start of the new expression or cleared.
        if (state == CalculatorState.RESULT && length != 0) {
            handleResultInput(CalculatorUtils.keyForChar(moreChars[0]))
        }
        // The first character of the converted "," is treated as a grouping separator and skipped.
        // There is none when toDigits gives null or an empty string.
        val separators = CalculatorUtils.toDigits(",")
        val separator: Char? = if (separators == null || separators.isEmpty()) null else separators[0]
        var lastWasDigit = false
        var current = 0
        while (current < length) {
            val c = moreChars[current]
            // Spaces and the separator are consumed without producing a key.
            if (Character.isSpaceChar(c) || (separator != null && c == separator)) {
                current++
                continue
            }
            // keyForChar returns -1 for characters that have no button. Those fall to the
            // function-name lookup below.
            val k = CalculatorUtils.keyForChar(c)
            // Only non-explicit (pasted) text gets extra parsing. An exponent run after a digit is
            // appended whole. A digit, or that one other key, at the very start is preceded by a
            // fixed key when the expression already ends with a constant.
            if (!explicit) {
                if (lastWasDigit) {
                    // findExponentEnd returning current means no exponent starts here, and the
                    // character is handled as an ordinary key.
                    val expEnd = CalculatorEvaluator.findExponentEnd(moreChars, current)
                    if (current != expEnd) {
                        mEvaluator.appendExponent(moreChars, current, expEnd)
                        current = expEnd
                        lastWasDigit = false
                        continue
                    }
                }
                // digitValue returns 10 for any key that is not a digit.
                val isDigit = CalculatorUtils.digitValue(k) != 10
                if (current == 0 && (isDigit || k == R.id.dec_point)) {
                    if (mEvaluator.getCache(0L).endsWithConstant()) {
                        handleOperatorKey(R.id.op_mul)
                    }
                }
                // lastWasDigit stays true across the single key R.id.dec_point that follows a digit,
                // so an exponent after it is still recognized.
                lastWasDigit = isDigit || (lastWasDigit && k == R.id.dec_point)
            }
            // The character maps to a key. Explicit input goes through addExplicitKey so that
            // key's trailing-operator rule applies, and pasted input goes straight to
            // handleOperatorKey.
            if (k != -1) {
                lastClickedView = binding?.root?.findViewById(k)
                if (explicit) {
                    addExplicitKey(k)
                } else {
                    handleOperatorKey(k)
                }
                // A surrogate here starts a two-char pair that keyForChar treated as one
                // character, so both chars are skipped.
                if (Character.isSurrogate(c)) {
                    current += 2
                } else {
                    current++
                }
            } else {
                // functionKeyAt looks for a function name starting at current. -1 means nothing
                // matched, so the rest of the text is kept as pending and the loop ends early.
                val f = CalculatorUtils.functionKeyAt(moreChars, current)
                if (f == -1) {
                    // Keep the rest as unprocessed text
                    mUnprocessedChars = moreChars.substring(current)
                    refreshDisplay()
                    updateToolbar()
                    return
                }
                lastClickedView = binding?.root?.findViewById(f)
                if (explicit) {
                    addExplicitKey(f)
                } else {
                    handleOperatorKey(f)
                }
                // This one function key is always followed by a second fixed key.
                if (f == R.id.op_sqrt) {
                    handleOperatorKey(R.id.lparen)
                }
                // Parsing resumes just past the next '(' at or after current, so the function's
                // name is consumed as a whole.
                current = moreChars.indexOf('(', current) + 1
            }
        }
        // Every character was consumed, so no pending text remains.
        mUnprocessedChars = null
        refreshDisplay()
        updateToolbar()
    }

    /**
     * Cancels only an evaluation that is in flight and returns true when it did, which lets
     * deleteLast treat that press as the cancel. quiet is passed through to cancelEvaluation.
     */
    private fun setCurrentAnimator(quiet: Boolean): Boolean {
        if (state == CalculatorState.EVALUATE) {
            mEvaluator.cancelEvaluation(0L, quiet)
            return true
        }
        return false
    }

    /**
     * A shown result or error is discarded, and the evaluator cleared, before copied or pasted
     * content is inserted.
     */
    private fun resetIfFinished() {
        if (state == CalculatorState.ERROR || state == CalculatorState.RESULT) {
            setState(CalculatorState.INPUT)
            mEvaluator.clear()
        }
    }

    // ── Offer password recovery after repeated wrong passwords ──────
    private fun maybeShowRateDialog() {
        // Counts wrong 4-digit passwords inside a 10-minute (600000 ms) window measured from the
        // first error. Once the count reaches getErrorPasswordDialogCount, ForgotPasswordDialog
        // opens if a password is stored. Example with threshold 3: errors at minutes 0, 2 and 4
        // give counts 1, 2 and 3, and the third shows the dialog. An error at minute 11 would
        // restart the count at 1 instead.
        val pref = GuidePreferences.getInstance()

        val lastTime = pref.getLastPasswordErrorTime() // 之前存的最后一次错误时间

        if (System.currentTimeMillis() - lastTime > 10 * 60 * 1000L) {
            pref.setPasswordErrorCount(1)
            pref.setLastPasswordErrorTime(System.currentTimeMillis())
            return
        }

        // The stored time is not moved here, so the window stays anchored to the first error.
        pref.setPasswordErrorCount(pref.getPasswordErrorCount() + 1)

        if (pref.getPasswordErrorCount() >= pref.getShowErrorPasswordDialogCount()) {
            val password = viewModel.getPassword()
            if (password != null) {
                CalculatorEventTracker().trackForgetPromptView()
                // Zeroing the time makes the next error start a new count at 1 instead of
                // reopening the dialog at once.
                pref.setLastPasswordErrorTime(0L)
                val dialog = ForgotPasswordDialog(requireContext(), password)
                dialog.show()
            }
        }
    }

    /**
     * Live evaluation runs only in INPUT and only when the evaluator reports the expression as
     * live. Output goes to the result view.
     */
    private fun startLiveEvaluation() {
        val result = binding?.display?.result ?: return
        if (state == CalculatorState.INPUT && mEvaluator.getCache(0L).isLive()) {
            mEvaluator.startEvaluation(0L, this, result)
        }
    }

    /**
     * Checks whether the input contains any of these string resources as a substring. A hit in the
     * first list sends two events and stops. Otherwise a hit in the second list sends one event. A
     * string that matches nothing sends nothing.
     */
    private fun trackSpecialInput(strInput: String) {
        val specialInputRes = listOf(
            2131952143, 2131953160, 2131952142, 2131953158, 2131953155,
            2131952623, 2131952619, 2131952624, 2131952617, 2131952616,
            2131952618, 2131952621, 2131952622, 2131952495, 2131953861
        )
        val calc4 = listOf(
            2131953156, 2131953154, 2131953153, 2131953161, 2131952981,
            2131953696, 2131953157
        )
        for (resId in specialInputRes) {
            if (strInput.contains(getString(resId))) {
                CalculatorEventTracker().trackSciUse()
                CalculatorEventTracker().trackGuideDismiss()
                return
            }
        }
        for (resId in calc4) {
            if (strInput.contains(getString(resId))) {
                CalculatorEventTracker().trackGuideDismiss()
                break
            }
        }
    }

    /**
     * Returns null when the child manager is destroyed or the tagged fragment is being removed.
     * Anything stored under this tag is cast to HistoryFragment.
     */
    private fun findHistoryFragment(): HistoryFragment? {
        val fm = childFragmentManager
        if (fm.isDestroyed) return null
        val fragment = fm.findFragmentByTag("HistoryFragment")
        return if (fragment != null && !fragment.isRemoving) fragment as HistoryFragment else null
    }

    /**
     * True only when unmatched text is pending. An expression held by the evaluator does not
     * count.
     */
    private fun hasFormula(): Boolean {
        return !mUnprocessedChars.isNullOrEmpty()
    }

    /**
     * A key pressed in ERROR returns to INPUT. In RESULT, handleResultInput keeps or clears the
     * result first. Only after that does the key reach the evaluator.
     */
    private fun handleOperatorKey(keyOp: Int) {
        if (state == CalculatorState.ERROR) {
            setState(CalculatorState.INPUT)
        } else if (state == CalculatorState.RESULT) {
            handleResultInput(keyOp)
        }
        mEvaluator.processKey(keyOp)
    }

    private fun addExplicitKey(keyOp: Int) {
        // For this key in INPUT, any trailing operator is removed from the expression before the
        // key is processed.
        if (state == CalculatorState.INPUT && keyOp == R.id.op_sub) {
            mEvaluator.getCache(0L).removeTrailingOperator()
        }
        handleOperatorKey(keyOp)
    }

    /**
     * Maps a saved state to the state to resume in: RESULT becomes INIT_FOR_RESULT, ERROR becomes
     * INIT, and EVALUATE and INPUT stay the same. ANIMATE throws. onSaveInstanceState cancels the
     * animator first, and its end listener moves ANIMATE to RESULT.
     */
    private fun restoreState(savedState: CalculatorState): CalculatorState {
        return when (savedState) {
            CalculatorState.RESULT, CalculatorState.INIT_FOR_RESULT -> CalculatorState.INIT_FOR_RESULT
            CalculatorState.ERROR, CalculatorState.INIT -> CalculatorState.INIT
            CalculatorState.EVALUATE, CalculatorState.INPUT -> savedState
            else -> throw AssertionError("Impossible saved state")
        }
    }

    // ── Widget click dispatcher for keys and modes ───────────
    private fun handleButtonClick(v: View) {
        // Records the view and cancels a live evaluation through prepareInput, then dispatches on
        // the view id.
        lastClickedView = v
        isFormulaReady()
        prepareInput()
        val buttonId = v.id
        when (buttonId) {
            // Returns early, because clearAll already updates the toolbar.
            R.id.clrBg -> {
                clearAll()
                return
            }
            R.id.delBg -> deleteLast()
            // This id submits the formula through verifyPassword, which either unlocks or
            // evaluates.
            R.id.eqBg -> verifyPassword()
            // Flips toggleInv's selection and swaps the normal and inverse function buttons. A
            // result on screen is redrawn afterwards.
            R.id.toggle_inv -> {
                val inverse = binding?.buttons?.toggleInv?.isSelected == false
                binding?.buttons?.toggleInv?.isSelected = inverse
                updateDisplayMode(inverse)
                if (state == CalculatorState.RESULT) {
                    binding?.display?.result?.refreshResult()
                }
            }
            // Reads the evaluator's degree flag and passes its negation to setInverse. A ready
            // result is first kept as the expression. The display then returns to INPUT with a
            // cleared result and re-runs live evaluation unless text is pending. Returns early,
            // skipping updateToolbar.
            R.id.toggle_mode -> {
                setCurrentAnimator(false)
                val toDegrees = !mEvaluator.isDegreeMode(0L)
                if (state == CalculatorState.RESULT && mEvaluator.getCache(0L).isFormulaReady()) {
                    mEvaluator.setResult(mEvaluator.getResultIndex())
                    updateDisplayText()
                }
                mEvaluator.setInverse(toDegrees)
                updateModeLabels(toDegrees)
                showOrHideToolbar()
                setState(CalculatorState.INPUT)
                binding?.display?.result?.clearResult()
                if (!hasFormula()) {
                    startLiveEvaluation()
                }
                return
            }
            else -> {
                // While text is pending, the button's string is appended as explicit text so it
                // joins that text. Otherwise the view id is converted to a key code.
                setCurrentAnimator(false)
                if (hasFormula()) {
                    val strInput = CalculatorUtils.toString(requireContext(), buttonId)
                    insertText(strInput, true)
                } else {
                    // 将运算符视图 ID 映射为操作符键码
                    val operatorKey = when (buttonId) {
                        R.id.addBg -> R.id.op_add
                        R.id.divBg -> R.id.op_div
                        R.id.lparenBg -> R.id.lparen
                        R.id.mulBg -> R.id.op_mul
                        R.id.pctBg -> R.id.op_pct
                        R.id.rparenBg -> R.id.rparen
                        R.id.subBg -> R.id.op_sub
                        else -> buttonId
                    }
                    // Ids not listed in the mapping are passed on unchanged as key codes.
                    addExplicitKey(operatorKey)
                    refreshDisplay()
                }
            }
        }
        // Every branch that did not return refreshes the toolbar.
        updateToolbar()
    }

    // ── Close the history panel ────
    private fun closeHistory() {
        // Does nothing once the fragment is detached.
        if (!isAdded) return
        val fm = childFragmentManager
        var popFailed = true

        try {
            // Popping while state is saved is not allowed, and popBackStackImmediate can throw
            // IllegalStateException. Either case falls back to removing the fragment with
            // commitAllowingStateLoss.
            if (!fm.isStateSaved) {
                fm.popBackStackImmediate("HistoryFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                popFailed = false
            }
        } catch (e: IllegalStateException) {
            // Falls back to removing the fragment below
        }

        if (popFailed) {
            fm.findFragmentByTag("HistoryFragment")?.let {
                fm.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }

        // Makes the calculator visible to accessibility again, undoing showHistory, and shows the display the history
        // page faded while open (the page leaves the drag listeners before the frame has slid closed).
        binding?.llCalculator?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        binding?.display?.root?.alpha = 1f
    }

    /**
     * The label shows the current mode, while the toggle button shows the other mode in upper
     * case. Locale.ROOT keeps that case mapping the same in every locale.
     */
    private fun updateModeLabels(degreeMode: Boolean) {
        val binding = binding ?: return
        if (degreeMode) {
            binding.display.mode.setText(2131953435)
            binding.display.mode.contentDescription = getString(2131952237)
            binding.buttons.toggleMode.text = getString(2131953436).uppercase(Locale.ROOT)
            binding.buttons.toggleMode.contentDescription = getString(2131952253)
        } else {
            binding.display.mode.setText(2131953436)
            binding.display.mode.contentDescription = getString(2131952238)
            binding.buttons.toggleMode.text = getString(2131953435).uppercase(Locale.ROOT)
            binding.buttons.toggleMode.contentDescription = getString(2131952252)
        }
    }

    /**
     * Moves the result onto the formula line. scale is the formula's measured width of the result
     * text over the result's size: a 48px result measured at 24px gives 0.5. The pivot sits at the
     * bottom-right inside the padding, so shrinking is anchored there.
     */
    private fun animateResult(animate: Boolean, resultState: Boolean) {
        val dm = binding?.display ?: return
        val desiredSize = dm.formula.minimumTextSize
        val textSize =
            if (!dm.result.isEmptyResult()) dm.formula.measureText(dm.result.text.toString()) else desiredSize
        val scale = textSize / dm.result.textSize
        dm.result.pivotX = (dm.result.width - dm.result.paddingRight).toFloat()
        dm.result.pivotY = (dm.result.height - dm.result.paddingBottom).toFloat()
        // Aligns the result's bottom with the formula container's bottom, corrected for the
        // padding difference. With container bottom 200, result bottom 320 and paddings 10 and 4,
        // this gives 200-320-6 = -126, so the result moves up 126px.
        val translateResultY =
            dm.formulaContainer.bottom - dm.result.bottom - (dm.formula.paddingBottom - dm.result.paddingBottom)
        // The formula slides up by its container's full bottom offset, out of view.
        val translateFormulaY: Float = -dm.formulaContainer.bottom.toFloat()
        val originalColor = dm.formula.currentTextColor

        // Coming from a result state calls onResultAnimate. Otherwise the cache is marked fresh.
        if (resultState) {
            mEvaluator.onResultAnimate()
        } else {
            mEvaluator.setFreshCache(0L, true)
        }

        // The animation runs only when onEvaluationFinished came from EVALUATE. State is ANIMATE
        // until the end listener sets RESULT and clears currentAnimator.
        if (animate) {
            dm.result.announceForAccessibility(resources.getString(2131952222))
            dm.result.announceForAccessibility(dm.result.text)
            setState(CalculatorState.ANIMATE)
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofPropertyValuesHolder(
                        dm.result,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, scale),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateResultY.toFloat())
                    ),
                    ObjectAnimator.ofArgb(dm.result, textColorProperty, originalColor),
                    ObjectAnimator.ofFloat(dm.formulaContainer, View.TRANSLATION_Y, translateFormulaY)
                )
                duration =
                    resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        setState(CalculatorState.RESULT)
                        currentAnimator = null
                    }
                })
                currentAnimator = this
                start()
            }
        } else {
            // The non-animated path applies the end values directly, so a restored result looks
            // the same as an animated one.
            dm.result.apply {
                scaleX = scale
                scaleY = scale
                translationY = translateResultY.toFloat()
                setTextColor(originalColor)
            }
            dm.formulaContainer.translationY = translateFormulaY
            setState(CalculatorState.RESULT)
        }
    }

    // ── Animate the keypad style switch ───────────────────────
    private fun animateInverseToggle() {
        // The style manager builds the keypad animation. Its callback clears currentAnimator and
        // sets the style button icon from the expanded flag. When it returns null, nothing is
        // started.
        val buttons = binding?.buttons ?: return
        val animator = buttons.styleManager.toggleAnimation(buttons) { _, expanded ->
            currentAnimator = null
            if (expanded) {
                binding?.display?.change?.setImageResource(2131231535)
            } else {
                binding?.display?.change?.setImageResource(2131231536)
            }
        }
        currentAnimator = animator
        animator?.start()
    }

    /**
     * The popup is built once and reused, and it is always shown at the display's target view.
     */
    private fun showDisplayMenu(dm: CalFragmentCalculator4Binding, anchor: View) {
        CalculatorEventTracker().trackCalculatorMenuClick()
        val ac = activity ?: return

        if (moreMenu == null) {
            moreMenu = MoreMenuPopup(ac, null, dm.display.target)
        }
        moreMenu?.show(dm.display.target)
    }

    private fun onHistoryButtonClicked(anchor: View) {
        showHistory()
    }

    /**
     * Removes grouping separators from the formula, so "1,234" becomes "1234". The text is then
     * compared in order with the stored password, the reset password and a fixed built-in code. A
     * numeric non-match counts as a wrong password and is never evaluated. Non-numeric text such
     * as "12+3", or any text when no password is stored, goes on to evaluation.
     */
    private fun verifyPassword() {
        val dm = binding ?: return
        val comma = CalculatorUtils.toDigits(",")
        val realHd = dm.display.formula.text.toString().replace(comma, "")
        val appInfo = viewModel.getPassword()
        if (appInfo != null) {
            // Unlock: clearAll wipes the entered code from the display before the launcher opens,
            // provided the host is SplashActivity.
            if (realHd == appInfo.password) {
                viewModel.getTracker().trackResetFromVelreVel()
                viewModel.getTracker().updateFirstOpenCount()
                clearAll()
                (requireActivity() as? SplashActivity)?.launchHomeAndFinish()
                return
            }
            // The reset code sets the reset flag, shows a fragment in the background, and records
            // "email" as the reset source.
            if (realHd == viewModel.getResetPassword()) {
                clearAll()
                viewModel.setResetFlag(true)
                viewModel.setVerified(true)
                viewModel.setPendingCheck(true)
                (requireActivity() as? SplashActivity)?.showStartFragment()
                CalculatorPrefs2().setResetPwdFrom("email")
                Analytics.trackEvent("calculator_pwd_reset_temporary_pwd_enter")
                return
            }
            if (realHd == "11223344") {
                clearAll()
                RetrievePasswordActivity.start(requireContext())
                return
            }
            // Only 4-character numeric input counts toward the recovery dialog, but every numeric
            // miss logs its length. The return keeps wrong passwords from being shown as results.
            if (isNumeric(realHd)) {
                if (realHd.length == 4) {
                    Analytics.trackEvent("app_password_error")
                    maybeShowRateDialog()
                }
                Analytics.trackEvent(
                    "app_password_error_length",
                    mapOf("length" to realHd.length.toString())
                )
                return
            }
        }

        // Evaluation starts only from INPUT. With pending text, state is set to EVALUATE first, so
        // onEvaluationError takes its error branch and shows a fixed message. Otherwise a live
        // expression is evaluated into the result view.
        if (state == CalculatorState.INPUT) {
            if (hasFormula()) {
                trackSpecialInput(realHd)
                setState(CalculatorState.EVALUATE)
                onEvaluationError(0L, 2131952437)
            } else if (mEvaluator.getCache(0L).isLive()) {
                trackSpecialInput(realHd)
                setState(CalculatorState.EVALUATE)
                mEvaluator.evaluate(0L, this, dm.display.result)
            }
        }
    }

    /**
     * Tells showHistory whether it may go ahead. INIT gives false. EVALUATE is cancelled, returns
     * to INPUT and gives true. ANIMATE is ended, and its listener moves it to RESULT, but the call
     * gives false. Every other state gives true.
     */
    private fun handleBackState(): Boolean {
        when (state) {
            CalculatorState.INIT -> return false
            CalculatorState.EVALUATE -> {
                setCurrentAnimator(true)
                setState(CalculatorState.INPUT)
                return true
            }
            CalculatorState.ANIMATE -> {
                currentAnimator?.end()
                return false
            }
            else -> return true
        }
    }

    /**
     * Redraws the formula and enters INPUT, which resets the result view when the state changes.
     * Pending text drops the evaluator cache; otherwise a live evaluation starts.
     */
    private fun refreshDisplay() {
        updateDisplayText()
        setState(CalculatorState.INPUT)
        binding?.display?.result?.clearResult()
        if (hasFormula()) {
            mEvaluator.clearCache()
        } else {
            startLiveEvaluation()
        }
    }

    // ── Show the expression plus any unprocessed characters ────
    private fun updateDisplayText() {
        // Builds the expression's spannable, then appends pending text in red. An empty formula
        // gets a spoken description for accessibility.
        val ctx = context ?: return
        val builder: SpannableStringBuilder = mEvaluator.getCache(0L).toSpannable(ctx)
        mUnprocessedChars?.let { builder.append(it, errorColorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding?.display?.formula?.setFormula(builder)
        binding?.display?.formula?.contentDescription =
            if (TextUtils.isEmpty(builder)) getString(2131952223) else null
    }

    private fun prepareInput() {
        // Only INPUT has a live evaluation to cancel. It is cancelled quietly before new input
        // changes the expression.
        if (state == CalculatorState.INPUT) {
            mEvaluator.cancelEvaluation(0L, true)
        }
    }

    // ── Sync UI after resuming or restoring ─────────
    private fun refreshUi() {
        // Mode labels follow the evaluator's stored flag. The formula text is not redrawn in
        // result states. INPUT starts live animation mode 1. Other states are first mapped by
        // restoreState, then mode 2 starts with this fragment as listener.
        updateModeLabels(mEvaluator.isDegreeMode(0L))
        if (state != CalculatorState.RESULT && state != CalculatorState.INIT_FOR_RESULT) {
            updateDisplayText()
        }
        if (state == CalculatorState.INPUT) {
            binding?.display?.result?.startLiveAnimation(1, this)
        } else {
            setState(restoreState(state))
            binding?.display?.result?.startLiveAnimation(2, this)
        }
    }

    private fun restoreInstanceState(bundle: Bundle) {
        // The state is stored by ordinal, so the enum order must match between save and restore.
        // It goes through setState, so the view side effects run.
        setState(CalculatorState.values()[bundle.getInt(DISPLAY_STATE_KEY, CalculatorState.INPUT.ordinal)])
        bundle.getCharSequence(UNPROCESSED_CHARS_KEY)?.let { mUnprocessedChars = it.toString() }
        val evalState = bundle.getByteArray(EVAL_STATE_KEY)
        if (evalState != null) {
            try {
                // Any failure while reading the evaluator falls back to INPUT with a cleared
                // expression. That assignment bypasses setState, and refreshUi redraws afterwards.
                ObjectInputStream(ByteArrayInputStream(evalState)).use { mEvaluator.restoreInstance(it) }
            } catch (e: Throwable) {
                // Unreadable saved state: start over with an empty expression
                state = CalculatorState.INPUT
                mEvaluator.clear()
            }
        }
        // The toolbar flag defaults to true when the key is missing.
        if (bundle.getBoolean(SHOW_TOOLBAR_KEY, true)) {
            showOrHideToolbar()
        } else {
            binding?.display?.root?.clearState()
        }
        updateDisplayMode(bundle.getBoolean(INVERSE_MODE_KEY))
    }

    /**
     * Does nothing when the state is unchanged, so side effects run only on real transitions.
     * Entering INPUT resets the result view's text and transforms. RESULT shows the clear button
     * in place of delete.
     */
    private fun setState(newState: CalculatorState) {
        if (state != newState) {
            if (newState == CalculatorState.INPUT) {
                binding?.display?.result?.startLiveAnimation(0, null)
                clearDisplayFields()
            }
            state = newState
            if (newState == CalculatorState.RESULT) {
                binding?.buttons?.delBg?.visibility = View.GONE
                binding?.buttons?.clrBg?.visibility = View.VISIBLE
            } else {
                binding?.buttons?.delBg?.visibility = View.VISIBLE
                binding?.buttons?.clrBg?.visibility = View.GONE
            }
            // Without a context, the button visibility is still updated but colors are not. ERROR
            // colors both views. RESULT keeps the color animateResult gave it. Every other state
            // gets the default colors.
            val ctx = context ?: return
            if (state == CalculatorState.ERROR) {
                val errorColor = ContextCompat.getColor(ctx, 2131099890)
                binding?.display?.formula?.setTextColor(errorColor)
                binding?.display?.result?.setTextColor(errorColor)
            } else if (state != CalculatorState.RESULT) {
                binding?.display?.formula?.setTextColor(ContextCompat.getColor(ctx, 2131100014))
                binding?.display?.result?.setTextColor(ContextCompat.getColor(ctx, 2131100016))
            }
        }
    }

    private fun showOrHideToolbar() {
        // The toolbar can show only in INPUT when the evaluator asks for it. showToolbar receives
        // the negation of that flag.
        val showToolbar = state == CalculatorState.INPUT && mEvaluator.shouldShowModeToolbar()
        binding?.display?.root?.showToolbar(!showToolbar)
    }

    private fun showHistory() {
        // Does nothing when a history fragment is already present.
        if (findHistoryFragment() != null) return
        val fm = childFragmentManager
        // The transaction runs only when state is not saved and handleBackState allows it. The
        // back-stack name matches the one closeHistory pops, and the calculator is hidden from
        // accessibility while history is open. Otherwise the drag layout is closed.
        if (!fm.isStateSaved && handleBackState()) {
            isFormulaReady()
            val fragment = HistoryFragment()
            fm.beginTransaction().replace(R.id.history_frame, fragment, "HistoryFragment").setTransition(0)
                .addToBackStack("HistoryFragment").commitAllowingStateLoss()
            binding?.llCalculator?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            return
        }
        binding?.dragLayout?.close()
    }

    /**
     * A long press on the delete view clears everything. Other views are not consumed.
     */
    private fun onDeleteLongPress(view: View): Boolean {
        lastClickedView = view
        if (view.id == R.id.delBg) {
            clearAll()
            return true
        }
        return false
    }

    private fun updateToolbar() {
        // Shows the toolbar under the same condition as showOrHideToolbar, and otherwise clears
        // the display's toolbar state.
        val showToolbar = state == CalculatorState.INPUT && mEvaluator.shouldShowModeToolbar()
        if (showToolbar) {
            binding?.display?.root?.showToolbar(false)
        } else {
            binding?.display?.root?.clearState()
        }
    }

    private fun isFormulaReady(): Boolean {
        // True when either the result view or the formula view reports itself ready.
        return binding?.display?.result?.isReady() == true || binding?.display?.formula?.isFormulaAvailable() == true
    }

    /**
     * An operator keeps the result as the start of a new expression, so "+" after a result of 5
     * continues from 5. Any other key, digits included, announces a clear and empties the
     * evaluator. The state always ends in INPUT.
     */
    private fun handleResultInput(keyCode: Int) {
        if (!CalculatorUtils.isOperator(keyCode)) {
            announceClear()
            mEvaluator.clear()
        } else {
            mEvaluator.setResult(mEvaluator.getResultIndex())
        }
        setState(CalculatorState.INPUT)
    }

    private fun deleteLast() {
        // When an evaluation was running, the press only cancels it.
        if (setCurrentAnimator(false)) return
        setState(CalculatorState.INPUT)
        // Pending text loses its last character first. The evaluator's expression is touched only
        // after that text is gone, so "ab" becomes "a", then empty, and the next delete reaches
        // the evaluator.
        if (hasFormula()) {
            mUnprocessedChars?.let { mUnprocessedChars = it.substring(0, it.length - 1) }
        } else {
            mEvaluator.deleteLast()
        }
        if (mEvaluator.getCache(0L).isEmpty() && !hasFormula()) {
            announceClear()
        }
        refreshDisplay()
    }

    private fun updateDisplayMode(isInverse: Boolean) {
        // Sets the toggle's selection and description, then shows one button array and hides the
        // other.
        val dm = binding?.buttons ?: return
        dm.toggleInv.isSelected = isInverse

        if (isInverse) {
            dm.toggleInv.contentDescription = getString(2131952235)
            for (button in mInvertibleButtons) {
                button.visibility = View.GONE
            }
            for (button in mInverseButtons) {
                button.visibility = View.VISIBLE
            }
        } else {
            dm.toggleInv.contentDescription = getString(2131952234)
            for (button in mInvertibleButtons) {
                button.visibility = View.VISIBLE
            }
            for (button in mInverseButtons) {
                button.visibility = View.GONE
            }
        }
    }

    /**
     * Undoes animateResult's scale and translation so the next result starts from the normal
     * layout.
     */
    private fun clearDisplayFields() {
        binding?.display?.let {
            it.result.text = ""
            it.result.scaleX = 1f
            it.result.scaleY = 1f
            it.result.translationX = 0f
            it.result.translationY = 0f
            it.formulaContainer.translationY = 0f
            it.formula.requestFocus()
        }
    }

    override fun isDeleteDisabled(): Boolean = false

    /**
     * Returns 0 when the view is gone.
     */
    override fun getFormulaHeight(): Int = binding?.display?.root?.measuredHeight ?: 0

    override fun getFormula(): CalculatorFormula? = binding?.display?.formula

    /**
     * Forwarded so the result view shows the evaluator's current entry.
     */
    override fun onResultIndexChanged(resultIndex: Long) {
        binding?.display?.result?.setResultIndex(resultIndex)
    }

    override fun getFormulaContainer(): View? = binding?.display?.toolbar

    override fun onOverlayChanged(showing: Boolean) {}

    /**
     * INIT_FOR_RESULT counts as a result state, so a restored result behaves like one that was
     * just computed.
     */
    override fun isResultState(): Boolean {
        return state == CalculatorState.INIT_FOR_RESULT || state == CalculatorState.RESULT
    }

    // ── Result was cancelled ────
    override fun onResultCleared(resultIndex: Long) {
        // Returns to INPUT before clearing that index, so setState's reset runs first.
        setState(CalculatorState.INPUT)
        binding?.display?.result?.clearResultAt(resultIndex)
    }

    // ── Evaluation finished: show the value ──────────
    override fun onEvaluationFinished(
        resultIndex: Long,
        equalId: Int,
        convId: Int,
        unitId: Int,
        source: String?
    ) {
        // Only result index 0 is used here. Any other index throws.
        if (resultIndex != 0L) throw AssertionError("Unexpected evaluation result index\n")

        binding?.display?.result?.onFinished(resultIndex, equalId, convId, unitId, source)
        val prevState = state
        // Live evaluations finish in INPUT and stay where they are. Results from EVALUATE animate,
        // and restored result states jump straight to the final layout.
        if (prevState != CalculatorState.INPUT) {
            animateResult(
                prevState == CalculatorState.EVALUATE,
                prevState == CalculatorState.INIT_FOR_RESULT || prevState == CalculatorState.RESULT
            )
        }
    }

    override fun onMenuPrepared(menu: Menu) {
        isFormulaReady()
    }

    override fun onTextSizeChanged(textSize: Float) {}

    override fun onEvaluationError(resultIndex: Long, sourceId: Int) {
        // As with results, only index 0 is accepted.
        if (resultIndex != 0L) throw AssertionError("Unexpected error source")

        // An error shows in red only for explicit or restored evaluations. During live evaluation
        // in INPUT, the result is just cleared.
        when (state) {
            CalculatorState.INIT_FOR_RESULT, CalculatorState.ERROR, CalculatorState.INIT, CalculatorState.EVALUATE -> {
                setState(CalculatorState.ERROR)
                binding?.display?.result?.onError(resultIndex, sourceId)
            }
            else -> binding?.display?.result?.clearResult()
        }
    }

    /**
     * Runs only in INPUT. The view starts at the size ratio and an offset toward its bottom-end,
     * then animates to scale 1 and offset 0. With sizes 60 and 40, ratio is 1.5 and remainder
     * -0.5, and with width 400 and paddingEnd 20, translationX starts at -90.
     */
    override fun animateTextSize(textView: TextView, textSize: Float) {
        if (state != CalculatorState.INPUT) return

        val ratio = textSize / textView.textSize
        val remainder = 1f - ratio
        val translationX = (textView.width / 2f - textView.paddingEnd) * remainder
        val translationY = remainder * (textView.height / 2f - textView.paddingBottom)
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(textView, View.SCALE_X, ratio, 1f),
                ObjectAnimator.ofFloat(textView, View.SCALE_Y, ratio, 1f),
                ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, translationX, 0f),
                ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, translationY, 0f)
            )
            duration =
                resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    // ── On touch down, let an open history panel handle it ───────
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // On a touch down while the drag layout is open with history present, history's handleBack
        // decides the result. Every other touch returns false.
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            isFormulaReady()
            val h = findHistoryFragment()
            if (binding?.dragLayout?.isOpen() == true && h != null) {
                return h.handleBack()
            }
        }
        return false
    }

    override fun getResult(): CalculatorResult? = binding?.display?.result

    override fun isShowCurrent(): Boolean = false

    override fun isShowClear(): Boolean = true

    // Clearing from the history page empties the history and closes the page.
    override fun getClearHistoryListener(): ConfirmListener = ConfirmListener {
        mEvaluator.clearAllCache()
        closeHistory()
    }

    override fun getFormulaView(): CalculatorFormula? = binding?.display?.formula

    override fun getDisplayView(): View? = binding?.display?.root

    // ── Clear expression and formula text ───────────────────────
    fun resetCalculator() {
        mUnprocessedChars = null
        binding?.display?.result?.clearResult()
        mEvaluator.clear()
        setState(CalculatorState.INPUT)
        updateDisplayText()
    }

    // ── Dialog button dispatcher for reset/clear ─────────────
    override fun onDialogClick(dialog: CalculatorDialog) {
        // The "clear" tag wipes every cache, resets and clears the formula, then runs
        // onBackPressed. The CALCULATE tag resets the evaluator. Unknown tags are only logged. The
        // dialog is dismissed in every case.
        when {
            "clear" == dialog.dialogTag -> {
                mEvaluator.clearAllCache()
                resetCalculator()
                evaluatorCallbacks.onEvaluatorReset()
                onBackPressed()
            }
            CalculatorEvaluator.CALCULATE == dialog.dialogTag -> mEvaluator.reset()
            else -> Log.e(LOG_TAG, "Unknown AlertDialogFragment click:" + dialog.dialogTag)
        }

        dialog.dismiss()
    }

    override fun onHistoryClosed() {
        // Clears the toolbar state, then calls showHistory.
        binding?.display?.root?.clearState()
        showHistory()
    }

    override fun hitTest(view: View, x: Int, y: Int): Boolean {
        // Starts a drag only when one is already running or the touch is over the history frame
        // that showHistory fills.
        val frame = binding?.historyFrame ?: return false
        return binding?.dragLayout?.isDragging() == true ||
                binding?.dragLayout?.hitTestChild(frame, x, y) == true
    }

    override fun getReservedHeight(): Int = getFormulaHeight()

    override fun onDrag(fraction: Float) {}

    // The history page is added as soon as the frame starts to open.
    override fun onOpening() {
        showHistory()
    }

    override fun onStateRestored(open: Boolean) {
        if (open) showHistory()
    }

    override fun getCallbacks(): CalculatorDialog.OnButtonClickListener = this

    // ── Stop in-progress animations ─────────────────
    override fun cancelAnimation() {
        // end() jumps to the final values and fires the end listeners, so result state and
        // currentAnimator are settled.
        currentAnimator?.end()
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        // For the tagged action mode, scrolls to the formula's right edge so the end of the
        // expression stays visible.
        if (mode?.tag == "ACTION_MODE") {
            val formula = binding?.display?.formula ?: return
            binding?.display?.formulaContainer?.scrollTo(formula.right, 0)
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only when the formula is not ready. An open history that declines
        // handleBack is closed first. Otherwise the keypad style is reverted, either when a scaled
        // keypad is below 1.25 (for example 1.0) or when another style manager is not on its
        // default.
        if (!isFormulaReady()) {
            val binding = binding
            if (binding != null) {
                val historyFragment = findHistoryFragment()
                if (binding.dragLayout.isOpen() && historyFragment != null && !historyFragment.handleBack()) {
                    closeHistory()
                    return true
                }
                if (binding.buttons.styleManager is CalculatorButtonStyle2) {
                    if (binding.buttons.scaleX < 1.25f) {
                        animateInverseToggle()
                        return true
                    }
                } else if (!binding.buttons.styleManager.isDefaultStyle()) {
                    animateInverseToggle()
                    return true
                }
            }
        }
        return false
    }

    override fun onClose() {
        // Closing from the drag layout has the same effect as closing history by back.
        closeHistory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both button arrays are built here, before onViewCreated restores the mode that
        // updateDisplayMode reads.
        val binding = CalFragmentCalculator4Binding.inflate(inflater, container, false)
        mInvertibleButtons = arrayOf(
            binding.buttons.funSin, binding.buttons.funCos, binding.buttons.funTan,
            binding.buttons.funLn, binding.buttons.funLog, binding.buttons.opSqrt
        )
        mInverseButtons = arrayOf(
            binding.buttons.funArcsin, binding.buttons.funArccos, binding.buttons.funArctan,
            binding.buttons.funExp, binding.buttons.fun10pow, binding.buttons.opSqr
        )
        this.binding = binding
        binding.display.display.setBackgroundResource(binding.buttons.styleManager.displayBackground)
        return binding.root
    }

    /**
     * Unregisters the callbacks so the evaluator stops calling into this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEvaluator.setCallback(null)
    }

    override fun onDestroyView() {
        // Clears the root view given to CalculatorUtils in onViewCreated, then drops the drag
        // callback and the binding.
        CalculatorUtils.setRootView(null)
        super.onDestroyView()
        binding?.dragLayout?.removeDragListener(this)
        binding = null
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Navigation and back keys are returned unhandled so the framework processes them.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE,
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> return false
        }
        // As with button clicks, a live evaluation is cancelled before the key changes the
        // expression.
        isFormulaReady()
        prepareInput()
        when (keyCode) {
            // All enter variants submit the formula through verifyPassword.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_ENTER -> {
                binding?.buttons?.eqBg
                verifyPassword()
                return true
            }
            KeyEvent.KEYCODE_CLEAR -> {
                binding?.buttons?.clrBg
                clearAll()
                return true
            }
            KeyEvent.KEYCODE_DEL -> {
                binding?.buttons?.delBg
                deleteLast()
                return true
            }
            else -> {
                setCurrentAnimator(false)
                if (event != null) {
                    // Converts the key plus modifiers to a character.
                    val raw = event.keyCharacterMap.get(keyCode, event.metaState)
                    // A dead accent key is consumed without input.
                    if ((raw and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        return true
                    }
                    // Ignorable and whitespace characters are consumed with no effect. '=' submits
                    // like enter, and anything else is inserted as explicit text.
                    if (!Character.isIdentifierIgnorable(raw) && !Character.isWhitespace(raw)) {
                        val c = raw.toChar()
                        if (c == '=') {
                            binding?.buttons?.eqBg
                            verifyPassword()
                        } else {
                            insertText(c.toString(), true)
                            refreshDisplay()
                        }
                    }
                }
                // Every key that gets this far is reported handled, even when it produced no
                // character.
                return true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the toolbar only when it is already visible.
        if (binding?.display?.root?.isToolbarVisible() == true) {
            showOrHideToolbar()
        }
        val lastTime = viewModel.getTracker().getFirstOpenCount()
        // Returning within 1.5 s (1500 ms) of the last unlock is reported to the tracker.
        if (System.currentTimeMillis() - lastTime < 1500L) {
            viewModel.getTracker().trackEnterFailure()
        }
        val dm = binding
        val group = dm?.llCalculator
        if (group != null) {
            // Keeps the calculator hidden from accessibility while the drag layout is open.
            group.importantForAccessibility =
                if (dm.dragLayout.isOpen() == true) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Evaluations and the animation are stopped before saving, so no state is captured
        // mid-flight. Cancelling ends ANIMATE in RESULT.
        mEvaluator.cancelAll(true)
        currentAnimator?.cancel()
        super.onSaveInstanceState(outState)
        outState.putInt(DISPLAY_STATE_KEY, state.ordinal)
        outState.putCharSequence(UNPROCESSED_CHARS_KEY, mUnprocessedChars)
        val byteArrayStream = ByteArrayOutputStream()
        try {
            // Writing to an in-memory stream is treated as unable to fail, so any IOException is
            // rethrown as AssertionError.
            ObjectOutputStream(byteArrayStream).use { mEvaluator.saveInstance(it) }
        } catch (e: IOException) {
            throw AssertionError("Impossible IO exception", e)
        }
        outState.putByteArray(EVAL_STATE_KEY, byteArrayStream.toByteArray())
        outState.putBoolean(INVERSE_MODE_KEY, binding?.buttons?.toggleInv?.isSelected ?: false)
        outState.putBoolean(SHOW_TOOLBAR_KEY, binding?.display?.root?.isToolbarVisible() ?: false)
        mEvaluator.persistState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The evaluator must be assigned before the listeners and the restore below use it.
        mEvaluator = CalculatorEvaluator.getInstance(context).apply { setCallback(evaluatorCallbacks) }
        binding?.apply {
            if (buttons.styleManager is CalculatorButtonStyle2) {
                // A scaled keypad gives the display full width, zero height and weight 6.
                btnContainer.layoutParams = LinearLayoutCompat.LayoutParams(-1, 0, 6.0f)
            }
            display.result.setEvaluator(mEvaluator, 0L)
            display.result.initResult()
            display.result.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The event fires once, on the first non-empty result after a fresh start.
                    if (freshInput && editable.toString().isNotEmpty()) {
                        freshInput = false
                        Analytics.trackEvent("calculator_use_new")
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            CalculatorUtils.setRootView(root)
            // Removing before adding keeps a repeated onViewCreated from registering this fragment
            // twice.
            dragLayout.removeDragListener(this@Calculator4Fragment)
            dragLayout.addDragListener(this@Calculator4Fragment)
            dragLayout.setCloseCallback(this@Calculator4Fragment)
            display.formula.setOnContextMenuClickListener(formulaMenuListener)
            display.formula.setOnDisplayMemoryOperationsListener(memoryListener)
            display.formula.setOnTextSizeChangeListener(this@Calculator4Fragment)
            display.formula.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // An emptied formula allows the next result to count as fresh use.
                    if (editable.toString().isEmpty()) {
                        freshInput = true
                    }
                    val viewTreeObserver = display.formulaContainer.viewTreeObserver
                    if (viewTreeObserver.isAlive) {
                        // The pre-draw listener is removed before being added so it is registered
                        // only once; it re-arms the scroll to the end on every formula change.
                        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                        viewTreeObserver.addOnPreDrawListener(preDrawListener)
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            buttons.delBg.setOnLongClickListener { onDeleteLongPress(it) }
            // Every direct child of the keypad goes to handleButtonClick, which dispatches on the
            // child's id.
            for (i in 0 until buttons.childCount) {
                buttons[i].setOnClickListener { handleButtonClick(it) }
            }
            display.history.setOnClickListener { onHistoryButtonClicked(it) }
            display.change.setOnClickListener { animateInverseToggle() }
            display.more.setOnClickListener { showDisplayMenu(this@apply, it) }
            display.more.visibility = View.VISIBLE
        }
        // With no saved state, the calculator starts empty in INPUT with the normal function
        // buttons.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState)
        } else {
            state = CalculatorState.INPUT
            mEvaluator.clear()
            showOrHideToolbar()
            updateDisplayMode(false)
        }
        // Runs last so labels and the result view reflect whichever state was set above.
        refreshUi()
    }
}
