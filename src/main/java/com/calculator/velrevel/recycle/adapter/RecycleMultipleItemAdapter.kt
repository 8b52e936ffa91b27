/*
 * Shows recycle-bin entries in a two-column grid below a leading tip row, with a selection mode
 * for acting on several entries at once. submitFiles replaces the backing list and, unless a
 * same-size selection is in progress, resets selectedFlags to one false per file. getItemViewType
 * then picks a row layout from each entry's note and fileType, and onBindViewHolder fills the row
 * and wires its clicks. Long-pressing an unchecked row enters select mode, after which taps toggle
 * flags and report to the listener, and selectedFiles and selectedCount read the flags back under
 * the adapter's lock.
 */
package com.calculator.velrevel.recycle.adapter

import galbetor.DriveBackupHelper
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemRecycleNoteBinding
import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * Every adapter position is offset by one: position 0 is always the tip row, and file i sits at
 * position i + 1. An entry carrying a note (FileEntity.note) is shown as a note row.
 */
@SuppressLint("NotifyDataSetChanged")
class RecycleMultipleItemAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives select-mode, selection and click events. Every call uses ?., so with no listener
     * the adapter still updates its own state but reports nothing.
     */
    var listener: OnItemActionListener? = null

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; typeUnknown has
     * no layout of its own and falls through to the file row.
     */
    private val typeTip = 1
    private val typeNote = 2
    private val typeFile = 3
    private val typeImage = 4
    private val typeUnknown = 5
    private val typeList = 6

    /**
     * Replaced wholesale by submitFiles; selectedFlags is kept index-aligned with it, so
     * selectedFlags[i] is the checked state of files[i].
     */
    private val files = mutableListOf<FileEntity>()
    private val selectedFlags = mutableListOf<Boolean>()
    /**
     * Controls checkbox visibility in every bound row and whether a tap toggles selection or opens
     * the entry.
     */
    private var isSelectMode = false
    /**
     * When set, each file row is full width and is routed to the list-mode layout ahead of the
     * note and fileType checks.
     */
    private var isListMode = false

    /**
     * Two spans per row: getSpanSize returns 2 for a full-width row and 1 for a half-width cell,
     * so in grid mode files pair up two per row beneath the full-width tip.
     */
    val layoutManager = GridLayoutManager(context, 2).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0) {
                    return 2
                }

                if (files.isEmpty()) {
                    return 2
                }

                if (isListMode) {
                    return 2
                }

                return 1
            }
        }
    }

    /**
     * Hides checkboxes and clears every flag to false. Unlike enterSelectMode, it does not call
     * onSelectModeChanged.
     */
    fun exitSelectMode() {
        isSelectMode = false
        notifyDataSetChanged()
        resetSelection()
    }

    /**
     * isNotify lets a caller switch modes without echoing onSelectModeChanged back. The full
     * refresh is needed because every visible row must show its checkbox.
     */
    fun enterSelectMode(isNotify: Boolean) {
        isSelectMode = true
        notifyDataSetChanged()
        if (isNotify) {
            listener?.onSelectModeChanged(isSelectMode)
        }
    }

    /**
     * Sets each existing flag without adding any, so it covers exactly the files present at the
     * last resetSelection; no per-item listener call is made.
     */
    fun selectAll() {
        synchronized(this) {
            for (i in selectedFlags.indices) {
                selectedFlags[i] = true
            }
            notifyDataSetChanged()
        }
    }

    fun deselectAll() {
        synchronized(this) {
            for (i in selectedFlags.indices) {
                selectedFlags[i] = false
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Takes a file index (adapter position minus one). An out-of-range index leaves the flags
     * unchanged, yet onItemSelected is still called; the caller rebinds the row.
     */
    private fun selectItem(position: Int) {
        synchronized(this) {
            if (position in selectedFlags.indices) {
                selectedFlags[position] = true
            }
            listener?.onItemSelected()
        }
    }

    /**
     * Mirror of selectItem; onItemDeselected fires even when the index is out of range.
     */
    private fun deselectItem(position: Int) {
        synchronized(this) {
            if (position in selectedFlags.indices) {
                selectedFlags[position] = false
            }
            listener?.onItemDeselected()
        }
    }


    /**
     * Walks the flags in index order and pairs each set flag with the file at the same index; the
     * files.indices check drops a flag with no matching file. Example: flags [true, false, true]
     * over three files return files 0 and 2.
     */
    fun selectedFiles(): List<FileEntity> {
        val selectedList = mutableListOf<FileEntity>()
        synchronized(this) {
            for (i in selectedFlags.indices) {
                if (selectedFlags[i] && i in files.indices) {
                    selectedList.add(files[i])
                }
            }
        }
        return selectedList
    }

    fun selectedCount(): Int {
        synchronized(this) {
            return selectedFlags.count { it }
        }
    }

    fun fileCount(): Int {
        return files.size
    }

    /**
     * Flags survive only when select mode is on and the new list has exactly as many entries as
     * the flag list. They then stay matched by index, not by entry, so a flag marks whatever file
     * now sits at that index. Otherwise every flag becomes false.
     */
    fun submitFiles(newData: List<FileEntity>) {
        synchronized(this) {
            files.clear()
            files.addAll(newData)
            if (!isSelectMode || selectedFlags.size != files.size) {
                resetSelection()
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the tip row; an empty list shows the tip alone.
        return if (files.isEmpty()) 1 else files.size + 1
    }

    /**
     * Order of checks matters: tip first, then list mode, then note, then fileType. A note entry
     * never reaches the fileType mapping.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return typeTip
        }
        if (isListMode) {
            return typeList
        }
        if (files[position - 1].note != null) {
            return typeNote
        }
        // fileType 11 and 12 share the preview layout, 0 maps to typeUnknown, and any other value
        // maps to typeFile. Example: fileType 3 with no note gives typeFile.
        return when (files[position - 1].fileType) {
            11 -> {
                typeImage
            }

            12 -> {
                typeImage
            }

            0 -> {
                typeUnknown
            }

            else -> {
                typeFile
            }
        }
    }

    /**
     * Each view type gets its own layout; typeUnknown and any unmatched id fall through to the
     * file layout and FileViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == typeTip) {
            val root = LayoutInflater.from(context).inflate(
                R.layout.item_recycle_tip,
                parent,
                false
            )
            return TipViewHolder(root)
        }
        if (viewType == typeImage) {
            val root = LayoutInflater.from(context).inflate(
                R.layout.item_recycle_img_or_video,
                parent,
                false
            )
            return ImageViewHolder(root)
        }
        if (viewType == typeFile) {
            val root = LayoutInflater.from(context).inflate(
                R.layout.item_recycle_file,
                parent,
                false
            )
            return FileViewHolder(root)
        }
        if (viewType == typeNote) {
            return NoteViewHolder(ItemRecycleNoteBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        if (viewType == typeList) {
            val root = LayoutInflater.from(context).inflate(
                R.layout.item_gallery_list_mode,
                parent,
                false
            )
            return ListModeViewHolder(root)
        }
        val root = LayoutInflater.from(context).inflate(
            R.layout.item_recycle_file,
            parent,
            false
        )
        return FileViewHolder(root)
    }

    /**
     * Every branch indexes files with position - 1, matching the tip offset; the tip holder has
     * nothing to bind. Click listeners are set again on each bind because holders are recycled
     * across positions.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is FileViewHolder) {
            holder.checkBox.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            // A flag list shorter than files shows the row unchecked instead of throwing.
            holder.checkBox.isChecked =
                if (position - 1 in selectedFlags.indices) selectedFlags[position - 1] else false

            holder.fileIcon.setImageResource(
                getFileIconRes(files[position - 1].fileType)
            )
            holder.nameText.text = files[position - 1].name
            // Days left in a 15-day window. Example: recycled 3 days ago gives 12, shown as "12
            // days" in white; from 14 days on the value is 1 or less, and the label becomes "<1
            // day" in red.
            val lastTime = 15L - daysSince(files[position - 1].recycleTime)
            holder.lastTimeText.setTextColor(
                context.resources.getColor(
                    if (lastTime > 1L) {
                        R.color.white
                    } else {
                        R.color.edit_text_color_red
                    }
                )
            )
            holder.lastTimeText.text =
                if (lastTime > 1) {
                    "$lastTime ${context.resources.getString(R.string.days)}"
                } else {
                    "<1 ${context.resources.getString(R.string.day)}"
                }

            holder.itemView.setOnClickListener {
                onFileClick(holder, position, it)
            }

            holder.itemView.setOnLongClickListener {
                onFileLongClick(holder, position, it)
            }

            val backupState = files[position - 1].backupState
            // Passes the entry's backupState to DriveBackupHelper, which updates the flag icon on
            // this row.
            DriveBackupHelper.updateBackupFlag(
                backupState, holder.backupFlag
            )
        } else if (holder is ImageViewHolder) {
            holder.checkBox.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            holder.checkBox.isChecked =
                if (position - 1 in selectedFlags.indices) selectedFlags[position - 1] else false

            holder.nameText.text = files[position - 1].name
            val lastTime = 15 - daysSince(files[position - 1].recycleTime)
            holder.lastTimeText.setTextColor(
                context.resources.getColor(
                    if (lastTime > 1) {
                        R.color.white
                    } else {
                        R.color.edit_text_color_red
                    }
                )
            )
            holder.lastTimeText.text =
                if (lastTime > 1) {
                    "$lastTime ${context.resources.getString(R.string.days)}"
                } else {
                    "<1 ${context.resources.getString(R.string.day)}"
                }

            // Both branches load realFile through Glide into the preview. fileType 11 differs only
            // by hiding the play icon; the else branch covers 12, the only other type routed here.
            if (files[position - 1].fileType == 11) {
                holder.playIcon.visibility = View.GONE
                Glide.with(context).load(files[position - 1].realFile)
                    .into(holder.preview)
            } else {
                holder.playIcon.visibility = View.VISIBLE
                Glide.with(context).load(files[position - 1].realFile)
                    .into(holder.preview)
            }

            holder.itemView.setOnClickListener {
                onImageClick(holder, position, it)
            }

            holder.itemView.setOnLongClickListener {
                onImageLongClick(holder, position, it)
            }

            val backupState = files[position - 1].backupState
            DriveBackupHelper.updateBackupFlag(
                backupState, holder.backupFlag
            )
        } else if (holder is NoteViewHolder) {
            // A note shows its title and content; without a title, its first line is the title.
            val note = files[position - 1].note!!
            // A null content becomes an empty string, so lines[0] always exists. Example without a
            // title: content "a\nb\nc" gives title "a" and body "b\nc". With a title, the body is
            // the full content.
            val lines = note.content.orEmpty().split("\n")
            holder.binding.checkBox.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            holder.binding.checkBox.isChecked = selectedFlags.getOrElse(position - 1) { false }
            holder.binding.thirdText.text = if (note.title.isNullOrEmpty()) lines[0] else note.title
            holder.binding.firstText.text = if (note.title.isNullOrEmpty()) lines.drop(1).joinToString("\n") else note.content
            // The body view is hidden when it ends up empty, e.g. a single-line note with no
            // title.
            holder.binding.firstText.visibility = if (holder.binding.firstText.text.isEmpty()) View.GONE else View.VISIBLE
            val lastTime = 15 - daysSince(files[position - 1].recycleTime)
            holder.binding.secondText.setTextColor(context.resources.getColor(if (lastTime > 1) R.color.white else R.color.edit_text_color_red))
            holder.binding.secondText.text = if (lastTime > 1) "$lastTime ${context.resources.getString(R.string.days)}" else "<1 ${context.resources.getString(R.string.day)}"
            // Same toggle rule as the file and image rows, inlined here; notifyItemChanged runs in
            // both modes.
            holder.itemView.setOnClickListener {
                if (!isSelectMode) listener?.onItemClick(files[position - 1])
                else if (holder.binding.checkBox.isChecked) deselectItem(position - 1) else selectItem(position - 1)
                notifyItemChanged(position)
            }
            holder.itemView.setOnLongClickListener {
                // A long press on an already checked note is not consumed, so it neither re-enters
                // select mode nor changes the flag.
                if (holder.binding.checkBox.isChecked) return@setOnLongClickListener false
                enterSelectMode(true)
                selectItem(position - 1)
                notifyItemChanged(position)
                true
            }
            DriveBackupHelper.updateBackupFlag(files[position - 1].backupState, holder.binding.imageView)
        } else if (holder is ListModeViewHolder) {
            holder.checkBox.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            holder.checkBox.isChecked =
                if (position - 1 in selectedFlags.indices) selectedFlags[position - 1] else false
        }
    }

    /**
     * Maps fileType to the file row's icon; any value not listed, including 0, gets the unknown
     * icon.
     */
    private fun getFileIconRes(fileType: Int): Int {
        return when (fileType) {
            10 -> R.drawable.ic_file_type_document
            3 -> R.drawable.ic_file_type_pdf
            4 -> R.drawable.ic_file_type_text
            5 -> R.drawable.ic_file_type_excel
            6 -> R.drawable.ic_file_type_ppt
            13 -> R.drawable.ic_file_type_audio
            9 -> R.drawable.ic_file_type_zip
            8 -> R.drawable.ic_file_type_code
            7 -> R.drawable.ic_file_type_apk
            else -> R.drawable.ic_file_type_unknown
        }
    }

    /**
     * Only an unchecked row starts selection: it enters select mode with notification, flags this
     * file and rebinds the row. Returning false for a checked row leaves the long press
     * unconsumed.
     */
    private fun onFileLongClick(
        holder: RecyclerView.ViewHolder,
        position: Int,
        view: View
    ): Boolean {
        if (!(holder as FileViewHolder).checkBox.isChecked) {
            enterSelectMode(true)
            selectItem(position - 1)
            notifyItemChanged(position)
            return true
        }
        return false
    }

    /**
     * In select mode, the row's displayed checkbox decides the toggle direction, so the flag and
     * the view must agree; notifyItemChanged then redraws the row from the updated flag.
     */
    private fun onFileClick(
        holder: RecyclerView.ViewHolder,
        position: Int,
        view: View
    ) {
        if (isSelectMode) {
            if ((holder as FileViewHolder).checkBox.isChecked) {
                deselectItem(position - 1)
            } else {
                selectItem(position - 1)
            }
            notifyItemChanged(position)
        } else {
            listener?.onItemClick(files[position - 1])
        }
    }

    /**
     * Same logic as onFileClick, for preview rows.
     */
    private fun onImageClick(
        holder: RecyclerView.ViewHolder,
        position: Int,
        view: View
    ) {
        if (isSelectMode) {
            if ((holder as ImageViewHolder).checkBox.isChecked) {
                deselectItem(position - 1)
            } else {
                selectItem(position - 1)
            }
            notifyItemChanged(position)
        } else {
            listener?.onItemClick(files[position - 1])
        }
    }

    /**
     * Same logic as onFileLongClick, for preview rows.
     */
    private fun onImageLongClick(
        holder: RecyclerView.ViewHolder,
        position: Int,
        view: View
    ): Boolean {
        if (!(holder as ImageViewHolder).checkBox.isChecked) {
            enterSelectMode(true)
            selectItem(position - 1)
            notifyItemChanged(position)
            return true
        }
        return false
    }

    /**
     * Whole days elapsed since a millisecond timestamp, truncated by integer division. Example: 36
     * hours gives 1. A future timestamp gives a negative count, which pushes days left above 15.
     */
    private fun daysSince(time: Long): Long {
        val diff = System.currentTimeMillis() - time
        return (diff / 1000 / 60 / 60 / 24)
    }

    private class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class NoteViewHolder(val binding: ItemRecycleNoteBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    private class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.itemRecycleItemFileTvName)
        val lastTimeText: TextView = itemView.findViewById(R.id.itemRecycleItemFileTvLastTime)
        val checkBox: CheckBox = itemView.findViewById(R.id.itemRecycleItemFileCbSelected)
        val fileIcon: ImageView = itemView.findViewById(R.id.itemRecycleItemFileType)
        val backupFlag: ImageView = itemView.findViewById(R.id.ivBackupFlag)
    }

    private class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.itemRecycleItemImageTvName)
        val lastTimeText: TextView = itemView.findViewById(R.id.itemRecycleItemImageTvLastTime)
        val checkBox: CheckBox = itemView.findViewById(R.id.itemRecycleItemImageCbSelected)
        val preview: ImageView = itemView.findViewById(R.id.itemRecycleItemImageIvPreview)
        val playIcon: ImageView = itemView.findViewById(R.id.itemRecycleItemImageIvPlay)
        val backupFlag: ImageView = itemView.findViewById(R.id.ivBackupFlag)
    }

    /**
     * Rebuilds the flags as one false per current file, making selectedFlags.size equal
     * files.size; submitFiles relies on that size to decide whether to keep a selection.
     */
    private fun resetSelection() {
        synchronized(this) {
            selectedFlags.clear()
            files.forEach { _ ->
                selectedFlags.add(false)
            }
        }
    }

    /**
     * onSelectModeChanged comes only from enterSelectMode with isNotify true. onItemSelected and
     * onItemDeselected come on each toggle, and onItemClick comes only outside select mode.
     */
    interface OnItemActionListener {

        fun onSelectModeChanged(isSelectMode: Boolean)

        fun onItemSelected()

        fun onItemDeselected()

        fun onItemClick(file: FileEntity)

    }

    private class ListModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.cbSelected)
        private val backupFlag: ImageView = itemView.findViewById(R.id.ivBackupFlag)
    }

}
