package com.calculator.velrevel.calculator2.view

import android.content.Context
import android.util.AttributeSet
import com.calculator.velrevel.calculator2.utils.CalculatorEvaluator
import com.calculator.velrevel.calculator2.utils.CalculatorHistory

/**
 * The result line: the live preview while typing, the value after "=", or an error message. In a
 * history row it shows that entry's stored result.
 */
class CalculatorResult @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AlignedTextView(context, attrs, defStyleAttr) {

    private var evaluator: CalculatorEvaluator? = null
    private var index = 0L
    private var liveMode = 0
    private var expanded = false

    fun setEvaluator(evaluator: CalculatorEvaluator, index: Long) {
        this.evaluator = evaluator
        this.index = index
    }

    fun initResult() {
        text = ""
    }

    fun isEmptyResult(): Boolean = text.isNullOrEmpty()

    /** Redraws the value the evaluator holds for this index. */
    fun refreshResult() {
        evaluator?.getResultString(index)?.let { text = it }
    }

    fun clearResult() {
        text = ""
    }

    fun clearResultAt(resultIndex: Long) {
        if (resultIndex == index) clearResult()
    }

    fun setResultIndex(resultIndex: Long) {
        index = resultIndex
    }

    /** 0: idle, 1: live preview while typing, 2: restoring a shown result. */
    fun startLiveAnimation(mode: Int, listener: CalculatorEvaluator.EvaluationListener?) {
        liveMode = mode
        if (mode == 2) refreshResult()
    }

    /** True while the view shows a finished value rather than a live preview. */
    fun isReady(): Boolean = false

    fun onFinished(resultIndex: Long, equalId: Int, convId: Int, unitId: Int, source: String?) {
        text = source ?: evaluator?.getResultString(resultIndex) ?: ""
    }

    fun onError(resultIndex: Long, sourceId: Int) {
        setText(sourceId)
    }

    /** Shows the stored result of a history entry. */
    fun bind(history: CalculatorHistory, id: Long) {
        text = history.getResultText(id) ?: ""
    }

    fun isExpanded(): Boolean = expanded
}
