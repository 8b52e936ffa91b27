/*
 * Drives a RecyclerView list of download tasks with two row layouts. getItemViewType picks the
 * layout for each position from the task's status, and createBinding inflates it. bindItem fills
 * each row from the TaskModel2 held in the base adapter's items. It loads thumbnails through the
 * injected Glide RequestManager and computes duration labels on an IO coroutine, caching them by
 * file path. Selection changes and list replacement in updateList share one lock, and updateList
 * either redraws everything or dispatches a DiffUtil result. The coroutine scope is cancelled on
 * detach and recreated on the next attach, so pending label jobs do not outlive the attachment.
 */
package com.renrafen.velrevel.browser.ui.download

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galbetor.Checkable2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.Coroutines
import galbetor.CoroutineScopeHolder
import galbetor.CoroutineScopes as CoroutineScopeProvider
import galbetor.DateFormatter2 as DateFormatter
import galbetor.DimenUtils as Dimens
import galbetor.DownloadInfo
import galbetor.DownloadStatus
import galbetor.TaskModel2
import galbetor.FaviconHelper
import galbetor.Invoker
import galbetor.Logger2 as Logger
import galbetor.MediaDurationFormatter
import galbetor.RoundCornersTransform
import kotlinx.coroutines.Dispatchers

import android.graphics.Color
import android.net.Uri
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ItemDownloadedBinding
import com.renrafen.velrevel.browser.databinding.Browser2ItemDownloadingBinding
import com.renrafen.velrevel.browser.ui.base.BaseSelectAdapter
import com.bumptech.glide.RequestManager

import java.io.File
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * 下载列表适配器，支持下载中和已下载状态的显示，多选
 */
