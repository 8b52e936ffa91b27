/*
 * Shows a transfer history list in which each outer row wraps one Selectable<HistoryGroup> and
 * hosts its own inner RecyclerView of file entries. Consecutive rows sharing the same group id are
 * drawn as one card: the first row shows the send/receive label, nickname, date and group
 * checkbox, and the following rows show only their inner list. Selection state lives in the
 * Selectable flags of selectableData, and setAllSelected, toggleGroupSelected and isGroupSelected
 * read and change those flags. Each bind builds a new inner adapter that passes the stored
 * callbacks down and hands the adapter itself back through the toggle and selection callbacks.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferItemHistoryBinding
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.views.WrapContentGridLayoutManager
import com.calculator.velrevel.views.WrapContentLinearLayoutManager

import galbetor.dpToPxInt
import core.app.common.transfer.model.HistoryGroupInfo
import core.app.common.transfer.model.HistoryGroup
import core.app.common.transfer.ui.callback.GroupToggleCallback
import core.app.common.transfer.ui.callback.FileToggleCallback
import core.app.common.transfer.ui.callback.GroupSelectionCallback
import core.app.common.transfer.ui.callback.FileSelectionCallback
import core.app.common.transfer.ui.callback.HistoryClickListener
import galbetor.DateFormatter
import core.app.common.widget.select.Selectable

class HistoryAdapter(
    private val context: Context,
    val selectableData: MutableList<Selectable<HistoryGroup>> // 可选择的历史组数据列表
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 内部 RecyclerView padding
    private var itemPadding = 12.dpToPxInt()

    init {
        itemPadding = context.resources.getDimensionPixelSize(R.dimen.dp_12)
    }

    // 点击子项接口
    var onChildSelectionChanged: ((groupId: Int, List<Selectable<QuickTransferFileBean>>) -> Unit)? =
        null

    // 点击全选多选框接口
    var onSelectAllChanged: ((Boolean) -> Unit)? = null

    // 子item选择变化回调
    var onFileSelectionChanged: ((Boolean, QuickTransferFileBean) -> Unit)? = null

    // 文件夹选中变化回调
    var onGroupSelectionChanged: ((Boolean, List<Selectable<HistoryGroup>>) -> Unit)? = null

    // 设置全选状态
    fun setAllSelected(selected: Boolean) {
        // Sets selectMode on every group and every file. Selected flags are only cleared when
        // leaving select mode, and turning it on leaves them as they are.
        selectableData.forEach { groupInfo ->
            groupInfo.selectMode = selected
            if (!selected && groupInfo.selected) {
                groupInfo.selected = false
            }
            groupInfo.data.items.forEach {
                it.selectMode = selected
                if (!selected && it.selected) {
                    it.selected = false
                    // Only files of dataType 1 are reported to onFileSelectionChanged. Other
                    // entries, such as the dataType 0 headers that span a full grid row, are
                    // cleared silently.
                    if (it.data.dataType == 1) {
                        onFileSelectionChanged?.invoke(false, it.data)
                    }
                }
            }
        }
        // Rebinds every row so each inner adapter is rebuilt with the new flags.
        // onSelectAllChanged fires only for false, so entering select mode sends no callback.
        notifyDataSetChanged()
        if (!selected) {
            onSelectAllChanged?.invoke(selected)
        }
    }

    // 全选：已全部选中时全部取消，否则全部选中
    fun selectAll() {
        val files = selectableData.flatMap { it.data.items }.filter { it.data.dataType == 1 }
        val select = files.any { !it.selected }
        selectableData.forEach { it.selected = select }
        files.forEach {
            if (it.selected != select) {
                it.selected = select
                onFileSelectionChanged?.invoke(select, it.data)
            }
        }
        notifyDataSetChanged()
    }

    // 设置数据
    fun setData(data: List<HistoryGroupInfo>) {
        // Every group and file is wrapped as unselected and outside select mode, so any earlier
        // selection is dropped. No notify call is made here, so the list redraws only after a
        // later refresh.
        val tempList: List<Selectable<HistoryGroup>> = data.map { historyGroupInfo ->
            val items = historyGroupInfo.items.map { Selectable(it, false, false) }
            val historyGroup = HistoryGroup(
                name = historyGroupInfo.name,
                id = historyGroupInfo.id,
                showCheckBox = historyGroupInfo.showCheckBox,
                layoutType = historyGroupInfo.layoutType,
                items = items.toMutableList()
            )
            Selectable(historyGroup, selected = false, selectMode = false)
        }
        // Clears and refills the list passed in the constructor rather than replacing it, so any
        // other holder of that list sees the new contents.
        selectableData.clear()
        selectableData.addAll(tempList)
    }

    // 获取数据数量
    override fun getItemCount(): Int {
        return selectableData.size
    }

    // 初始化 ViewHolder
    fun inflateViewHolder(
        parent: ViewGroup,
    ): HisViewHolder<TransferItemHistoryBinding> {
        val binding = TransferItemHistoryBinding.inflate(LayoutInflater.from(parent.context),
            parent, false
        )
        val vh = HisViewHolder(binding)
        // The group checkbox listener is attached once when the holder is created and holds both
        // the holder and this adapter, so binding never sets it again.
        binding.cbSelectedAll.setOnClickListener(HistoryClickListener(vh, this))
        return vh
    }

    // 切换分组的全选状态，只更新第一个需要变化的分组
    fun toggleGroupSelected(groupId: Long) {
        // The target state is the opposite of isGroupSelected. Example: if 2 of 3 dataType-1 files
        // are checked, isGroupSelected is true and the first row with selected true is cleared. If
        // all 3 are checked, or there are none, the first row with selected false is set to true.
        val selected = isGroupSelected(groupId)
        var first = true
        selectableData.forEachIndexed { index, item ->
            if (item.data.id == groupId && item.selected != !selected && first) {
                item.selected = !selected
                notifyItemChanged(index)
                first = false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as HisViewHolder<*>
        val historyGroup = selectableData[position].data

        // 设置标题
        vh.statusText.text = if (historyGroup.showCheckBox) {
            "${VelreVelApplication.getAppContext().resources.getString(R.string.text_send)} "
        } else {
            "${VelreVelApplication.getAppContext().resources.getString(R.string.text_receive)} "
        }
        vh.nickNameText.text = historyGroup.name

        // 设置时间
        vh.dateText.text = if (DateFormat.is24HourFormat(VelreVelApplication.getAppContext())) {
            DateFormatter.formatDate(historyGroup.id, "MMM d, yyyy H:mm")
        } else {
            DateFormatter.formatDate(historyGroup.id, "MMM d, yyyy h:mm aaa")
        }

        // 设置 RecyclerView，layoutType 为 11 时使用网格布局
        if (historyGroup.layoutType == 11) {
            vh.recyclerView.setPadding(itemPadding, 0, itemPadding, 0)
            val layoutManager = object : WrapContentGridLayoutManager(context, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // 创建适配器
            val adapter: HistoryInnerAdapter = HistoryInnerAdapter(
                selectableData = historyGroup.items,
                isBottomRounded = false, onEnterSelectMode = onChildSelectionChanged,
                onAllSelected = onSelectAllChanged, onItemChecked = onFileSelectionChanged,
                onSelectModeEntered = GroupToggleCallback(this),
                onConnectedTimeChanged = FileToggleCallback(this)
            )
            // In the 4-column grid, an item of dataType 0 takes a whole row (span 4) and every
            // other item takes one cell. Example: one dataType 0 item followed by five files gives
            // one full-width row, then a row of four files, then one file alone. Positions outside
            // items get span 1.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position >= 0 && position < historyGroup.items.size
                        && adapter.selectableData[position].data.dataType == 0
                    ) {
                        4
                    } else {
                        1
                    }
                }
            }
            vh.recyclerView.layoutManager = layoutManager
            vh.recyclerView.adapter = adapter
        } else {
            vh.recyclerView.setPadding(0, 0, 0, 0)
            // A divider is shown when the next row belongs to another group or this is the last
            // row, so the rows inside one group are drawn without a divider between them.
            val showDiv = if (position < selectableData.size - 1) {
                val nextGroup = selectableData[position + 1].data
                historyGroup.id != nextGroup.id
            } else {
                true
            }
            val layoutManager =
                object : WrapContentLinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            val historyAdapter =
                HistoryInnerAdapter(
                    selectableData = historyGroup.items, isBottomRounded = showDiv,
                    onEnterSelectMode = onChildSelectionChanged,
                    onAllSelected = onSelectAllChanged,
                    onItemChecked = onFileSelectionChanged,
                    onSelectModeEntered = GroupSelectionCallback(this),
                    onConnectedTimeChanged = FileSelectionCallback(this)
                )
            vh.recyclerView.layoutManager = layoutManager
            vh.recyclerView.adapter = historyAdapter
        }

        // A row with the same id as the row before it continues that group. Its header views
        // become GONE and take no space.
        if (position > 0 && historyGroup.id == selectableData[position - 1].data.id) {
            vh.statusText.visibility = View.GONE
            vh.nickNameText.visibility = View.GONE
            vh.dateText.visibility = View.GONE
            vh.selectAllCheckBox.visibility = View.GONE
            vh.recyclerView.visibility = View.VISIBLE
        } else {
            vh.statusText.visibility = View.VISIBLE
            vh.nickNameText.visibility = View.VISIBLE
            vh.dateText.visibility = View.VISIBLE
            // Outside select mode the group checkbox is INVISIBLE rather than GONE, so the header
            // keeps its width and layout.
            vh.selectAllCheckBox.visibility = if (selectableData[position].selectMode) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            vh.selectAllCheckBox.isChecked = selectableData[position].selected
            vh.selectAllCheckBox.isEnabled = true
            vh.recyclerView.visibility = View.VISIBLE
        }

        // Picks the background and margins from two facts: whether the next row continues the
        // group, and whether this row is the group's head. A head with more rows gets top corners
        // with 4dp above and none below. A middle row gets a plain background with no margins.
        if (position < selectableData.size - 1) {
            val nextGroup = selectableData[position + 1].data
            if (historyGroup.id == nextGroup.id) {
                if (vh.nickNameText.visibility == View.VISIBLE) {
                    vh.recyclerView.setBackgroundResource(R.drawable.shape_history_item_top_corner)
                    (vh.recyclerView.layoutParams as MarginLayoutParams).apply {
                        topMargin = 4.dpToPxInt()
                        bottomMargin = 0.dpToPxInt()
                    }.also { vh.recyclerView.layoutParams = it }
                } else {
                    vh.recyclerView.setBackgroundResource(R.drawable.shape_item_history_background)
                    (vh.recyclerView.layoutParams as MarginLayoutParams).apply {
                        topMargin = 0
                        bottomMargin = 0.dpToPxInt()
                    }.also { vh.recyclerView.layoutParams = it }
                }
            } else {
                // Here the group ends at this row. A single-row group gets both corners and 4dp
                // margins, and a tail row gets the bottom-corner background and 4dp below.
                if (vh.nickNameText.visibility == View.VISIBLE) {
                    vh.recyclerView.setBackgroundResource(R.drawable.shape_history_item_top_bottom_corner)
                    (vh.recyclerView.layoutParams as MarginLayoutParams).apply {
                        topMargin = 4.dpToPxInt()
                        bottomMargin = 4.dpToPxInt()
                    }.also { vh.recyclerView.layoutParams = it }
                } else {
                    vh.recyclerView.setBackgroundResource(R.drawable.shape_history_item_bottom_corner_extend)
                    (vh.recyclerView.layoutParams as MarginLayoutParams).apply {
                        topMargin = 0
                        bottomMargin = 4.dpToPxInt()
                    }.also { vh.recyclerView.layoutParams = it }
                }
                // The grid's 16dp bottom padding is applied only where the group ends. This
                // replaces the padding set earlier in the bind, which had no bottom padding.
                if (historyGroup.layoutType == 11) {
                    vh.recyclerView.setPadding(itemPadding, 0, itemPadding, 16.dpToPxInt())
                } else {
                    vh.recyclerView.setPadding(0, 0, 0, 0)
                }
            }
        } else {
            // The last row of the whole list closes its group and gets a 16dp bottom margin so the
            // final card is spaced from the end of the list.
            if (vh.nickNameText.visibility == View.VISIBLE) {
                vh.recyclerView.setBackgroundResource(R.drawable.shape_history_item_top_bottom_corner)
                (vh.recyclerView.layoutParams as MarginLayoutParams).apply {
                    topMargin = 4.dpToPxInt()
                    bottomMargin = if (position == selectableData.size - 1) {
                        16.dpToPxInt()
                    } else {
                        0
                    }
                }.also { vh.recyclerView.layoutParams = it }
            } else {
                vh.recyclerView.setBackgroundResource(R.drawable.shape_history_item_bottom_corner_extend)
                (vh.recyclerView.layoutParams as MarginLayoutParams).apply {
                    topMargin = 0
                    bottomMargin = if (position == selectableData.size - 1) {
                        16.dpToPxInt()
                    } else {
                        4.dpToPxInt()
                    }
                }.also { vh.recyclerView.layoutParams = it }
            }

            if (historyGroup.layoutType == 11) {
                vh.recyclerView.setPadding(itemPadding, 0, itemPadding, 16.dpToPxInt())
            } else {
                vh.recyclerView.setPadding(0, 0, 0, 0)
            }
        }
    }

    // 创建 ViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType is ignored because the adapter has only one row layout.
        return inflateViewHolder(parent)
    }

    // 分组中是否还有未选中的文件（类型为 1 的条目）
    fun isGroupSelected(groupId: Long): Boolean {
        // Adds up the counts across every row with this id, because one group can span several
        // rows. Only dataType 1 entries are counted.
        val selectableInItems = selectableData.filter { it.data.id == groupId }
        var totalCount = 0
        var checkedCount = 0
        selectableInItems.forEach { selectableItem ->
            totalCount += selectableItem.data.items.count { (it.data.dataType == 1) }
            checkedCount += selectableItem.data.items.count {
                (it.data.dataType == 1) && it.selected
            }
        }
        // Returns true only when there is at least one dataType-1 file and some of them are
        // unchecked. Example: 1 of 3 checked gives true, 3 of 3 gives false, and 0 files gives
        // false.
        return !(checkedCount >= totalCount || totalCount <= 0)
    }

    // ViewHolder
    class HisViewHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The cast means any binding type other than TransferItemHistoryBinding throws a
         * ClassCastException when the holder is built, even though the class is generic in VB.
         */
        val vb = binding as TransferItemHistoryBinding
        val statusText = vb.tvSendOrReceive
        val nickNameText = vb.tvNickName
        val dateText = vb.tvDate
        val selectAllCheckBox = vb.cbSelectedAll
        val recyclerView = vb.recyclerView
    }
}
