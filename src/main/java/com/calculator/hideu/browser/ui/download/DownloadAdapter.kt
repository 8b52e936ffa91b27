/*
 * Shows browser download tasks in a RecyclerView, choosing between an in-progress row and a
 * finished row from each task's status. getItemViewType picks the layout, createBinding inflates
 * the matching binding, and bindItem fills it from the TaskModel wrapped in each Selectable item,
 * wiring the menu, cancel and long-click listeners. Slow work, such as reading a video's duration
 * or an APK's icon, runs in the adapter's coroutine scope on the IO dispatcher. Its result is
 * written back on the main thread only if the row still shows the same task id. That scope lives
 * from attachment to detachment from the RecyclerView, and duration texts are cached per file path
 * across binds.
 */
package com.calculator.hideu.browser.ui.download

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calculator.hideu.R
import com.calculator.hideu.browser.data.download.model.BaseTaskModel
import app.download.task2.TaskModel
import com.calculator.hideu.browser.ext.dpToPxInt
import app.browser.utils.DateUtils
import com.calculator.velrevel.databinding.BrowserItemDownloadedBinding
import com.calculator.velrevel.databinding.BrowserItemDownloadingBinding
import com.calculator.hideu.filemgr.base.BaseSelectAdapter
import app.filemgr.docs.FileIconProvider
import com.calculator.hideu.filemgr.dialog.defaults.Selectable
import app.device.util.AppLog
import com.calculator.hideu.media.util.MediaUtils
import j.d.a.h_2
import j.d.a.l.s.c.i_2
import j.d.a.l.s.c.x
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Item taps go to the base adapter through callback. Row menus, the cancel button and long presses
 * get helper listeners that receive this adapter. Deletions chosen from the popup menu are
 * forwarded to deleteItemCallback.
 */
