package core.app.common.transfer.ui.callback

import com.calculator.velrevel.transfer.ui.adapter.HistoryAdapter

/**
 * Given to a linear row's inner adapter: after a file of a group is checked or unchecked, the
 * group's check box (the group id is the connection time) follows whether all its files are.
 */
class FileSelectionCallback(private val adapter: HistoryAdapter) : (Long) -> Unit {
    override fun invoke(groupId: Long) {
        adapter.toggleGroupSelected(groupId)
    }
}
