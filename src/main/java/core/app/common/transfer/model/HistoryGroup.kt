package core.app.common.transfer.model

import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import core.app.common.widget.select.Selectable

/**
 * A HistoryGroupInfo as the history list shows it, each file wrapped with its selection flags.
 */
class HistoryGroup(
    val name: String,
    val id: Long,
    val showCheckBox: Boolean,
    val layoutType: Int,
    val items: MutableList<Selectable<QuickTransferFileBean>>
)