class DownloadAdapter(
    private val context: Context,
    private val mGlide: h_2,
    private val from: String,
    callback: (Selectable<TaskModel>, Int) -> Unit,
    private val longClick: (Selectable<TaskModel>, Int) -> Unit,
    private val deleteItemCallback: (TaskModel) -> Unit
) : BaseSelectAdapter<Selectable<TaskModel>>(callback) {

    private val lock = Object()
    /**
     * This is a var because onDetachedFromRecyclerView cancels the scope and
     * onAttachedToRecyclerView replaces it. Every background load in bindItem is launched here.
     */
    private var scope = MainScope()

    /**
     * The adapter starts with selectable set to true. In bindItem that shows the menu and cancel
     * controls and hides the check boxes.
     */
    init {
        selectable = true
    }

    /**
     * Binds one row: shared setup first, then one branch per view type. Holders are recycled, so
     * each branch sets every visibility, text and size it uses instead of relying on what an
     * earlier bind left behind.
     */
    override fun bindItem(
        holder: ViewHolder<ViewBinding>,
        position: Int
    ) {
        val data = items[position].data
        AppLog.d("TAG", "bind: ${data.fileName},viewtype:${holder.itemViewType}, status:${data.status}, action:${data.action}")
        val duration = holder.itemView.findViewById<TextView>(R.id.duration)
        // The task id stored on the duration view marks which task this holder currently shows.
        // The coroutines below compare it before touching views, so a result that arrives after
        // the holder was rebound to another task is dropped.
        duration.tag = data.id
        when (holder.itemViewType) {
            DOWNLOAD_ING -> {
                val downloadBinding = holder.binding as BrowserItemDownloadingBinding
                downloadBinding.checkBox.isVisible = !selectable
                downloadBinding.cancelButton.isVisible = selectable
                downloadBinding.actionImage.isInvisible = !selectable
                downloadBinding.cancelButton.setOnClickListener(
                    DownloadDownloadingMenuListener(this, data, downloadBinding))
                val action = data.action
                // Percentage for the progress bar. Total is raised to at least 1 so an unknown
                // size of 0 does not divide by zero. Example: progress 512 and total 2048 give
                // 100*512/2048 = 25.
                val ratio =
                    (100L * data.progress / data.total.coerceAtLeast(1L)).toInt()
                val bindInfo =
                    "bind: action ${action}, speed:${data.speed},duration:${data.duration} , status: ${downloadBinding.timeText}"
                // Statuses 1 and 2 leave the action image unselected; every other status selects
                // it.
                downloadBinding.actionImage.isSelected = !(1 <= data.status && data.status <= 2)
                // Shows the downloaded size against the total through the downloader_item_total
                // string, with both sizes upper-cased in the default locale. A total of 0 or less
                // is shown as "--B".
                downloadBinding.speedText.text = context.getString(
                    R.string.downloader_item_total,
                    Formatter.formatFileSize(context, data.progress)
                        .uppercase(Locale.getDefault()),
                    if (data.total <= 0) "--B" else Formatter.formatFileSize(
                        context,
                        data.total
                    ).uppercase(Locale.getDefault())
                )
                AppLog.d(
                    "TAG",
                    "bind: ratio: ${data.progress}:${data.total}=$ratio",
                )
                downloadBinding.checkBox.isChecked = items[position].isChecked
                // Status 2 shows the current speed as an upper-cased formatted size followed by
                // "/s". Other listed codes map to string resources, and codes without a branch,
                // such as 0 or 8, leave the text empty.
                downloadBinding.timeText.text = when (data.status) {
                    1 -> context.getString(R.string.linking)
                    2 -> "${Formatter.formatFileSize(context, data.speed).uppercase(Locale.getDefault())}/s"
                    3 -> context.getString(R.string.paused)
                    4 -> context.getString(R.string.no_network)
                    5 -> context.getString(R.string.timeout)
                    6 -> context.getString(R.string.invalid_link)
                    7 -> context.getString(R.string.waiting_for_wifi)
                    9 -> context.getString(R.string.download_space_not_available)
                    else -> {
                        ""
                    }
                }
                // Type 12 rows show a formatted duration and take their height from the thumbnail
                // height dimension, giving a non-square preview. Other types hide the size text
                // and use the width dimension for both sides.
                if (data.fileType == 12) {
                    downloadBinding.sizeText.text = MediaUtils.formatDuration(data.duration)
                    downloadBinding.sizeText.visibility = View.VISIBLE
                    val params = downloadBinding.titleText.layoutParams
                    params.width = context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                    params.height = context.resources.getDimension(R.dimen.item_file_thumbnail_height).toInt()
                    downloadBinding.titleText.layoutParams = params
                } else {
                    downloadBinding.sizeText.visibility = View.GONE
                    val params = downloadBinding.titleText.layoutParams
                    params.width = context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                    params.height = context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                    downloadBinding.titleText.layoutParams = params
                }
                downloadBinding.progressBar.progress = ratio
                // The image is rebuilt only when the shown name differs from the task's name.
                // Repeated binds of the same task for progress updates therefore skip the image
                // work.
                if (downloadBinding.fileNameText.text != data.fileName) {
                    downloadBinding.fileNameText.text = data.fileName
                    // The fallback drawable depends on fileType: fixed drawables for 11 and 12,
                    // otherwise the icon FileIconProvider gives for the mime type.
                    val defaultDrawable = when (data.fileType) {
                        11 -> ContextCompat.getDrawable(context, R.drawable.ic_app_icon_file)
                        12 -> ContextCompat.getDrawable(context, R.drawable.video_vault)
                        else -> FileIconProvider.getDrawable(context, data.mimeType, false)
                    }
                    // With a thumbnail URL, the chain on mGlide starts from that URL and is given
                    // defaultDrawable twice. Without one, it starts from defaultDrawable itself.
                    // Both finish by passing titleText to T.
                    if (data.thumbnailUrl.isNotEmpty()) {
                        mGlide
                            .s(data.thumbnailUrl)
                            .o(defaultDrawable)
                            .z(defaultDrawable)
                            .K(
                                i_2(),
                                x(context.resources.getDimensionPixelSize(R.dimen.item_file_thumbnail_radius))
                            )
                            .k()
                            .T(downloadBinding.titleText)
                    } else {
                        mGlide
                            .n(defaultDrawable)
                            .e0(transitionOptions)
                            .K(
                                i_2(),
                                x(
                                    context.resources.getDimensionPixelSize(
                                        R.dimen.item_file_thumbnail_radius
                                    )
                                )
                            )
                            .T(downloadBinding.titleText)
                    }
                }
            }
            // Finished rows, which getItemViewType selects only for status 8.
            DOWNLOAD_DONE -> {
                val binding = holder.binding as BrowserItemDownloadedBinding
                binding.actionImage.setOnClickListener(
                    DownloadedMenuListener(this, data, binding)
                )

                binding.actionImage.isVisible = selectable
                binding.checkBox.isVisible = !selectable
                binding.titleText.text = data.fileName
                // The date text holds the total size, or "--B" when the size is unknown. The time
                // text holds a relative date built from the task timestamp with the "MMM dd, yyyy"
                // pattern.
                binding.dateText.text = if (data.total > 0) {
                    Formatter.formatFileSize(context, data.total).uppercase(Locale.getDefault())
                } else {
                    "--B"
                }
                binding.timeText.text = DateUtils.formatRelativeDate(context, data.timestamp, "MMM dd, yyyy")
                when (data.fileType) {
                    12 -> {
                        binding.separator.isVisible = true
                        // fileNameCache holds duration text keyed by absolute path, with an empty
                        // key when realFile is null. A non-empty hit fills the separator at once.
                        // A miss or empty value starts an IO-thread read whose result is cached
                        // and then applied on the main thread.
                        val name = fileNameCache[data.realFile?.absolutePath ?: ""]
                        if (name.isNullOrEmpty()) {
                            scope.launch(Dispatchers.IO) {
                                val formatDuration = MediaUtils.getVideoDurationText(data.realFile)
                                fileNameCache[data.realFile?.absolutePath ?: ""] = formatDuration
                                withContext(Dispatchers.Main) {
                                    // The holder may have been rebound to another task meanwhile
                                    if (holder.itemView.findViewById<TextView>(R.id.duration).tag == data.id) {
                                        binding.separator.text = formatDuration
                                    }
                                }
                            }
                        } else {
                            binding.separator.text = name
                        }
                        // Type 12 uses the taller thumbnail height, as the in-progress row does.
                        val params = binding.iconImage.layoutParams
                        params.width = context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                        params.height = context.resources.getDimension(R.dimen.item_file_thumbnail_height).toInt()
                        binding.iconImage.layoutParams = params
                        // When a file is present, it is passed to mGlide together with 0L, with
                        // video_vault given as drawable. Without a file, the chain starts from
                        // video_vault alone.
                        if (data.realFile != null) {
                            mGlide
                                .p(data.realFile)
                                .p(0L)
                                .e0(transitionOptions)
                                .K(
                                    i_2(),
                                    x(
                                        context.resources.getDimensionPixelSize(
                                            R.dimen.item_file_thumbnail_radius
                                        )
                                    )
                                )
                                .y(R.drawable.video_vault)
                                .n(R.drawable.video_vault)
                                .T(binding.iconImage)
                        } else {
                            mGlide
                                .q(R.drawable.video_vault)
                                .e0(transitionOptions)
                                .K(
                                    i_2(),
                                    x(
                                        context.resources.getDimensionPixelSize(
                                            R.dimen.item_file_thumbnail_radius
                                        )
                                    )
                                )
                                .T(binding.iconImage)
                        }
                    }
                    // Type 11 rows start the chain from realFile and pass the mime type icon from
                    // FileIconProvider.
                    11 -> {
                        binding.separator.isVisible = false
                        val params = binding.iconImage.layoutParams
                        params.width = context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                        params.height =
                            context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                        binding.iconImage.layoutParams = params
                        mGlide
                            .p(data.realFile)
                            .e0(transitionOptions)
                            .K(
                                i_2(),
                                x(
                                    context.resources.getDimensionPixelSize(
                                        R.dimen.item_file_thumbnail_radius
                                    )
                                )
                            )
                            .o(FileIconProvider.getDrawable(context, data.mimeType, false))
                            .k()
                            .T(binding.iconImage)
                    }
                    // Type 7 rows resolve their icon on the IO dispatcher, since reading a package
                    // archive touches the disk.
                    7 -> {
                        binding.separator.isVisible = false
                        val params = binding.iconImage.layoutParams
                        params.width = context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                        params.height =
                            context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                        binding.iconImage.layoutParams = params
                        scope.launch(Dispatchers.IO) {
                            val downloadFile = data.realFile?.absolutePath
                            val mimeType = data.mimeType
                            val document = FileIconProvider.iconMap[mimeType]
                            // Prefer the APK's own icon, fall back to the mime type icon
                            val icon = if (downloadFile != null) {
                                val pm = context.packageManager
                                try {
                                    // getPackageArchiveInfo parses the file. Setting sourceDir and
                                    // publicSourceDir to the same path lets getApplicationIcon
                                    // load the icon from inside the archive rather than from an
                                    // installed package. A null result yields a null icon.
                                    val info = pm.getPackageArchiveInfo(
                                        downloadFile,
                                        PackageManager.GET_ACTIVITIES
                                    )
                                    if (info != null) {
                                        val appInfo = info.applicationInfo
                                        appInfo.publicSourceDir = downloadFile
                                        appInfo.sourceDir = downloadFile
                                        pm.getApplicationIcon(appInfo)
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    // Any exception while reading the archive falls back to the
                                    // icon registered for the mime type in iconMap, or to null
                                    // when the mime type has no entry.
                                    if (document != null) {
                                        ContextCompat.getDrawable(context, document.icon)
                                    } else {
                                        null
                                    }
                                }
                            } else {
                                if (document != null) {
                                    ContextCompat.getDrawable(context, document.icon)
                                } else {
                                    null
                                }
                            }
                            // Both outcomes switch to the main thread and are applied only if the
                            // row still shows this task. A null icon is replaced by
                            // FileIconProvider's mime type drawable.
                            if (icon != null) {
                                withContext(Dispatchers.Main) {
                                    if (holder.itemView.findViewById<TextView>(R.id.duration).tag == data.id) {
                                        binding.iconImage.setImageDrawable(icon)
                                    }
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    if (holder.itemView.findViewById<TextView>(R.id.duration).tag == data.id) {
                                        binding.iconImage.setImageDrawable(
                                            FileIconProvider.getDrawable(context, data.mimeType, false)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Other types show the mime type drawable directly, with no background
                        // work.
                        binding.separator.isVisible = false
                        val params = binding.iconImage.layoutParams
                        params.width = context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                        params.height =
                            context.resources.getDimension(R.dimen.item_file_thumbnail_width).toInt()
                        binding.iconImage.layoutParams = params
                        val defaultDrawable = FileIconProvider.getDrawable(context, data.mimeType, false)
                        binding.iconImage.setImageDrawable(defaultDrawable)
                    }
                }
                binding.checkBox.isChecked = items[position].isChecked
            }
        }
    }

    /**
     * A deletion from the popup menu runs deleteItemCallback in the main-thread scope. After
     * detachment the scope is cancelled, so the launched block does not run.
     */
    private val popupItemClickListener = object : DownloadPopupMenu.PopupListener {
        override fun onDeleted(taskModel: TaskModel) {
            scope.launch {
                deleteItemCallback(taskModel)
            }
        }
    }

    /**
     * Only status 8 selects the finished layout. Every other status, including no network, timeout
     * and invalid link, uses the in-progress layout.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items[position].data
        // Status 8 items use the downloaded layout
        return if (data.status == 8) {
            DOWNLOAD_DONE
        } else {
            DOWNLOAD_ING
        }
    }

    /**
     * Any view type other than DOWNLOAD_DONE inflates the in-progress binding, which matches the
     * two values getItemViewType returns.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            DOWNLOAD_DONE -> BrowserItemDownloadedBinding.inflate(LayoutInflater.from(context), parent, false)
            else -> BrowserItemDownloadingBinding.inflate(LayoutInflater.from(context), parent, false)
        }
    }

    /**
     * The long-click listener is set once per holder at creation, with the holder and its view
     * type, so rebinding does not replace it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        viewHolder.itemView.setOnLongClickListener(
            DownloadLongClickListener(viewHolder, this, viewType)
        )
        return viewHolder
    }

    /**
     * If an earlier detach cancelled the scope, a fresh MainScope is created so binds after
     * reattachment can launch work again.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (!scope.isActive) {
            scope = MainScope()
        }
    }

    /**
     * Cancelling stops pending duration and icon loads for rows that are no longer shown.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }

    override fun setItems(items: List<Selectable<TaskModel>>, isAppend: Boolean) {}

    companion object {
        val initialValue = 0
        /**
         * View type values returned by getItemViewType and matched in bindItem and createBinding.
         */
        const val DOWNLOAD_ING = 0
        const val DOWNLOAD_DONE = 1
        private val mediumMargin = 50.dpToPxInt
        private val horizontalMargin = 38.dpToPxInt
    }

    /**
     * A concurrent map, because IO coroutines write entries while binds on the main thread read
     * them. This adapter never removes entries.
     */
    private val fileNameCache = ConcurrentHashMap<String, String>()

    /**
     * Returns the task at a position, or null outside 0 until itemCount, for example for -1 or for
     * itemCount itself.
     */
    fun getTaskAt(position: Int): BaseTaskModel? {
        return if (position in 0 until itemCount) {
            items[position].data
        } else {
            null
        }
    }
}
