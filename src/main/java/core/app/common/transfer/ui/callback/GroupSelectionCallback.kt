package core.app.common.transfer.ui.callback

import com.calculator.velrevel.transfer.ui.adapter.HistoryAdapter

/**
 * Given to a linear row's inner adapter: a long press there puts the whole history list into
 * select mode (true) or takes it out (false).
 */
class GroupSelectionCallback(private val adapter: HistoryAdapter) : (Boolean) -> Unit {
    override fun invoke(selectMode: Boolean) {
        adapter.setAllSelected(selectMode)
    }
}
