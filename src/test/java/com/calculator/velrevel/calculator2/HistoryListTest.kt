package com.calculator.velrevel.calculator2

import android.app.Application
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.ui.history.HistoryAdapter
import com.calculator.velrevel.calculator2.utils.CalculatorEvaluator
import com.calculator.velrevel.calculator2.utils.CalculatorHistory
import galbetor.HistoryItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Past "=" calculations come back as the history page's rows, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryListTest {
    @Test
    fun historyRowsShowPastCalculationsNewestFirst() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val history = CalculatorHistory.getInstance(context)
        history.clear()
        val ev = CalculatorEvaluator.getInstance(context)
        val listener = RecordingListener()
        for (keys in listOf(listOf(R.id.digit_2, R.id.op_add, R.id.digit_2), listOf(R.id.digit_9, R.id.op_mul, R.id.digit_9))) {
            ev.clear()
            keys.forEach { ev.processKey(it) }
            ev.evaluate(0L, listener, null)
        }
        // The rows as HistoryFragment builds them when no expression is being typed.
        val rows = ArrayList<HistoryItem?>()
        repeat(history.getCount().toInt()) { rows.add(null) }
        @Suppress("UNCHECKED_CAST")
        val adapter = HistoryAdapter(rows as ArrayList<HistoryItem>)
        adapter.setCalculatorHistory(history)
        adapter.setEmpty(true)
        val parent = FrameLayout(context)
        val first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(first, 0)
        assertEquals("9×9", first.expressionText.text.toString())
        assertEquals("81", first.resultView.text.toString())
        val second = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(second, 1)
        assertEquals("2+2", second.expressionText.text.toString())
        assertEquals("4", second.resultView.text.toString())
    }
}
