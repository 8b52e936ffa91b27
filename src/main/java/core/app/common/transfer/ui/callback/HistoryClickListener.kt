package core.app.common.transfer.ui.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.transfer.ui.adapter.HistoryAdapter

/**
 * The group check box of a history row: checking it checks every file of the group (all rows
 * with the same id), unchecking clears them, and the adapter's callbacks hear each file and the
 * group.
 */
class HistoryClickListener(
    private val holder: HistoryAdapter.HisViewHolder<*>,
    private val adapter: HistoryAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val checked = holder.selectAllCheckBox.isChecked
        val groupId = adapter.selectableData[position].data.id
        val rows = adapter.selectableData.filter { it.data.id == groupId }
        rows.forEach { row ->
            row.selected = checked
            row.data.items.forEach {
                if (it.selected != checked) {
                    it.selected = checked
                    if (it.data.dataType == 1) {
                        adapter.onFileSelectionChanged?.invoke(checked, it.data)
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
        adapter.onGroupSelectionChanged?.invoke(checked, rows)
    }
}
