/*
 * Binds download tasks to a list with two row layouts: one for downloads still in progress and one
 * for finished downloads (status 8). Rows live in the base class's items list as DataItem wrappers
 * that carry a checked flag, and updateData swaps that list under a lock. viewMode true is normal
 * browsing, where each row shows a popup menu. When viewMode is false, rows show selection
 * checkboxes instead. A long press in browsing mode moves the selection to the pressed row and
 * reports it through longClick. Popup menu actions go to deleteItemCallback. Icons and thumbnails
 * load through the given Glide RequestManager with center crop and rounded corners.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.ApkPath
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DateFormatter
import galbetor.DownloadItem
import galbetor.DownloadStatusText
import galbetor.TaskModel
import galbetor.MimeIconMapper
import galbetor.ProviderFactory
import galbetor.DataItem
import galbetor.Invoker
import galbetor.formatDuration

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.RequestManager
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserItemDownloadedBinding
import com.calculator.velrevel.databinding.BrowserItemDownloadingBinding
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter

class DownloadAdapter(
    private val context: Context,
    private val mGlide: RequestManager,
    private val from: String,
    callback: (TaskModel, Int) -> Unit,
    private val longClick: (DataItem<TaskModel>, Int) -> Unit,
    private val deleteItemCallback: DownloadItemPopup.ItemActionListener
) : BaseSelectAdapter<TaskModel, ViewBinding>(Invoker { item, viewType ->
    // The base passes the clicked row; the callback gets the task it holds.
    callback((item as DataItem<*>).data as TaskModel, viewType as Int)
}) {
    // Guards the clear-and-add in replaceItems, so two replacements cannot interleave.
    private val lock = Any()

    init {
        // Starts in browsing mode: popup menus are visible and checkboxes are hidden.
        viewMode = true
    }

    override fun updateData(
        newItems: List<DataItem<TaskModel>>,
        notify: Boolean
    ) {
        // The list is swapped first. With notify false the caller must tell the RecyclerView about
        // the change itself.
        replaceItems(newItems)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun getItemAt(position: Int): DownloadItem? {
        // Indexes outside 0 until itemCount give null, for example -1, so callers can pass a raw
        // position.
        return if (position >= 0 && position < itemCount) {
            items[position].data
        } else {
            null
        }
    }

    fun replaceItems(list: List<DataItem<TaskModel>>) {
        synchronized(lock) {
            items.clear()
            items.addAll(list)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = items[position].data
        // status 8: download finished
        return if (data.status == 8) 1 else 0
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // The values 1 and 0 must match getItemViewType and the branches in onBindItem.
        return if (viewType == 1) {
            BrowserItemDownloadedBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        } else {
            BrowserItemDownloadingBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        }
    }

    override fun onBindItem(holder: ViewHolder<ViewBinding>, position: Int) {
        val dataItem = items[position].data
        when (holder.itemViewType) {
            0 -> {
                val binding =
                    holder.binding as BrowserItemDownloadingBinding
                // Browsing mode shows the menu and the action button. Selection mode shows the
                // checkbox and makes the action invisible, which keeps its layout space.
                binding.selectedMark.isVisible = viewMode.not()
                binding.popMenu.isVisible = viewMode
                binding.action.isInvisible = viewMode.not()
                // The listener is set again on every bind, so a recycled row opens the menu for
                // the task it now shows.
                binding.popMenu.setOnClickListener {
                    showDownloadingMenu(dataItem, binding)
                }

                // The action button is in its selected state for every status outside 1..2.
                binding.action.isSelected =
                    dataItem.status !in 1..2
                val progress = dataItem.progress
                val length = dataItem.total
                // The multiplication is done in Long, and the divisor is at least 1, which avoids
                // dividing by zero when the total is unknown. Example: progress 512 of total 2048
                // gives 51200 / 2048 = 25.
                val percentage =
                    (100L * progress / length.coerceAtLeast(1)).toInt()

                // Shows downloaded size against total size in upper case, with "--B" when the
                // total is 0 or negative.
                binding.sizeRatio.text =
                    context.getString(
                        R.string.size_contrast,
                        Formatter.formatFileSize(context, progress)
                            .uppercase(),
                        if (length > 0) {
                            Formatter.formatFileSize(context, length)
                                .uppercase()
                        } else {
                            "--B"
                        }
                    )

                binding.selectedMark.isChecked =
                    items[position].isChecked

                // The current speed is formatted as a file size with "/s" appended and passed into
                // the status text.
                binding.status.text = DownloadStatusText.getStatusText(
                    dataItem.status,
                    context,
                    Formatter.formatFileSize(context, dataItem.speed)
                        .uppercase() + "/s"
                )

                // file type 12: video
                if (dataItem.fileType == 12) {
                    // Video rows show the duration and a wider 50 by 38 icon. Every other type
                    // gets a square 50 by 50 icon.
                    binding.duration.text =
                        formatDuration(dataItem.duration)
                    binding.duration.isVisible = true
                    val layoutParams =
                        binding.icon.layoutParams
                    layoutParams.width =
                        context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                            .toInt()
                    layoutParams.height =
                        context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_38dp)
                            .toInt()
                    binding.icon.layoutParams =
                        layoutParams
                } else {
                    binding.duration.isVisible = false
                    val layoutParams =
                        binding.icon.layoutParams
                    layoutParams.width =
                        context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                            .toInt()
                    layoutParams.height =
                        context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                            .toInt()
                    binding.icon.layoutParams =
                        layoutParams
                }

                binding.progress.progress = percentage

                // The icon is reloaded only when the file name changes, so frequent progress
                // updates do not restart the Glide request on every bind.
                if (binding.fileName.text != dataItem.fileName) {
                    binding.fileName.text = dataItem.fileName
                    val currentPlaceHolder =
                        when (dataItem.fileType) {
                            // picture
                            11 -> {
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.browser_ic_pic
                                )
                            }

                            // video
                            12 -> {
                                ContextCompat.getDrawable(
                                    context,
                                    R.mipmap.ic_download_video_placeholder
                                )
                            }

                            else -> {
                                MimeIconMapper.getDrawableForMime(
                                    context,
                                    dataItem.mimeType,
                                    false
                                )
                            }
                        }
                    // A remote thumbnail is loaded when present, with the type placeholder shown
                    // both while it loads and if it fails.
                    if (dataItem.thumbnailUrl.isNotEmpty()) {
                        mGlide.load(dataItem.thumbnailUrl)
                            .placeholder(currentPlaceHolder)
                            .error(currentPlaceHolder)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    context.resources.getDimensionPixelSize(
                                        com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                                    )
                                )
                            )
                            .dontAnimate()
                            .into(binding.icon)
                    } else {
                        // Without a thumbnail the placeholder itself goes through Glide, so it
                        // gets the same crop and corners and replaces any earlier request.
                        mGlide.load(currentPlaceHolder)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    context.resources.getDimensionPixelSize(
                                        com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                                    )
                                )
                            )
                            .into(binding.icon)
                    }
                }
            }

            1 -> {
                val binding =
                    holder.binding as BrowserItemDownloadedBinding
                val fileId = dataItem.id
                binding.duration.tag = fileId
                binding.popMenu.setOnClickListener {
                    showDownloadedMenu(dataItem, binding)
                }
                binding.popMenu.isVisible = viewMode
                binding.selectedMark.isVisible = viewMode.not()
                binding.fileName.text = dataItem.fileName
                binding.sizeRatio.text =
                    if (dataItem.total > 0) {
                        Formatter.formatFileSize(context, dataItem.total)
                            .uppercase()
                    } else {
                        "--B"
                    }
                // Finished rows show a relative time built from the task timestamp.
                binding.time.text =
                    DateFormatter.getRelativeTime(dataItem.timestamp)

                when (dataItem.fileType) {
                    // video
                    12 -> {
                        binding.duration.isVisible = true
                        val layoutParams =
                            binding.icon.layoutParams
                        layoutParams.width =
                            context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                                .toInt()
                        layoutParams.height =
                            context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_38dp)
                                .toInt()
                        binding.icon.layoutParams =
                            layoutParams

                        val realPath =
                            dataItem.fileEntity?.realFile?.absolutePath
                        // With no file on disk the row falls back to the video placeholder and
                        // shows "--:--" as the duration.
                        if (realPath.isNullOrEmpty()) {
                            mGlide.load(R.mipmap.ic_download_video_placeholder)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(
                                        context.resources.getDimensionPixelSize(
                                            com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                                        )
                                    )
                                )
                                .into(binding.icon)
                            binding.duration.text = "--:--"
                        } else {
                            // The duration text loads from the real file through the store
                            // builder, with "--:--" shown on error.
                            val builder =
                                ProviderFactory.createSqliteStore(
                                    binding.duration.context
                                )
                                    .error("--:--")
                            // fileEntity cannot be null here, because realPath was non-empty.
                            builder.load2(dataItem.fileEntity!!.realFile)
                                .into(binding.duration)
                            // frame(0) asks Glide for the video frame at time 0 as the thumbnail,
                            // with the placeholder shown while it loads and on error.
                            mGlide.load(dataItem.fileEntity!!.realFile)
                                .frame(0)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(
                                        context.resources.getDimensionPixelSize(
                                            com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                                        )
                                    )
                                )
                                .placeholder(R.mipmap.ic_download_video_placeholder)
                                .error(R.mipmap.ic_download_video_placeholder)
                                .into(binding.icon)
                        }
                    }

                    // picture
                    11 -> {
                        binding.duration.isVisible = false
                        val layoutParams =
                            binding.icon.layoutParams
                        layoutParams.width =
                            context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                                .toInt()
                        layoutParams.height =
                            context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                                .toInt()
                        binding.icon.layoutParams =
                            layoutParams
                        // Picture rows load the file itself, with a MIME-type placeholder shown
                        // while it loads.
                        val currentPicture =
                            dataItem.fileEntity?.realFile
                        mGlide.load(currentPicture)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    context.resources.getDimensionPixelSize(
                                        com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp
                                    )
                                )
                            )
                            .placeholder(
                                MimeIconMapper.getDrawableForMime(
                                    context,
                                    dataItem.mimeType,
                                    false
                                )
                            )
                            .dontAnimate()
                            .into(binding.icon)
                    }

                    // apk
                    7 -> {
                        binding.duration.isVisible = false
                        val layoutParams =
                            binding.icon.layoutParams
                        layoutParams.width =
                            context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                                .toInt()
                        layoutParams.height =
                            context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                                .toInt()
                        binding.icon.layoutParams =
                            layoutParams
                        val path =
                            dataItem.fileEntity?.realFile?.absolutePath
                        val placeHolder =
                            MimeIconMapper.getDrawableForMime(
                                context,
                                dataItem.mimeType,
                                false
                            )
                        // Clearing first cancels any request still pending from the row's earlier
                        // use, so it cannot overwrite the placeholder set next.
                        if (path == null) {
                            mGlide.clear(binding.icon)
                            binding.icon.setImageDrawable(placeHolder)
                        } else {
                            // The path is wrapped in an ApkPath model before Glide loads it as the
                            // icon.
                            mGlide.load(
                                ApkPath(
                                    path
                                )
                            )
                                .placeholder(placeHolder)
                                .dontAnimate()
                                .into(binding.icon)
                        }
                    }

                    else -> {
                        binding.duration.isVisible = false
                        val layoutParams =
                            binding.icon.layoutParams
                        layoutParams.width =
                            context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                                .toInt()
                        layoutParams.height =
                            context.resources.getDimension(com.renrafen.velrevel.base.model.R.dimen.lib_percent_50dp)
                                .toInt()
                        binding.icon.layoutParams =
                            layoutParams
                        // Other file types cancel pending loads the same way and show the
                        // MIME-type icon directly.
                        mGlide.clear(binding.icon)
                        binding.icon.setImageDrawable(
                            MimeIconMapper.getDrawableForMime(
                                context,
                                dataItem.mimeType,
                                false
                            )
                        )
                    }
                }

                // The checkbox mirrors the wrapper's checked flag; it is visible only in selection
                // mode.
                binding.selectedMark.isChecked =
                    items[position].isChecked
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<ViewBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The long-click listener is attached once per holder. It reads the holder's current
        // position when fired, so it stays correct after recycling.
        holder.itemView.setOnLongClickListener {
            // Subtracting headerCount maps the adapter position to an index in items. Example:
            // position 3 with one header gives items[2].
            val originalPosition =
                holder.adapterPosition - headerCount
            // A stale or out-of-range position returns false, so the long press is not consumed.
            if (originalPosition < 0 || originalPosition >= itemCount) return@setOnLongClickListener false
            // In selection mode the long press is consumed but changes nothing.
            if (viewMode) {
                // Earlier selections are cleared first. The pressed row is then toggled using its
                // checked flag as read after the clear, and the wrapper and view type are passed
                // to longClick.
                clearSelected(false)
                setSelected(
                    originalPosition,
                    !items[originalPosition].isChecked,
                    true
                )
                this.longClick.invoke(
                    items[originalPosition],
                    viewType
                )
            }
            return@setOnLongClickListener true
        }
        return holder
    }

    // Finished and downloading rows open the same popup, built with the source tag and task. It
    // reports actions to deleteItemCallback and is anchored below the row's anchor view.
    private fun showDownloadedMenu(
        task: TaskModel,
        binding: BrowserItemDownloadedBinding
    ) {
        val popup = DownloadItemPopup(
            context,
            from,
            task,
            deleteItemCallback
        )
        popup.showBelowAnchor(binding.anchor)
    }

    // Same popup as showDownloadedMenu, anchored on the downloading row's binding.
    private fun showDownloadingMenu(
        task: TaskModel,
        binding: BrowserItemDownloadingBinding
    ) {
        val popup = DownloadItemPopup(
            context,
            from,
            task,
            deleteItemCallback
        )
        popup.showBelowAnchor(binding.anchor)
    }

    companion object {

    }
}
