package core.app.common.transfer.model

import com.calculator.velrevel.transfer.data.QuickTransferFileBean

/**
 * One row of the transfer history as loaded: the peer's name, the group id (the connection time),
 * whether it was sent (rows show a check box), the layout (11 for a grid of images) and its files.
 */
class HistoryGroupInfo(
    val name: String,
    val id: Long,
    val showCheckBox: Boolean,
    val layoutType: Int,
    val items: List<QuickTransferFileBean>
)
