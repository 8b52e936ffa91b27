/*
 * Shows notes in a RecyclerView and tracks a checked flag for each row for multi-select. notes and
 * checkedStates are parallel lists of equal length, rebuilt together by setNotes,
 * enterSelectionMode, selectAll and deselectAll. selectionMode is true during normal browsing and
 * false during multi-select. In normal mode a tap goes to onItemClick and a long press to
 * onItemLongPress; in multi-select a tap flips the row's flag and reports it through
 * onItemCheckChanged. A host registers the listener with setListener and switches modes with
 * enterSelectionMode and exitSelectionMode.
 */
package com.calculator.velrevel.note.adapter

import galbetor.DateFormatter
import galbetor.DriveBackupHelper
import galbetor.RobotoFontApplier
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.note.data.NoteBean

class NoteAdapter : RecyclerView.Adapter<NoteAdapter.NoteView>() {

    private val notes: MutableList<NoteBean> = mutableListOf()
    /**
     * Holds one flag per entry in notes at the same index; getSelectedNotes and onBindViewHolder
     * rely on the two lists lining up.
     */
    private val checkedStates: MutableList<Boolean> = mutableListOf()
    /**
     * True means normal browsing with checkboxes hidden; false means multi-select. It starts in
     * browsing mode.
     */
    private var selectionMode: Boolean = true

    private var listener: OnNoteActionListener? = null


    fun getCheckedCount(): Int {
        return checkedStates.count { it }
    }

    /**
     * Walks the flag indices and picks the note at each checked index. For flags [false, true,
     * true], it returns notes 1 and 2 in list order.
     */
    fun getSelectedNotes(): Array<NoteBean> {
        val selected = mutableListOf<NoteBean>()
        for (i in checkedStates.indices) {
            if (checkedStates[i]) {
                selected.add(notes[i])
            }
        }
        return selected.toTypedArray()
    }

    /**
     * Sets multi-select mode and starts with every row unchecked, one flag per note.
     */
    fun enterSelectionMode() {
        selectionMode = false
        checkedStates.clear()
        notes.indices.forEach {
            checkedStates.add(false)
        }
        notifyDataSetChanged()
    }

    /**
     * Only the mode changes; checkedStates keeps its flags, but checkboxes are hidden on the next
     * bind.
     */
    fun exitSelectionMode() {
        selectionMode = true
        notifyDataSetChanged()
    }

    /**
     * Ignores positions at or past the end of checkedStates, so a stale position after the list
     * shrinks changes nothing.
     */
    fun uncheckItem(position: Int) {
        if (checkedStates.isNotEmpty() && checkedStates.size > position) {
            checkedStates[position] = false
            notifyItemChanged(position)
        }
    }

    fun checkItem(position: Int) {
        if (checkedStates.isNotEmpty() && checkedStates.size > position) {
            checkedStates[position] = true
            notifyItemChanged(position)
        }
    }

    /**
     * Rebuilds the flags as all true, redraws every row, then tells the listener. deselectAll
     * below does the same with false.
     */
    fun selectAll() {
        checkedStates.clear()
        notes.indices.forEach {
            checkedStates.add(true)
        }
        notifyDataSetChanged()
        listener?.onAllSelectionChanged(true)
    }

    fun setListener(listener: OnNoteActionListener?) {
        this.listener = listener
    }

    fun deselectAll() {
        checkedStates.clear()
        notes.indices.forEach {
            checkedStates.add(false)
        }
        notifyDataSetChanged()
        listener?.onAllSelectionChanged(false)
    }

