/*
 * Base RecyclerView adapter for gallery rows that keeps one Toggleable per row, whose data must be
 * a FileEntity, and tracks whether selection mode is on. Taps and long presses are wired once per
 * holder and reported to selectionListener: in selection mode a tap flips the row's check state,
 * otherwise it reports the file. Bulk calls report position -1 with a final flag of true. A
 * coroutine scope lives from attach to detach and is handed to subclasses for bind work.
 */
package com.calculator.velrevel.soldemex.gallery.adapter

import galbetor.CoroutineScopeHolder
import galbetor.CoroutineScopes
import galbetor.MediaGridListener
import galbetor.ProviderFactory
import galbetor.Toggleable
import galbetor.DriveBackupHelper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.filemgr.data.FileEntity

abstract class MediaAdapter<T : MediaAdapter.MediaViewHolder> : RecyclerView.Adapter<T>() {

    /**
     * Subclasses supply these views so the base bind can drive the checkbox, duration text and
     * backup flag without knowing the layout.
     */
    abstract class MediaViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        abstract val previewView: ImageView
        abstract val checkBox: CheckBox
        abstract val backupFlagView: ImageView
        abstract val durationView: TextView
    }

    // Items wrapping a FileEntity together with its selection state
    private val itemList: MutableList<Toggleable> = mutableListOf()


    /**
     * Read-only views of the same backing list: callers cannot mutate through them but see every
     * later setItems change.
     */
    val items: List<Toggleable>
        get() = itemList

    // Access to the data list for subclasses
    protected val dataList: List<Toggleable>
        get() = itemList

    private var selectionMode = false


    // Listener for clicks and selection changes
    var selectionListener: MediaGridListener? = null


    private var layoutManager: RecyclerView.LayoutManager? = null

    private val minFraction = 0.1f
    private val maxFraction = 0.5f


    /**
     * Stays 0 until setColumnCount is called; subclasses read it through getColumnCount when
     * binding.
     */
    private var columns: Int = 0


    /**
     * Replaced on attach if no longer active and cancelled on detach, so a re-attached adapter
     * binds with a fresh scope.
     */
    protected var scope: CoroutineScopeHolder = CoroutineScopes.createMainScope()
        private set


    abstract fun createMediaViewHolder(parent: ViewGroup, viewType: Int): T

    private fun setupClickListeners(holder: T) {
        // The position is read at click time rather than captured at creation, so the listener
        // stays correct after recycling or moves; NO_POSITION occurs while a change is still
        // pending.
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener

            if (this.selectionMode) {
                // The checkbox shows the bound state, so tapping a checked row unchecks it;
                // notifyItemChanged rebinds the row before the listener is told.
                if (holder.checkBox.isChecked) {
                    deselectItem(position)
                    notifyItemChanged(position)
                    selectionListener?.onMediaSelected(
                        this@MediaAdapter,
                        position,
                        false,
                        false
                    )
                } else {
                    selectItem(position)
                    notifyItemChanged(position)
                    selectionListener?.onMediaSelected(
                        this@MediaAdapter,
                        position,
                        true,
                        false
                    )
                }
            } else {
                selectionListener?.onFileSelected(
                    holder.previewView,
                    itemList[position].data as FileEntity,
                    position,
                    false
                )
            }
        }
        // Returning true consumes the long press so the click listener does not also fire; the
        // adapter changes no state here.
        holder.itemView.setOnLongClickListener { view ->
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            selectionListener?.onSelectionChanged(position)
            return@setOnLongClickListener true
        }
    }

    private fun selectItem(position: Int) {
        if (position < itemList.size) {
            itemList[position].setChecked(true)
        }
    }

    private fun deselectItem(position: Int) {
        if (position < itemList.size) {
            itemList[position].setChecked(false)
        }
    }

    /**
     * With no items the mode is left unchanged, but the listener still receives the bulk callback.
     */
    fun selectAll() {
        if (itemList.isEmpty()) {
            notifyDataSetChanged()
            selectionListener?.onMediaSelected(this, -1, true, true)
        } else {
            selectionMode = true
            itemList.forEach { it.setChecked(true) }
            notifyDataSetChanged()
            selectionListener?.onMediaSelected(this, -1, true, true)
        }
    }

    /**
     * enableSelectionMode clears every check first, so entering the mode always starts with zero
     * selected.
     */
    fun startSelectionMode() {
        if (itemList.isEmpty()) {
            selectionListener?.onMediaSelected(this, -1, false, true)
        } else {
            enableSelectionMode()
            selectionListener?.onMediaSelected(this, -1, false, true)
        }
    }

    fun disableSelectionMode() {
        selectionMode = false
        itemList.forEach { it.setChecked(false) }
        notifyDataSetChanged()
    }

    /**
     * Keeps list order: checks of [true, false, true] yield the first and third FileEntity.
     */
    fun getSelectedItems(): List<FileEntity> {
        return itemList.filter { it.isChecked() }.map { it.data as FileEntity }
    }

    fun getDataSize(): Int {
        return itemList.size
    }


    fun getSelectedCount(): Int {
        return itemList.count { it.isChecked() }
    }

    protected fun getColumnCount(): Int {
        return columns
    }

    fun setColumnCount(count: Int) {
        this.columns = count
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the passed list add or
     * remove no rows, though the Toggleable objects are shared. Null and empty both clear;
     * selection mode is kept.
     */
    fun setItems(items: List<Toggleable>?) {
        itemList.clear()
        if (!items.isNullOrEmpty()) {
            itemList.addAll(items)
        }

        notifyDataSetChanged()
    }

    /**
     * Returns true whenever selection mode is on, even when the position is out of range or the
     * state already matches; the listener hears only real changes.
     */
    fun setItemChecked(position: Int, shouldCheck: Boolean): Boolean {
        if (selectionMode) {
            if (position >= 0 && position < itemList.size) {
                if (shouldCheck && !itemList[position].isChecked()) {
                    selectItem(position)
                    notifyItemChanged(position)
                    selectionListener?.onMediaSelected(this, position, true, false)
                } else if (!shouldCheck && itemList[position].isChecked()) {
                    deselectItem(position)
                    notifyItemChanged(position)
                    selectionListener?.onMediaSelected(this, position, false, false)
                }
            }
            return true
        }
        return false
    }


    /**
     * Enters selection mode
     */
    fun enableSelectionMode() {
        selectionMode = true
        itemList.forEach { it.setChecked(false) }
        notifyDataSetChanged()
    }

    /**
     * Checks if selection mode is enabled
     */
    protected fun isSelectionMode(): Boolean {
        return selectionMode
    }

    /**
     * Needs row 0 laid out and the adapter attached; the preview is the first child of that row's
     * root and must be an ImageView, otherwise nothing happens. Passes true as the last argument,
     * where taps pass false.
     */
    fun showFirstItemPreview() {
        val firstItem = itemList.firstOrNull() ?: return

        val layoutManager = layoutManager
        val firstItemView =
            (layoutManager?.findViewByPosition(0) as? ViewGroup)?.getChildAt(0) as? ImageView

        firstItemView?.let { imageView ->
            selectionListener?.onFileSelected(
                imageView,
                firstItem.data as FileEntity,
                0,
                true
            )
        }
    }

    override fun getItemId(position: Int): Long {
        return (itemList[position].data as FileEntity).id
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Holders are recycled, so outside selection mode the checkbox is reset to unchecked instead
     * of keeping an earlier row's state.
     */
    override fun onBindViewHolder(holder: T, position: Int) {

        if (selectionMode) {
            holder.checkBox.visibility = View.VISIBLE
            holder.checkBox.isChecked = itemList[position].isChecked()
        } else {
            holder.checkBox.visibility = View.GONE
            holder.checkBox.isChecked = false
        }

        // Only rows with fileType 12 show durationView, filled from the createSqliteStore provider
        // with "--:--" on error; others hide it so recycled rows keep no stale text.
        if ((itemList[position].data as FileEntity).fileType == 12) {
            holder.durationView.visibility = View.VISIBLE
            val media = (itemList[position].data as FileEntity).realFile
            ProviderFactory
                .createSqliteStore(holder.durationView.context)
                .load2(media)
                .error("--:--")
                .into(holder.durationView)
        } else {
            holder.durationView.visibility = View.GONE
        }

        DriveBackupHelper.updateBackupFlag(
            (itemList[position].data as FileEntity).backupState, holder.backupFlagView
        )


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        val holder = createMediaViewHolder(parent, viewType)
        setupClickListeners(holder)
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (!CoroutineScopes.isScopeActive(scope)) {
            scope = CoroutineScopes.createMainScope()
        }

        layoutManager = recyclerView.layoutManager
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        CoroutineScopes.cancelScope(scope, null)
        layoutManager = null
    }
}