class DownloadAdapter(
    private val mGlide: RequestManager,
    callback: (Checkable2, Int) -> Unit,
    private val longClick: (Checkable2, Int) -> Unit
) : BaseSelectAdapter<TaskModel2, ViewBinding>(Invoker { item, type -> callback(item as Checkable2, type as Int) }) {

    // Shared monitor for select, clearSelection, toggleSelectAll and updateList, so a selection
    // change cannot interleave with the items list being swapped out.
    private val lock = Any()
    // Main-thread scope for duration-label jobs; it is a var because onAttachedToRecyclerView
    // replaces it once onDetachedFromRecyclerView has cancelled it.
    private var scope: CoroutineScopeHolder = CoroutineScopeProvider.createMainScope()

    // Video durations already computed, keyed by absolute file path
    private val labelCache = ConcurrentHashMap<String, String>()

    companion object {
        // Pixel sizes are computed once when the class loads; type 12 rows use width by height,
        // and every other row uses a width by width square.
        private var thumbWidth = Dimens.dpToPxInt(50)
        private var thumbHeight = Dimens.dpToPxInt(38)
    }

    /**
     * While selectMode is true, rows hide the selection mark, and downloading rows show the
     * action button instead.
     */
    init {
        selectMode = true
    }


    // Adds a long-click handler to every created row. The position is shifted by selectionOffset
    // and checked against itemCount, and the handler returns false, leaving the event unconsumed,
    // when the position is out of range. In selectMode the existing selection is cleared without a
    // notify. The row is then selected with its checked state toggled and its readiness as
    // selectable, and longClick receives the item and the view type. The click is consumed
    // whenever the position is valid, even outside selectMode.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnLongClickListener {
            val position = holder.adapterPosition - selectionOffset
            if (position < 0 || position >= itemCount) {
                return@setOnLongClickListener false
            }
            if (selectMode) {
                clearSelection(false)
                select(position, !items[position].isChecked(), items[position].isReady())
                longClick.invoke(items[position], viewType)
            }
            true
        }
        return holder
    }

    // Delegates to the base selection logic while holding lock, so it cannot run in the middle of
    // updateList replacing items.
    override fun select(position: Int, selected: Boolean, selectable: Boolean, notify: Boolean) {
        synchronized(lock) {
            super.select(position, selected, selectable, notify)
        }
    }

    // View type 1 inflates the downloaded-row binding; every other value, which is 0 from
    // getItemViewType, inflates the downloading-row binding.
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == 1) {
            Browser2ItemDownloadedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            Browser2ItemDownloadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

    override fun bindItem(holder: ViewHolder<ViewBinding>, position: Int) {
        // The row's checkable wrapper carries the task as data; the cast fails if anything other
        // than a TaskModel2 was put in the list.
        val itemInfo = items[position].data as TaskModel2
        val context = holder.itemView.context
        Logger.debug("TAG", "bind: ${itemInfo.fileName},viewtype:" +
                "${holder.itemViewType}, status:${itemInfo.status}, action:${itemInfo.action}")
        when (holder.itemViewType) {
            1 -> {
                val binding = holder.binding as Browser2ItemDownloadedBinding
                val downloadFile = itemInfo.file
                // The selection mark is shown only when selectMode is false.
                binding.selectedMark.visibility = if (selectMode) View.GONE else View.VISIBLE
                binding.fileName.text = itemInfo.fileName
                // A total of zero or less shows the --B placeholder instead of a formatted size.
                binding.sizeRatio.text =
                    if (itemInfo.total > 0) {
                        Formatter.formatFileSize(context, itemInfo.total).uppercase()
                    } else {
                        "--B"
                    }
                binding.time.text = DateFormatter.formatDate(context, itemInfo.timestamp)
                if (itemInfo.fileType == 12) {
                    binding.duration.visibility = View.VISIBLE
                    // The absolute path keys both the label cache and the view tag.
                    val currentPath = downloadFile.absolutePath ?: ""
                    val cachedDuration = labelCache[currentPath]
                    // Tagging the view with the path lets the async result check later whether
                    // this view was rebound to another file in the meantime.
                    binding.duration.tag = currentPath
                    // A missing or empty cache entry triggers a lookup on the IO dispatcher. The
                    // result is stored in the concurrent map for later binds and posted back on
                    // Main only if the tag still matches, so a recycled row never shows another
                    // file's label. The job runs in scope, so it stops if the adapter is detached.
                    if (null == cachedDuration || cachedDuration.isEmpty()) {
                        Coroutines.launch(scope, Dispatchers.IO) {
                            val label = MediaDurationFormatter.INSTANCE.formatFileDuration(downloadFile)
                            labelCache[currentPath] = label
                            Coroutines.withContext(Dispatchers.Main) {
                                if (binding.duration.tag == currentPath) {
                                    binding.duration.text = label
                                }
                            }
                        }
                    } else {
                        binding.duration.text = cachedDuration
                    }
                    // Icon bounds are reset on each bind because rows are recycled between file
                    // types with different thumbnail shapes.
                    val layoutParams = binding.icon.layoutParams
                    layoutParams.width = thumbWidth
                    layoutParams.height = thumbHeight
                    binding.icon.layoutParams = layoutParams
                    // frame(0) requests the frame at time zero of the file. CenterCrop and
                    // RoundedCorners are applied before RoundCornersTransform, which gets a 4dp
                    // radius, the #E5E5E5 color and a 1dp width. The placeholder also serves as
                    // the error image.
                    mGlide.load(downloadFile)
                        .frame(0)
                        .apply(requestOptions)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(Dimens.dpToPxInt(4)),
                            RoundCornersTransform(
                                Dimens.dpToPx(4f),
                                Color.parseColor("#E5E5E5"),
                                Dimens.dpToPx(1f)
                            )
                        )
                        .placeholder(R.drawable.browser2_ic_download_video_placeholder)
                        .error(R.drawable.browser2_ic_download_video_placeholder).dontAnimate().into(binding.icon)
                } else if (itemInfo.fileType == 11) {
                    binding.duration.visibility = View.GONE
                    val layoutParams = binding.icon.layoutParams
                    layoutParams.width = thumbWidth
                    layoutParams.height = thumbWidth
                    binding.icon.layoutParams = layoutParams
                    // Type 11 loads the file itself. The placeholder is the mime-type icon, and no
                    // error drawable is set in this branch.
                    mGlide.load(
                        downloadFile
                    )
                        .apply(requestOptions)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(Dimens.dpToPxInt(4)),
                            RoundCornersTransform(
                                Dimens.dpToPx(4f),
                                Color.parseColor("#E5E5E5"),
                                Dimens.dpToPx(1f)
                            )
                        )
                        .placeholder(FaviconHelper.getIconDrawable(context, itemInfo.mimeType, false))
                        .dontAnimate()
                        .into(binding.icon)
                } else {
                    binding.duration.visibility = View.GONE
                    val layoutParams = binding.icon.layoutParams
                    layoutParams.width = thumbWidth
                    layoutParams.height = thumbWidth
                    binding.icon.layoutParams = layoutParams
                    // Clearing first cancels any Glide request still pending for this recycled
                    // ImageView, which would otherwise overwrite the icon set next.
                    mGlide.clear(binding.icon)
                    binding.icon.setImageDrawable(
                        FaviconHelper.getIconDrawable(context, itemInfo.mimeType, false)
                    )
                }
                // The mark image is set even while hidden, so it is already correct when
                // selectMode turns false.
                binding.selectedMark.setImageResource(
                    if (items[position].isChecked)
                        R.drawable.browser2_btn_selected
                    else
                        R.drawable.browser2_select_empty
                )
            }

            0 -> {
                val binding = holder.binding as Browser2ItemDownloadingBinding
                // In selectMode the action button is visible and the mark is gone; otherwise the
                // button is INVISIBLE, which keeps its layout space.
                binding.selectedMark.visibility = if (selectMode) View.GONE else View.VISIBLE
                binding.action.visibility = if (selectMode) View.VISIBLE else View.INVISIBLE
                itemInfo.action
                itemInfo.speed
                Objects.toString(binding.status)
                // The action button is selected unless status is 1 or 2; for example, status 1
                // gives false and status 3 gives true.
                binding.action.isSelected =
                    !(1 <= itemInfo.status && itemInfo.status < 3)
                val progress = itemInfo.progress
                val total = itemInfo.total
                // Whole-number percent, truncated: progress 512 of total 2048 gives 51200 / 2048 =
                // 25. maxOf prevents division by zero, so a total of 0 yields progress * 100.
                val ratio = (progress * 100 / maxOf(total, 1L)).toInt()
                binding.sizeRatio.text = context.getString(
                    R.string.size_contrast,
                    Formatter.formatFileSize(context, progress).uppercase(),
                    if (total > 0) {
                        Formatter.formatFileSize(context, total).uppercase()
                    } else {
                        "--B"
                    }
                )
                Logger.debug("TAG", "bind: ratio: $progress:$total=$ratio")
                binding.selectedMark.setImageResource(
                    if (items[position].isChecked)
                        R.drawable.browser2_btn_selected
                    else
                        R.drawable.browser2_select_empty
                )
                binding.status.text = DownloadStatus.getStatusText(
                    itemInfo.status, context,
                    Formatter.formatFileSize(context, itemInfo.speed).uppercase() + "/s"
                )
                if (itemInfo.fileType == 12) {
                    // Dropping the cached label here means that once the task is bound as view
                    // type 1, its duration is recomputed from the file instead of reusing an older
                    // entry.
                    labelCache.remove(itemInfo.file.absolutePath)
                    binding.duration.text = DateFormatter.formatDuration(itemInfo.duration)
                    binding.duration.visibility = View.VISIBLE
                    val layoutParams = binding.icon.layoutParams
                    layoutParams.width = thumbWidth
                    layoutParams.height = thumbHeight
                    binding.icon.layoutParams = layoutParams
                } else {
                    binding.duration.visibility = View.GONE
                    val layoutParams = binding.icon.layoutParams
                    layoutParams.width = thumbWidth
                    layoutParams.height = thumbWidth
                    binding.icon.layoutParams = layoutParams
                }
                binding.progress.progress = ratio
                // The thumbnail is reloaded only when the displayed name differs from the task's
                // name, so frequent progress rebinds of the same task do not restart Glide. A
                // changed thumbnail with an unchanged name is not picked up.
                if (binding.fileName.text != itemInfo.fileName) {
                    binding.fileName.text = itemInfo.fileName
                    // The fallback drawable is chosen by file type; it serves as placeholder and
                    // error image, or is shown directly when there is no thumbnail source.
                    val fallback = when (itemInfo.fileType) {
                        12 -> {
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.browser2_ic_download_video_placeholder
                            )
                        }

                        11 -> {
                            ContextCompat.getDrawable(context, R.drawable.browser2_ic_pic)
                        }

                        else -> {
                            FaviconHelper.getIconDrawable(context, itemInfo.mimeType, false)
                        }
                    }
                    // Thumbnail sources are tried in order: a local thumbnail path, then a
                    // thumbnail URL, then the fallback alone.
                    if (itemInfo.thumbnail.isNotEmpty()) {
                        mGlide.load(Uri.fromFile(File(itemInfo.thumbnail)))
                            .placeholder(fallback)
                            .error(fallback)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(Dimens.dpToPxInt(4)),
                                RoundCornersTransform(
                                    Dimens.dpToPx(4f),
                                    Color.parseColor("#E5E5E5"),
                                    Dimens.dpToPx(1f)
                                )
                            )
                            .dontAnimate()
                            .into(binding.icon)
                    } else if (itemInfo.thumbnailUrl.isNotEmpty()) {
                        mGlide.load(itemInfo.thumbnailUrl)
                            .placeholder(fallback)
                            .error(fallback)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(Dimens.dpToPxInt(4)),
                                RoundCornersTransform(
                                    Dimens.dpToPx(4f),
                                    Color.parseColor("#E5E5E5"),
                                    Dimens.dpToPx(1f)
                                )
                            )
                            .dontAnimate()
                            .into(binding.icon)
                    } else {
                        mGlide.clear(binding.icon)
                        binding.icon.setImageDrawable(fallback)
                    }
                }
            }
        }
    }

    // Status 8 selects view type 1 and any other status selects 0, so a row's layout follows its
    // task's current status.
    override fun getItemViewType(position: Int): Int {
        return if (
            (items[position].data as TaskModel2).status == 8
        ) {
            1
        } else {
            0
        }
    }

    // Returns null for any position outside 0 until itemCount instead of throwing.
    fun getItemData(position: Int): DownloadInfo? {
        return if (position in 0..<itemCount)
            items[position].data as DownloadInfo
        else
            null
    }

    override fun update(list: List<Checkable2>, notify: Boolean) {
    }

    // Replaces the items while holding lock. The old contents are copied first because items is
    // cleared in place, and DiffUtil needs the previous list to compare against. With fullRefresh
    // every row is redrawn; otherwise the diff is calculated synchronously on the calling thread
    // and only the resulting updates are dispatched.
    fun updateList(list: List<Checkable2>, fullRefresh: Boolean) {
        synchronized(lock) {
            val oldList = mutableListOf<Checkable2>()
            oldList.addAll(this.items)
            this.items.clear()
            this.items.addAll(list)
            if (fullRefresh) {
                notifyDataSetChanged()
            } else {
                val diffResult = DiffUtil.calculateDiff(DownloadListDiffCall(list, oldList))
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    override fun clearSelection(notifyChange: Boolean) {
        synchronized(lock) {
            super.clearSelection(notifyChange)
        }
    }

    // Runs under lock and returns whatever the base toggle returns.
    override fun toggleSelectAll(): Boolean {
        return synchronized(lock) {
            super.toggleSelectAll()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Recreates the scope only if it is no longer active, as after a detach followed by a
        // reattach, so duration jobs can be launched again.
        if (!CoroutineScopeProvider.isScopeActive(scope)) {
            scope = CoroutineScopeProvider.createMainScope()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancelling here stops pending duration lookups before their Main step, so views from a
        // detached list are not updated.
        CoroutineScopeProvider.cancelScope(scope)
    }
}