    fun setNotes(list: List<NoteBean>?) {
        // Captured before notes is cleared, because the selection must be read while notes and
        // flags still line up.
        val previouslySelectedNotes = if (!selectionMode) getSelectedNotes() else null

        notes.clear()
        if (list != null) {
            notes.addAll(list)
        }
        checkedStates.clear()
        notes.forEach {
            if (selectionMode) {
                checkedStates.add(false)
            } else {
                // Restores a flag by NoteBean.equals, which compares title, content and editTemp
                // but not id. Two notes with identical values are therefore both checked if either
                // was checked.
                checkedStates.add(previouslySelectedNotes?.contains(it) == true)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteView {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.all_note_note_item,
            parent,
            false
        )
        return NoteView(itemView)
    }

    override fun onBindViewHolder(holder: NoteView, position: Int) {
        val note = notes[position]

        // In multi-select, a tap on the row flips its flag. checkItem or uncheckItem redraws only
        // that row before the listener is told the new state.
        holder.parentLayout.setOnClickListener {
            if (selectionMode) {
                this.listener?.onItemClick(position, note)
            } else {
                if (checkedStates.size > position) {
                    if (checkedStates[position]) {
                        uncheckItem(position)
                        this.listener?.onItemCheckChanged(position, false)
                    } else {
                        checkItem(position)
                        this.listener?.onItemCheckChanged(position, true)
                    }
                }

            }
        }

        // The checkbox repeats the row's tap handling, so tapping either one has the same effect.
        holder.checkBox.setOnClickListener {
            if (selectionMode) {
                this.listener?.onItemClick(position, note)
            } else {
                // 当前处于多选状态
                if (checkedStates.size > position) {
                    if (checkedStates[position]) {
                        // 当前项先前是勾选状态，点击时取消选中
                        uncheckItem(position)
                        this.listener?.onItemCheckChanged(position, false)
                    } else {
                        // 当前项是未选中状态，点击时选中
                        checkItem(position)
                        this.listener?.onItemCheckChanged(position, true)
                    }
                }
            }
        }

        // Only consumes the long press in browsing mode. The adapter reports a long press and a
        // check of this row but does not change its own flags or mode here. In multi-select it
        // returns false, leaving the event unhandled.
        holder.parentLayout.setOnLongClickListener {
            if (selectionMode) {
                this.listener?.onItemLongPress(position)
                this.listener?.onItemCheckChanged(position, true)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

        // With a title, the title and the full content are shown. Without one, the first line of
        // content becomes the heading.
        if (!note.title.isNullOrEmpty()) {
            holder.titleView.text = note.title
            holder.contentView.text = note.content
            holder.contentView.visibility = View.VISIBLE
        } else {
            val lines = note.content?.split("\n")
            // Content with one line, or null content, fills only the heading and hides the body.
            // For example, "Hello" shows "Hello" with no body.
            if (lines?.size == 1 || lines?.size == 0 || lines == null) {
                holder.titleView.text = note.content
                holder.contentView.visibility = View.GONE
            } else {
                holder.titleView.text = lines[0]
                // For content "Buy milk\nEggs\nBread", the heading is "Buy milk" and the body is
                // "Eggs\nBread", everything after the first newline.
                holder.contentView.text = note.content?.substringAfter("\n")
                holder.contentView.visibility = View.VISIBLE
            }
        }

        holder.timeView.text = DateFormatter.getRelativeTime(note.editTemp)

        if (selectionMode) {
            holder.checkBox.visibility = View.GONE
        } else {
            holder.checkBox.visibility = View.VISIBLE
        }

        // Skips setting the checkbox when there is no flag for this position, so it keeps whatever
        // state it had.
        if (checkedStates.size > position) {
            holder.checkBox.isChecked = checkedStates[position]
        }
        
        // 更新备份标志
        DriveBackupHelper.updateBackupFlag(note.backupState, holder.backupFlagView, holder.group)
    }

    override fun getItemCount(): Int {
        return notes.size
    }

    /**
     * Looks up each row's views once when the holder is created and applies the Roboto typeface to
     * the three text views.
     */
    class NoteView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentLayout: LinearLayout =
            itemView.findViewById(R.id.all_note_note_item_cl_parent)
        val titleView: TextView = itemView.findViewById<TextView>(R.id.all_note_note_item_tv_title)
            .apply {
                typeface = RobotoFontApplier.getInstance().getRobotoTypeface()
            }
        val contentView: TextView =
            itemView.findViewById<TextView>(R.id.all_note_note_item_tv_content).apply {
                typeface = RobotoFontApplier.getInstance().getRobotoTypeface()
            }
        val timeView: TextView = itemView.findViewById<TextView>(R.id.all_note_note_item_tv_time)
            .apply {
                typeface = RobotoFontApplier.getInstance().getRobotoTypeface()
            }
        val checkBox: CheckBox = itemView.findViewById(R.id.all_note_note_item_cb_selected)
        val backupFlagView: ImageView = itemView.findViewById(R.id.ivBackupFlag)
        val group: Group = itemView.findViewById(R.id.group)
    }

    /**
     * The adapter calls onAllSelectionChanged only from selectAll and deselectAll. It calls
     * onItemCheckChanged after every tap toggle and after a long press in browsing mode.
     */
    interface OnNoteActionListener {
        fun onItemLongPress(position: Int)

        fun onAllSelectionChanged(selectAll: Boolean)

        fun onItemCheckChanged(position: Int, isChecked: Boolean)

        fun onItemClick(position: Int, note: NoteBean)
    }
}
