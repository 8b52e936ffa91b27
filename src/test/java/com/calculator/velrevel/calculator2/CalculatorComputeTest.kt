package com.calculator.velrevel.calculator2

import android.app.Application
import android.view.Menu
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.utils.CalculatorEvaluator
import com.calculator.velrevel.calculator2.utils.CalculatorHistory
import com.calculator.velrevel.calculator2.view.CalculatorFormula
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The calculator's keys, as the keypad sends them, give the results its evaluator computes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalculatorComputeTest {
    private val listener = RecordingListener()
    private val result get() = listener.result
    private val error get() = listener.error

    private fun equals(ev: CalculatorEvaluator, vararg keys: Int): String? {
        ev.clear()
        listener.result = null
        keys.forEach { ev.processKey(it) }
        ev.evaluate(0L, listener, null)
        return result
    }

    @Test
    fun keysComputeWithPrecedencePercentSignDeleteAndClear() {
        val ev = CalculatorEvaluator.getInstance(ApplicationProvider.getApplicationContext())
        assertEquals("18", equals(ev, R.id.digit_1, R.id.digit_2, R.id.op_add, R.id.digit_3, R.id.op_mul, R.id.digit_2))
        assertEquals("0.5", equals(ev, R.id.digit_5, R.id.digit_0, R.id.op_pct))
        assertEquals("-3", equals(ev, R.id.op_sub, R.id.digit_5, R.id.op_add, R.id.digit_2))
        // A leading minus applies after the power, as with the square key: −2^2 is −4.
        assertEquals("-4", equals(ev, R.id.op_sub, R.id.digit_2, R.id.op_pow, R.id.digit_2))
        assertEquals("0.25", equals(ev, R.id.digit_1, R.id.op_div, R.id.digit_4))
        // Delete removes the last digit: 123 then delete then +1 gives 13.
        ev.clear()
        listOf(R.id.digit_1, R.id.digit_2, R.id.digit_3).forEach { ev.processKey(it) }
        ev.deleteLast()
        listOf(R.id.op_add, R.id.digit_1).forEach { ev.processKey(it) }
        ev.evaluate(0L, listener, null)
        assertEquals("13", result)
        // Clear empties the expression.
        ev.clear()
        assertEquals(true, ev.getCache(0L).isEmpty())
        // Division by zero is refused with its message.
        equals(ev, R.id.digit_7, R.id.op_div, R.id.digit_0)
        assertEquals(R.string.error_zero_divide, error)
        // Every "=" result went into the history.
        val history = CalculatorHistory.getInstance(ApplicationProvider.getApplicationContext())
        assertEquals("1÷4", history.getExpressionText(history.getCount().toInt() - 1))
    }
}

/** Keeps the last result or error the evaluator reports. */
internal class RecordingListener : CalculatorEvaluator.EvaluationListener {
    var result: String? = null
    var error = 0
    override fun onEvaluationFinished(resultIndex: Long, equalId: Int, convId: Int, unitId: Int, source: String?) {
        result = source
    }
    override fun onEvaluationError(resultIndex: Long, sourceId: Int) {
        error = sourceId
    }
    override fun onResultCleared(resultIndex: Long) {}
    override fun onResultIndexChanged(resultIndex: Long) {}
    override fun isResultState() = false
    override fun isDeleteDisabled() = false
    override fun getFormulaHeight() = 0
    override fun getFormula(): CalculatorFormula? = null
    override fun getFormulaContainer(): View? = null
    override fun onOverlayChanged(showing: Boolean) {}
    override fun onMenuPrepared(menu: Menu) {}
}
