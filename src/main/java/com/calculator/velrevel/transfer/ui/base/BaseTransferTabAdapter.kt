/*
 * Backs a RecyclerView tab of transfer files and keeps a parallel list of SelectionItem rows that
 * hold each entry's checked and expanded (check-mode) flags. Row bindings are inflated by
 * reflection. Their click and long-press handlers find the row through the position that
 * onBindItem stores in the root view's tag. Taps, long presses, setData, toggleSelectAll and
 * updateCheckMode change those flags, call notify methods to redraw, and report changes through
 * the Invoker listeners that callers register. Subclasses supply the row drawing in bindItem and
 * the mapping of a row's data to a ChooseFile in convertToFile.
 */
package com.calculator.velrevel.transfer.ui.base

import galbetor.CoroutineScopeHolder
import galbetor.CoroutineScopes
import galbetor.Invokable2
import galbetor.Invoker
import galbetor.SelectionItem
import galbetor.Toggleable

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BaseAdapter
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.data.QuickTransferFileBean

import java.lang.reflect.ParameterizedType

/**
 * Each row in selectionItems wraps the entry at the same index in items; setData replaces both lists
 * together so positions stay aligned.
 */
abstract class BaseTransferTabAdapter<T, VB : ViewBinding>(private val isMultiSelect: Boolean) :
    BaseAdapter<T, VB>() {

    private var itemClickListener: Invoker? = null
    private var itemLongClickListener: Invoker? = null
    private var itemCheckListener: Invoker? = null
    private var allCheckListener: Invoker? = null
    private var selectionListener: Invokable2? = null

    /**
     * Kept at the same length and order as items; getItem, onBindItem and the click handlers index
     * both lists with one position.
     */
    private val selectionItems: MutableList<SelectionItem> = mutableListOf()
    /**
     * Cancelled when the adapter leaves its RecyclerView and recreated on the next attach, so
     * getScope can return a different holder after reattaching.
     */
    private var scope = CoroutineScopes.createMainScope()
    private var fileCheckListener: Invoker? = null

    protected fun getItemLongClickListener() = itemLongClickListener

    protected fun getItemCheckListener() = itemCheckListener

    protected fun getSelectionItems(): MutableList<SelectionItem> = selectionItems

    protected fun getItemClickListener() = itemClickListener

    protected fun getScope(): CoroutineScopeHolder = scope

    protected fun getFileCheckListener() = fileCheckListener

    /**
     * Matches rows by tab and path, taken from ChooseFile.filePath or
     * QuickTransferFileBean.transferFilePath, then redraws each changed row and recomputes the
     * select-all rows. When checking, a null file matches nothing; when unchecking, a null file
     * clears every checked row.
     */
    open fun updateFileSelection(file: ChooseFile?, checked: Boolean) {
        selectionItems.forEachIndexed { index, item ->
            val data = item.data;
            var dataTab = -1
            var dataFilePath = "error"
            if (data is ChooseFile) {
                dataTab = data.belongTab
                dataFilePath = data.filePath
            } else if (data is QuickTransferFileBean) {
                dataTab = data.belongTab
                dataFilePath = data.transferFilePath
            }
            if (checked) {
                if (item.isChecked.not() && (dataFilePath == file?.filePath && dataTab == file.belongTab)) {
                    item.isChecked = true;
                    notifyItemChanged(index)
                    updateSelectAllState()
                }
            } else {
                if (item.isChecked && ((dataFilePath == file?.filePath && dataTab == file.belongTab) || file == null)) {
                    item.isChecked = false;
                    notifyItemChanged(index)
                    updateSelectAllState()
                }
            }
        }
    }

    /**
     * Returns the row state, not the raw entry; callers cast it back to SelectionItem to read
     * isChecked and data.
     */
    fun getItem(position: Int): Toggleable {
        return selectionItems[position]
    }

    /**
     * Handles only rows of view type 1 and finds them by the position in the view's tag. In
     * multi-select mode a tap flips the check through setItemChecked. Otherwise, in check mode it
     * flips the check and reports to itemCheckListener. Outside check mode it passes the position
     * and the convertToFile result to itemClickListener.
     */
    private fun onItemClick(adapter: BaseTransferTabAdapter<*, *>, it: View) {
        val tag = it.tag
        if (tag != null && tag is Int) {
            val itemViewType = adapter.getItemViewType(tag)
            if (itemViewType == 1) {
                val toggleItem = adapter.getItem(tag) as SelectionItem
                if (adapter.isMultiSelect) {
                    adapter.setItemChecked(tag, !toggleItem.isChecked);
                    return
                } else {
                    // in check mode a click toggles the item's checked state
                    if (toggleItem.isExpanded) {
                        toggleItem.isChecked = !toggleItem.isChecked
                        adapter.notifyItemChanged(tag)
                        adapter.getItemCheckListener()?.invoke(toggleItem.isChecked, toggleItem.data)
                        return
                    }
                    adapter.getItemClickListener()?.invoke(
                        tag, adapter.convertToFile(adapter.items[tag])
                    )
                }
            }
        }
    }

    /**
     * In multi-select or check mode it reports to itemLongClickListener and returns false, leaving
     * the long press unconsumed. Otherwise it enters check mode with this row checked first and
     * returns true.
     */
    private fun onItemLongClick(adapter: BaseTransferTabAdapter<*, *>, it: View): Boolean {
        val tag = it.tag
        if (tag != null && tag is Int) {
            val itemViewType = adapter.getItemViewType(tag)
            if (itemViewType == 1) {
                val toggleItem = adapter.getItem(tag) as SelectionItem
                if (adapter.isMultiSelect || toggleItem.isExpanded) {
                    adapter.getItemLongClickListener()?.invoke(true, tag)
                    return false
                } else {
                    adapter.updateCheckMode(true, toggleItem)
                }
            }
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun createItemBinding(parent: ViewGroup, viewType: Int): VB {
        // Reads the second type argument (VB) of the runtime class's direct superclass, so a
        // concrete subclass must extend this class directly with a concrete binding type or these
        // casts fail.
        val type =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        // The static inflate(LayoutInflater, ViewGroup, boolean) is invoked with a null receiver
        // and attachToParent false, because RecyclerView attaches item views itself.
        val inflateMethod = type.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        val binding = inflateMethod.invoke(
            null, LayoutInflater.from(parent.context), parent, false
        ) as VB
        // Listeners are set once per created binding; they look up the row at click time through
        // the tag, so recycled views need no rewiring.
        bindClickListeners(binding)
        return binding
    }

    protected open fun bindClickListeners(vb: ViewBinding) {
        vb.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                onItemClick(this@BaseTransferTabAdapter, it)
            }

        })
        vb.root.setOnLongClickListener(View.OnLongClickListener {
            return@OnLongClickListener onItemLongClick(this@BaseTransferTabAdapter, it);
        })
    }


    /**
     * Builds fresh rows for newData, then swaps both lists together. Each row starts unchecked and
     * copies expanded and checked state from an equal existing row. It is also set checked when
     * oldSelectedMedia holds a ChooseFile with the same path and tab. Example: an entry with path
     * "a" and tab 2, plus ChooseFile("a", 2) in oldSelectedMedia, gives a checked row.
     */
    fun setData(newData: List<T>, oldSelectedMedia: List<*>) {
        val newSelectionList: MutableList<SelectionItem> = mutableListOf()

        newData.forEachIndexed { _, item ->
            val selectionItem = SelectionItem(item, false, isMultiSelect)

            if (selectionItems.contains(selectionItem)) {
                val i = selectionItems.indexOf(selectionItem)
                if (i >= 0 && i < selectionItems.size) {
                    selectionItem.isExpanded = selectionItems[i].isExpanded
                    selectionItem.isChecked = selectionItems[i].isChecked
                }
            }

            // Matching only sets checks and never clears them, so a row carried over as checked
            // stays checked.
            oldSelectedMedia.forEach only@{ selected ->
                if (item is ChooseFile && selected is ChooseFile) {
                    if (item.filePath == selected.filePath && item.belongTab == selected.belongTab) {
                        selectionItem.isChecked = true
                    }
                } else if (item is QuickTransferFileBean && selected is ChooseFile) {
                    if (item.transferFilePath == selected.filePath && item.belongTab == selected.belongTab) {
                        selectionItem.isChecked = true
                    }
                }
            }
            newSelectionList.add(selectionItem)
        }
        items.clear()
        items.addAll(newData)
        selectionItems.clear()
        selectionItems.addAll(newSelectionList)
        notifyDataSetChanged()
        // Select-all rows are recomputed only when prior selections were passed in.
        if (oldSelectedMedia.isNotEmpty()) {
            updateSelectAllState()
        }
    }

    /**
     * Redraws and reports to fileCheckListener only when the state changes; the result is true in
     * every case.
     */
    open fun setItemChecked(position: Int, isChecked: Boolean): Boolean {
        val item = getItem(position) as SelectionItem
        if (item.isChecked != isChecked) {
            item.isChecked = isChecked
            notifyItemChanged(position)
            fileCheckListener?.invoke(item.isChecked, convertToFile(item.data))
        }
        return true
    }

    /**
     * update all CheckBox state to AllSelect CheckBox
     */
    open fun updateSelectAllState() {
        // True when every ChooseFile row with dataType 1 is checked; other rows don't count, so a
        // list with no such rows gives true. Example: two checked dataType 1 rows and an unchecked
        // dataType 0 row give true, and the loop below then checks that dataType 0 row.
        val allChecked = selectionItems.all { item ->
            return@all if (item.data is ChooseFile) {
                (item.data as ChooseFile).dataType != 1 || item.isChecked
            } else {
                true
            }
        }
        // Only dataType 0 rows follow allChecked, only changed ones are redrawn, and no listener
        // is called here.
        selectionItems.forEachIndexed { index, item ->
            if (item.data is ChooseFile) {
                if ((item.data as ChooseFile).dataType == 0 && item.isChecked != allChecked) {
                    item.isChecked = allChecked
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * set the click listener when the item is started into the selection mode
     */
    fun setItemLongClickListener(listener: Invoker) {
        itemLongClickListener = listener
    }

    fun setFileCheckListener(listener: Invoker) {
        fileCheckListener = listener
    }

    fun setAllCheckListener(listener: Invoker) {
        allCheckListener = listener
    }

    /**
     * 切换全选状态
     * 如果当前已全部选中，则取消所有选择；否则全选所有可选中项
     */
    fun toggleSelectAll() {
        // Counts every row regardless of type. An empty list counts as all checked, so the target
        // becomes false and only allCheckListener is called.
        val allChecked = selectionItems.filter { it.isChecked }.size == selectionItems.size
        val targetState = !allChecked

        selectionItems.forEach { item ->
            if (item.isChecked != targetState) {
                item.isChecked = targetState
                itemCheckListener?.invoke(item.isChecked, item.data)
            }
        }
        notifyDataSetChanged()

        // 通知全选状态变化
        allCheckListener?.invoke(targetState, selectionItems)
    }

    /**
     * 获取所有选中项的数据
     * @return 包含所有选中项的原始数据
     */
    fun getSelectedData(): List<Any?> {
        // Returns checked rows only while they are in check mode (isExpanded).
        return selectionItems.filter { it.isExpanded && it.isChecked }
            .map { it.data }
    }

    /**
     * 更新检查模式
     * @param isExpand 是否进入检查模式
     * @param event 触发检查模式的选中项，将作为首个被选中项
     */
    fun updateCheckMode(isExpand: Boolean, event: SelectionItem?) {
        // 更新所有项的展开状态
        selectionItems.forEach { item ->
            item.isExpanded = isExpand
            // Leaving check mode unchecks each checked row and reports each one as false to
            // itemCheckListener.
            if (!isExpand && item.isChecked) {
                // 如果取消检查模式，清除所有选中状态
                item.isChecked = false
                itemCheckListener?.invoke(false, item.data)
            }
        }

        // 如果是进入检查模式，将当前事件项设为选中
        if (isExpand && event != null) {
            // event should be a row of selectionItems, or the check is never drawn.
            event.isChecked = isExpand
            itemCheckListener?.invoke(isExpand, event.data)
        }

        // A full refresh is needed because every row's expanded flag may have changed.
        notifyDataSetChanged()

        // 通知选择模式变化
        selectionListener?.invoke(isExpand)
    }

    /**
     * 将数据转换为ChooseFile对象
     * 由子类实现具体的转换逻辑
     */
    abstract fun convertToFile(data: Any?): ChooseFile

    fun isMultiSelectMode(): Boolean {
        return isMultiSelect
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Replaces a scope cancelled by an earlier detach so work started after reattaching can
        // run.
        if (!CoroutineScopes.isScopeActive(scope)) {
            scope = CoroutineScopes.createMainScope()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels work in the scope once the list drops this adapter; onAttachedToRecyclerView
        // makes a new one.
        CoroutineScopes.cancelScope(scope)
    }

    override fun onBindItem(holder: BaseAdapter.ViewHolder, position: Int) {
        // Positions outside selectionItems are skipped, leaving that view's previous content and
        // tag.
        if (position in 0..selectionItems.lastIndex) {
            val binding = holder.binding
            // The click handlers read this tag to find the row.
            binding.root.tag = position
            val item = selectionItems[position]
            bindItem(binding, item, position)
        }
    }

    /**
     * 子类实现的具体绑定逻辑
     */
    abstract fun bindItem(
        binding: ViewBinding,
        item: SelectionItem,
        position: Int
    )

    /**
     * Colours from the first "(" to the end with R.color.white_60; e.g. "Photos (3)" colours
     * "(3)".
     */
    fun buildColoredText(ctx: Context, fullText: String): SpannableStringBuilder {
        val highlightColor = ContextCompat.getColor(ctx, R.color.white_60)
        val spannableString = SpannableStringBuilder(fullText)
        val startIndex = fullText.indexOf("(")
        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
