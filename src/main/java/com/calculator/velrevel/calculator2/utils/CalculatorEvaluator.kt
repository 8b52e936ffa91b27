package com.calculator.velrevel.calculator2.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.Menu
import android.view.View
import android.widget.TextView
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.view.CalculatorFormula
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Holds the expression being typed (index 0), its result, the degree/radian mode and a one-value
 * memory, and evaluates on request. Evaluation is synchronous; results and errors reach the
 * listener passed to evaluate/startEvaluation. Finished "=" results go into CalculatorHistory.
 * One instance per process, from getInstance.
 */
class CalculatorEvaluator private constructor(private val context: Context) {

    interface EvaluationListener {
        fun onEvaluationFinished(resultIndex: Long, equalId: Int, convId: Int, unitId: Int, source: String?)
        fun onEvaluationError(resultIndex: Long, sourceId: Int)
        fun onResultCleared(resultIndex: Long)
        fun onResultIndexChanged(resultIndex: Long)
        fun isResultState(): Boolean
        fun isDeleteDisabled(): Boolean
        fun getFormulaHeight(): Int
        fun getFormula(): CalculatorFormula?
        fun getFormulaContainer(): View?
        fun onOverlayChanged(showing: Boolean)
        fun onMenuPrepared(menu: Menu)
    }

    interface ErrorDialogListener {
        fun showErrorDialog(titleResId: Int, messageResId: Int, retryResId: Int, tag: String?)
        fun onEvaluatorReset()
    }

    private val expr = CalculatorExpr()
    private var result: String? = null
    private var degreeMode = false
    private var memory: String? = null
    private var pasted: String? = null
    private var callback: ErrorDialogListener? = null
    private var freshCache = true

    fun setCallback(listener: ErrorDialogListener?) {
        callback = listener
    }

    fun getCache(index: Long): CalculatorExpr = expr

    /** The result last computed for the expression, formatted for display, or null. */
    fun getResultString(index: Long): String? = result

    fun getResultIndex(): Long = 0L

    fun isDegreeMode(index: Long): Boolean = degreeMode

    fun setInverse(degrees: Boolean) {
        degreeMode = degrees
        result = null
    }

    fun shouldShowModeToolbar(): Boolean = degreeMode && expr.hasTrigFuncs()

    /** Types one key into the expression. Keys with no token are ignored. */
    fun processKey(keyId: Int) {
        val token = CalculatorUtils.tokenFor(keyId) ?: return
        if (expr.add(token)) result = null
    }

    fun deleteLast() {
        expr.deleteLast()
        result = null
    }

    fun appendExponent(chars: String, start: Int, end: Int) {
        expr.appendExponent(chars.substring(start, end))
        result = null
    }

    /** Live evaluation: a result is reported only when the expression evaluates. */
    fun startEvaluation(index: Long, listener: EvaluationListener, view: TextView?) {
        try {
            result = CalculatorExpr.format(expr.evaluate(degreeMode))
            listener.onEvaluationFinished(index, 0, 0, 0, result)
        } catch (e: CalculatorExpr.EvalException) {
            result = null
            listener.onResultCleared(index)
        }
    }

    /** The "=" evaluation: the result is shown and kept in history, or the error is reported. */
    fun evaluate(index: Long, listener: EvaluationListener, view: TextView?) {
        try {
            val value = CalculatorExpr.format(expr.evaluate(degreeMode))
            result = value
            CalculatorHistory.getInstance(context).add(expr.text(), value)
            listener.onEvaluationFinished(index, 0, 0, 0, value)
        } catch (e: CalculatorExpr.EvalException) {
            result = null
            listener.onEvaluationError(index, errorString(e.kind))
        }
    }

    @SuppressLint("ResourceType")
    private fun errorString(kind: Int): Int = when (kind) {
        CalculatorExpr.EvalException.ZERO_DIVIDE -> R.string.error_zero_divide
        CalculatorExpr.EvalException.NAN -> R.string.error_nan
        else -> R.string.error_syntax
    }

    fun cancelEvaluation(index: Long, quiet: Boolean) {}

    fun cancelAll(quiet: Boolean) {}

    /** Keeps the shown result as the start of the next expression. */
    fun setResult(index: Long) {
        val r = result ?: return
        expr.setNumber(r)
    }

    fun onResultAnimate() {
        freshCache = false
    }

    fun setFreshCache(index: Long, fresh: Boolean) {
        freshCache = fresh
    }

    fun clear() {
        expr.clear()
        result = null
    }

    /** Drops the result of the expression; the expression stays. */
    fun clearCache() {
        result = null
    }

    /** Clears the history of past calculations. */
    fun clearAllCache() {
        CalculatorHistory.getInstance(context).clear()
    }

    fun reset() {
        clear()
        callback?.onEvaluatorReset()
    }

    /** Non-zero when the memory holds a value to insert. */
    fun cacheSize(): Long = if (memory != null) 1L else 0L

    fun pasteSize(): Long = if (pasted != null) 2L else 0L

    /** Accepts a pasted URI only when it carries a number. */
    fun pasteUri(uri: Uri): Boolean {
        val s = uri.schemeSpecificPart ?: return false
        if (s.toBigDecimalOrNull() == null) return false
        pasted = s
        return true
    }

    /** Appends the memory (1) or the pasted value (2) to the expression. */
    fun insertCache(which: Long) {
        val value = (if (which == 2L) pasted else memory) ?: return
        value.forEach { c -> CalculatorUtils.tokenFor(CalculatorUtils.keyForChar(c))?.let { expr.add(it) } }
        result = null
    }

    fun persistState() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("degree_mode", degreeMode).apply()
    }

    fun saveInstance(out: ObjectOutput) {
        out.writeObject(expr)
        out.writeObject(result)
        out.writeBoolean(degreeMode)
    }

    fun restoreInstance(input: ObjectInput) {
        expr.set(input.readObject() as CalculatorExpr)
        result = input.readObject() as String?
        degreeMode = input.readBoolean()
    }

    companion object {
        /** Tag of the error dialog whose retry resets the evaluator. */
        const val CALCULATE = "calculate"
        private const val PREFS = "calculator_evaluator"

        @SuppressLint("StaticFieldLeak")
        private var instance: CalculatorEvaluator? = null

        @JvmStatic
        fun getInstance(context: Context?): CalculatorEvaluator {
            return instance ?: CalculatorEvaluator(context!!.applicationContext).also {
                it.degreeMode = it.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getBoolean("degree_mode", false)
                instance = it
            }
        }

        /**
         * The end of an exponent such as "E5" or "e-3" starting at start, or start when none
         * starts there.
         */
        @JvmStatic
        fun findExponentEnd(s: String, start: Int): Int {
            var i = start
            if (i >= s.length || (s[i] != 'E' && s[i] != 'e')) return start
            i++
            if (i < s.length && (s[i] == '+' || s[i] == '-')) i++
            val digitsStart = i
            while (i < s.length && s[i].isDigit()) i++
            return if (i == digitsStart) start else i
        }
    }
}
