package core.app.common.transfer.ui.callback

import com.calculator.velrevel.transfer.ui.adapter.HistoryAdapter

/**
 * Given to a grid row's inner adapter: a long press there puts the whole history list into
 * select mode (true) or takes it out (false).
 */
class GroupToggleCallback(private val adapter: HistoryAdapter) : (Boolean) -> Unit {
    override fun invoke(selectMode: Boolean) {
        adapter.setAllSelected(selectMode)
    }
}
