/*
 * Enumerates the kinds of matcher: URL, phone, or none.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.calculator.hideu.transfer.ui.adapter.ConnectedInnerAdapter
import com.calculator.velrevel.transfer.data.ConnectedBean
import galbetor.TransferAvatarRepository
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemTransferConnectedMemberBinding
import com.calculator.velrevel.databinding.ItemTransferConnectedOwnerBinding
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.views.WrapContentGridLayoutManager
import com.calculator.velrevel.views.WrapContentLinearLayoutManager
import com.calculator.velrevel.transfer.util.ConnectedInnerDiffUtil
import galbetor.dpToPxInt
import java.util.Locale

class ConnectedAdapter(
    private val context: Context,
    var items: List<ConnectedBean>,
    private val onItemViewClick: (List<QuickTransferFileBean>, Int) -> Unit,
    private val onCancelClick: (List<QuickTransferFileBean>, Int, String, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 12.dpToPxInt() but is always overwritten in init with the R.dimen.dp_12 pixel size.
     */
    private var sidePadding = 12.dpToPxInt()
    /**
     * Assigned in init and never reset, so the !! in onCreateViewHolder relies on that assignment.
     */
    private var inflater: LayoutInflater?

    init {
        sidePadding = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        inflater = LayoutInflater.from(context)
    }

    /**
     * viewType here is the unpacked high-byte type, not the packed adapter view type. The inner
     * layout manager is therefore fixed once per holder.
     */
    class ConnectedViewHolder<VB : ViewBinding>(
        val binding: VB,
        private val context: Context,
        val viewType: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            val recyclerView = when (binding) {
                is ItemTransferConnectedOwnerBinding -> binding.recyclerView
                else -> (binding as ItemTransferConnectedMemberBinding).recyclerView
            }
            // Type 11 gets a 4-column grid and any other type a linear list. Vertical scrolling is
            // disabled so the outer list does all the scrolling.
            recyclerView.layoutManager = if (viewType == 11) {
                object : WrapContentGridLayoutManager(recyclerView.context, 4) {
                    override fun canScrollVertically(): Boolean = false
                }
            } else {
                object : WrapContentLinearLayoutManager(recyclerView.context) {
                    override fun canScrollVertically(): Boolean = false
                }
            }
            if (recyclerView.layoutManager is GridLayoutManager) {
                val lm = recyclerView.layoutManager as GridLayoutManager
                lm.spanSizeLookup.isSpanIndexCacheEnabled = true
            }
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.setHasFixedSize(true)
            // Each holder owns one inner adapter for its lifetime; bindInnerRecyclerView swaps
            // that adapter's data on every bind.
            recyclerView.adapter = ConnectedInnerAdapter(context)
        }
    }

    /**
     * Does nothing if the view's params are not margin params. Reassigning layoutParams triggers a
     * new layout pass.
     */
    private fun setTopMargin(view: View, topMarginPx: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = topMarginPx
            view.layoutParams = this
        }
    }

    /**
     * Hides the header and the toward view when this item has the same sendTime as the previous
     * one, and removes their top margins. Both branches set every property, because recycled views
     * keep old state. Example: sendTimes [A, A, B] give headers at positions 0 and 2 with 15dp/7dp
     * margins, while position 1 is hidden with 0dp margins.
     */
    private fun updateItemSpacing(
        position: Int,
        group: Group,
        receiverHead: View,
        toward: View
    ) {
        val currentItem = items[position]
        if (position > 0 && currentItem.sendTime == items[position - 1].sendTime) {
            group.visibility = View.GONE
            toward.visibility = View.GONE
            setTopMargin(receiverHead, 0.dpToPxInt())
            setTopMargin(toward, 0.dpToPxInt())
        } else {
            group.visibility = View.VISIBLE
            toward.visibility = View.VISIBLE
            setTopMargin(receiverHead, 15.dpToPxInt())
            setTopMargin(toward, 7.dpToPxInt())
        }
    }

    /**
     * Walks forward from position while sendTime stays the same, counting only files with dataType
     * 1 and summing their sizes. Returns [count, bytes]. Example: from 0 over [A{1:10B, 0},
     * A{1:20B}, B] it returns [2, 30].
     */
    private fun getFileStats(position: Int): LongArray {
        var fileCount = 0L
        var fileSize = 0L
        var currentDeviceIndex: Long? = null
        var i = position

        while (i < items.size) {
            // Starts as null so the first item is always counted; after that the walk stops at the
            // first different sendTime.
            if (currentDeviceIndex == null || items[i].sendTime == currentDeviceIndex) {
                for (fileData in items[i].list) {
                    if (fileData.dataType == 1) {
                        fileCount++
                        fileSize += fileData.fileSize
                    }
                }
                currentDeviceIndex = items[i].sendTime
                i++
            } else {
                break
            }
        }
        return longArrayOf(fileCount, fileSize)
    }

    /**
     * 绑定RecyclerView并设置样式
     */
    private fun bindInnerRecyclerView(position: Int, recView: RecyclerView, receiverGroup: Group) {
        val currentItem = items[position]
        // In the grid, files with dataType 0 take all 4 spans (a full row) and other files take
        // one cell. Out-of-range positions fall back to 1.
        if (currentItem.fileType == 11) {
            recView.setPadding(sidePadding, 0, sidePadding, 0)
            (recView.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position in currentItem.list.indices &&
                            currentItem.list[position].dataType == 0
                        ) 4 else 1
                    }
                }
            (recView.adapter as? ConnectedInnerAdapter)?.hideLastDivider = false

        } else {
            recView.setPadding(0, 0, 0, 0)
            // In the linear layout, the last divider is hidden when the next item belongs to
            // another device, or when this is the final item, because that closes the block.
            val hideLastDivider = if (position < items.size - 1) {
                val nextItem = items[position + 1]
                currentItem.sendTime != nextItem.sendTime
            } else {
                true
            }
            (recView.adapter as? ConnectedInnerAdapter)?.hideLastDivider = hideLastDivider
        }

        (recView.adapter as? ConnectedInnerAdapter)?.also {
            // The old list is captured before replacing it so DiffUtil can compare the previous
            // contents with the new ones and dispatch only the changes.
            val oldItems = it.items
            it.context = context
            it.items = currentItem.list
            it.onItemClickListener = onItemViewClick
            it.onItemActionListener = onCancelClick
            it.spanCount = position
            val make = ConnectedInnerDiffUtil(oldItems, currentItem.list)
            DiffUtil.calculateDiff(make).dispatchUpdatesTo(it)
        }

        // When the next item is the same device, there is no bottom margin and no bottom rounding,
        // so the block continues visually. Top corners are rounded only if this item shows the
        // header.
        if (position < items.size - 1) {
            val nextItem = items[position + 1]
            if (currentItem.sendTime == nextItem.sendTime) {
                if (receiverGroup.isVisible) {
                    recView.setBackgroundResource(R.drawable.shape_bg_only_top_corner_trans12)
                    (recView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = 0
                        recView.layoutParams = this
                    }
                } else {
                    recView.setBackgroundResource(R.drawable.shape_bg_only_zero_corner_trans10)
                    (recView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = 0
                        recView.layoutParams = this
                    }
                }
            } else {
                // When the block ends here, the background is fully rounded with a 4dp gap below.
                // The grid also gets 16dp bottom padding.
                if (receiverGroup.isVisible) {
                    recView.setBackgroundResource(R.drawable.shape_bg_corner_trans12)
                    (recView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = 4.dpToPxInt()
                        recView.layoutParams = this
                    }
                } else {
                    recView.setBackgroundResource(R.drawable.shape_bg_corner_trans10)
                    (recView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = 4.dpToPxInt()
                        recView.layoutParams = this
                    }
                }
                if (currentItem.fileType == 11) {
                    recView.setPadding(sidePadding, 0, sidePadding, 16.dpToPxInt())
                } else {
                    recView.setPadding(0, 0, 0, 0)
                }
            }
        } else {
            // This is the final item. Here position is always the last index, so the bottom margin
            // resolves to 16dp to pad the end of the list.
            if (receiverGroup.isVisible) {
                recView.setBackgroundResource(R.drawable.shape_bg_corner_trans12)
                (recView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // 如果是最后一个item的时候，底部margin补齐
                    this.bottomMargin = if (position == items.size - 1) 16.dpToPxInt() else 4.dpToPxInt()
                    recView.layoutParams = this
                }
            } else {
                recView.setBackgroundResource(R.drawable.shape_bg_corner_trans10)
                (recView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // 如果是最后一个item的时候，底部margin补齐
                    this.bottomMargin = if (position == items.size - 1) 16.dpToPxInt() else 0
                    recView.layoutParams = this
                }
            }

            if (currentItem.fileType == 11) {
                recView.setPadding(sidePadding, 0, sidePadding, 16.dpToPxInt())
            } else {
                recView.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * The binding is cast using isSend. This matches onCreateViewHolder only because the low byte
     * of getItemViewType is derived from the same isSend flag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ConnectedViewHolder<*>
        val currentItem = items[position]
        if (currentItem.isSend) {
            val binding = holder.binding as ItemTransferConnectedOwnerBinding
            val receiverGroup = binding.groupOwnerInfo
            val receiverHead = binding.ivOwnerHead
            val toward = binding.ivTowardHead
            updateItemSpacing(position, receiverGroup, receiverHead, toward)
            // 头像和文本
            if (binding.groupOwnerInfo.isVisible) {
                binding.ivOwnerHead.setImageResource(TransferAvatarRepository.getAvatar(currentItem.senderHead))
                binding.tvOwnerNick.text = currentItem.senderName
                // Totals cover this item and all the following items with the same sendTime.
                val res = getFileStats(position)
                //  传输文件数
                binding.tvOwnerFilesInfo.text = context.resources.getString(R.string.total_files_info).format(
                    res[0], Formatter.formatFileSize(context, res[1]).uppercase(Locale.getDefault())
                )
            }
            // Runs after updateItemSpacing because it picks backgrounds from the header group's
            // visibility.
            bindInnerRecyclerView(position, binding.recyclerView, binding.groupOwnerInfo)
        } else {
            val binding = holder.binding as ItemTransferConnectedMemberBinding
            val receiverGroup = binding.groupReceiveInfo
            val receiverHead = binding.ivReceiverHead
            val toward = binding.ivTowardHead
            updateItemSpacing(position, receiverGroup, receiverHead, toward)
            //  接收者头像和文本
            if (binding.groupReceiveInfo.isVisible) {
                binding.ivReceiverHead.setImageResource(TransferAvatarRepository.getAvatar(currentItem.senderHead))
                binding.tvReceiverNick.text = currentItem.senderName
                val res = getFileStats(position)
                //  传输文件数
                binding.tvReceiveFilesInfo.text = context.resources.getString(R.string.total_files_info).format(
                    res[0].toInt(), Formatter.formatFileSize(context, res[1]).uppercase(Locale.getDefault())
                )
            }
            bindInnerRecyclerView(position, binding.recyclerView, binding.groupReceiveInfo)
        }
    }

    /**
     * Example: an owner item with viewType 11 packs to 2816. Its low byte is 0, so the owner
     * layout is used, and (2816 and 0xFFFF) shr 8 gives 11, which means a grid. A member item
     * packs to 2817, so the member layout is used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 用viewType再转一次,高8位为上层类型，低8位为subViewType
        val agreementType = (viewType and 0xFFFF) shr 8
        return if ((viewType and 0xFF) == 0) {
            val binding = ItemTransferConnectedOwnerBinding.inflate(
                inflater!!, parent, false
            )
            ConnectedViewHolder(binding, context, agreementType)
        } else {
            val binding = ItemTransferConnectedMemberBinding.inflate(
                inflater!!, parent, false
            )
            ConnectedViewHolder(binding, context, agreementType)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item viewType is masked to 8 bits, so only values 0–255 survive the round trip through
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val type = items[position].fileType
        val ownerFlag = if (items[position].isSend) 0 else 1
        // 用Int一个，高8位为上层类型，低8位为subViewType
        return ((type and 0xFF) shl 8) or (ownerFlag and 0xFF)
    }

    /**
     * Ids follow the position, so an item's id changes whenever the items before it are inserted
     * or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
