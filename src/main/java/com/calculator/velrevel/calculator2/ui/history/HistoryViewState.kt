package com.calculator.velrevel.calculator2.ui.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.calculator2.utils.CalculatorHistory
import com.calculator.velrevel.calculator2.view.CalculatorFormula
import com.calculator.velrevel.calculator2.view.CalculatorResult

/**
 * What the history page needs of the calculator display while it slides in: the display views,
 * the history, and the list's fade with the drag offset (0 closed, 1 open).
 */
class HistoryViewState {
    private var formulaView: CalculatorFormula? = null
    private var resultView: CalculatorResult? = null
    private var displayView: View? = null
    private var headerView: View? = null
    private var history: CalculatorHistory? = null

    fun setFormulaView(view: CalculatorFormula?) { formulaView = view }
    fun setResultView(view: CalculatorResult?) { resultView = view }
    fun setDisplayView(view: View?) { displayView = view }
    fun setHeaderView(view: View?) { headerView = view }
    fun setCalculatorHistory(h: CalculatorHistory?) { history = h }

    /** The header shows once there are rows to go back from. */
    fun prepare(showCurrent: Boolean, showClear: Boolean, historyEmpty: Boolean) {
        headerView?.visibility = View.VISIBLE
    }

    fun start(showCurrent: Boolean, showClear: Boolean, historyEmpty: Boolean) {
        headerView?.alpha = 1f
    }

    fun applyDragOffset(offset: Float, list: RecyclerView?) {
        list?.alpha = offset.coerceIn(0f, 1f)
        displayView?.alpha = 1f - offset.coerceIn(0f, 1f)
    }
}
