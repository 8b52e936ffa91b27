/*
 * Shows the result of a video sniff in a bottom sheet and collects which videos the user wants to
 * download. showSniffResult may first pass through a disclaimer dialog, and then showVideos shows
 * either a ban panel or the list filled by VideosAdapter. The adapter has two layouts: parse type
 * 1 shows one group's quality options under a header, with a single choice and the first option
 * preselected; any other type shows one checkbox row per resource. Both layouts write into
 * selectedItems, keyed by video URL, and that map enables the download button and is what
 * confirmDownload hands to the caller. Thumbnails, durations and sizes that are not ready yet are
 * observed as LiveData against lifecycleOwner until they arrive.
 */
package com.renrafen.velrevel.browser.ui.dialog

import com.renrafen.velrevel.browser.ui.dialog.DisclaimerDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DateFormatter2
import galbetor.DimenUtils
import galbetor.DownloadPreferences
import galbetor.DownloadVideo
import galbetor.FileNameUtil
import galbetor.Invokable2
import galbetor.Invoker
import galbetor.MediaFileUtils
import galbetor.RoundCornersTransform
import galbetor.SniffVideoEntity2
import galbetor.StorageUtil
import galbetor.Video
import galbetor.VideoResources2
import galbetor.getScreenHeight
import galbetor.getString6

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.browser.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The context must be a FragmentActivity, because both rename handlers cast it to get a fragment
 * manager and that cast throws for any other context.
 */
class SniffVideoDialog(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) {

    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context)

    /**
     * Set only when a non-ban result is shown and cleared for a ban result, so confirmDownload
     * then does nothing.
     */
    private var downloadClickCallback: Invokable2? = null
    /**
     * Receives 12 and the sheet's current height when the download button passes its storage
     * check; it is not reset in the ban branch.
     */
    private var animCallback: Invoker? = null

    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.browser2_dialog_sniff_video, null, false)

    private val adapter = VideosAdapter()
    /**
     * Shared by the dialog and the adapter and keyed by video URL, so a URL can appear at most
     * once. In special mode it holds at most one entry, because each new choice clears the map
     * first.
     */
    private val selectedItems = HashMap<String, DownloadVideo>()
    /**
     * Only read to decide whether the disclaimer comes before the list.
     */
    private val preferences = DownloadPreferences(
        context.getSharedPreferences(
            "sp_browser_NetworkPreferences",
            Context.MODE_PRIVATE
        )
    )

    //region 界面控件
    private val downloadButton: View
    /**
     * Both groups are assigned in init, because they have no initializer of their own.
     */
    private val videosGroup: Group
    private val banGroup: Group

    //endregion

    private fun updateDownloadButton() {
        // The single rule for the button's state is that something is selected; every path that
        // changes selectedItems calls this afterwards.
        downloadButton.isEnabled = selectedItems.isNotEmpty()
    }

    /**
     * Entries whose size is null, not yet known or not positive are skipped. For example, sizes
     * 100, null and 0 give 100.
     */
    private fun getSelectedSize(): Long = selectedItems.values
        .filter { it.size.value?.toLong()?.let { it > 0 } == true }
        .sumOf { it.size.value?.toLong() ?: 0L }

    private fun showVideos(
        r: SniffVideoEntity2?,
        i: Int,
        b: Invokable2,
        f: Invoker
    ) {
        // Result type 3 means downloading is banned: the list is hidden and emptied, the selection
        // is dropped and no download callback is kept.
        if (i == 3) {
            // 禁止下载
            banGroup.visibility = View.VISIBLE
            videosGroup.visibility = View.GONE
            downloadClickCallback = null
            adapter.clear2()
            updateDownloadButton()
        } else {
            banGroup.visibility = View.GONE
            videosGroup.visibility = View.VISIBLE
            downloadClickCallback = b
            animCallback = f
            adapter.updateResult(r)
        }
        // The sheet is shown in both branches; the show listener in init then expands it.
        bottomSheetDialog.show()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    fun showSniffResult(
        r: SniffVideoEntity2?,
        i: Int,
        downloadClick: Invokable2,
        animToNavDownload: Invoker
    ) {
        // When the disclaimer is needed, the list is built only inside its callback, so nothing
        // appears unless that callback runs.
        if (preferences.showDownloadDisclaimerDialog) {
            DisclaimerDialog(context) {
                showVideos(r, i, downloadClick, animToNavDownload)
            }.show()
        } else {
            showVideos(r, i, downloadClick, animToNavDownload)
        }
    }

    fun confirmDownload() {
        // The selection is copied into a list before clearing, so the callback keeps its items
        // after the map is emptied. With no callback stored, the selection is still cleared.
        downloadClickCallback?.invoke(selectedItems.values.toList())
        selectedItems.clear()
    }

    //#region VideoAdapter ViewHolder

    open class VideoViewHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * A row for one resource in normal mode. boundItem remembers which resource's LiveData this
     * row observes, so those observers can be removed when the row is rebound or recycled.
     */
    class NormalVideoViewHolder(item: View) : VideoViewHolder(item) {
        val checkBox: CheckBox = item.findViewById(R.id.checkbox)
        val thumbnail: ImageView = item.findViewById(R.id.thumbnailIv)
        val duration: TextView = item.findViewById(R.id.durationTv)
        val name: TextView = item.findViewById(R.id.nameTv)
        val type: TextView = item.findViewById(R.id.typeTv)
        val size: TextView = item.findViewById(R.id.sizeTv)
        val editNameIcon: ImageView = item.findViewById(R.id.editNameIv)
        val line: View = item.findViewById(R.id.lineView)
        var boundItem: VideoResources2? = null
    }

    /**
     * The single header row at position 0 in special mode, showing the current group.
     */
    class SpecialVideoHeaderViewHolder(item: View) : VideoViewHolder(item) {
        val thumbnail: ImageView = item.findViewById(R.id.thumbnailIv)
        val duration: TextView = item.findViewById(R.id.durationTv)
        val name: TextView = item.findViewById(R.id.nameTv)
        val editNameIcon: ImageView = item.findViewById(R.id.editNameIv)
    }

    /**
     * One quality option of the special group, at adapter position index + 1.
     */
    class SpecialVideoViewHolder(item: View) : VideoViewHolder(item) {
        val radioButton: RadioButton = item.findViewById(R.id.radioButton)
        val quality: TextView = item.findViewById(R.id.qualityTv)
        val type: TextView = item.findViewById(R.id.typeTv)
        val size: TextView = item.findViewById(R.id.sizeTv)
        val line: View = item.findViewById(R.id.lineView)
    }

    inner class VideosAdapter : RecyclerView.Adapter<VideoViewHolder>() {
        /**
         * normalItems and specialItems are never filled at the same time; resultType decides which
         * one the adapter reads.
         */
        private val normalItems = mutableListOf<Any>()
        private val specialItems = mutableListOf<Any>()

        /**
         * 1 selects the header-plus-options layout; any other value uses the flat list.
         */
        private var resultType = 0

        // 特殊类型时的组和实体引用
        private var currentGroup: VideoResources2? = null
        /**
         * The group's selected video, used only for the duration shown in the header.
         */
        private var currentEntry: Video? = null

        //region 点击事件
        //通用编辑名称
        private fun onNormalEditClick(
            holder: NormalVideoViewHolder,
            adapter: VideosAdapter,
            view: View
        ) {
            // Positions are read at click time rather than captured at bind time, because
            // listeners are attached once per holder and the row may since have moved or been
            // removed.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return

            val normal = adapter.normalItems[position] as VideoResources2
            // Opens the rename dialog with the full file name; its callback stores the new name
            // and shows it without its extension.
            RenameDialog.showDialog(
                context as? Activity,
                (context as FragmentActivity).supportFragmentManager,
                normal.fileName
            ) { newName ->
                // 更新展示
                normal.fileName = newName as String
                holder.name.text = normal.getBaseName()

                // 同步更新已选中的下载项
                normal.videos.firstOrNull()?.let { entry ->
                    if (selectedItems.containsKey(entry.url)) {
                        // The pending download is renamed only if this resource's first video is
                        // already selected; a later selection builds its name from the updated
                        // fileName.
                        selectedItems[entry.url]?.name = newName
                    }
                }
            }
        }


        private fun onNormalItemClick(
            holder: NormalVideoViewHolder,
            adapter: VideosAdapter,
            view: View
        ) {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return

            val normal = adapter.normalItems[position] as VideoResources2
            normal.videos.firstOrNull()?.let { entry ->
                val isSelected = selectedItems.containsKey(entry.url)
                if (isSelected) {
                    selectedItems.remove(entry.url)
                } else {
                    // In normal mode the download takes the resource's fileName as it is, with no
                    // quality suffix added.
                    selectedItems[entry.url] = DownloadVideo.create(normal.fileName, normal, entry)
                }
                holder.checkBox.isChecked = !isSelected
                updateDownloadButton()
            }
        }

        /**
         * The dialog is prefilled with the group name without its extension, or "--" when there is
         * no group or no name.
         */
        private fun onHeaderEditClick(
            adapter: VideosAdapter,
            holder: SpecialVideoHeaderViewHolder,
            view: View
        ) {
            // 使用 group 去掉扩展名后的名称
            val baseName =
                adapter.currentGroup?.fileName?.let { FileNameUtil.getNameWithoutExtension(it) } ?: "--"

            RenameDialog.showDialog(
                context as? Activity,
                (context as FragmentActivity).supportFragmentManager,
                baseName
            ) { newName ->
                // 更新 group 名称
                currentGroup?.fileName = newName as String
                holder.name.text = currentGroup?.getBaseName() ?: "file"

                // 同步更新已选中的下载项
                selectedItems.values.firstOrNull()?.let { downloadEntry ->
                    downloadEntry.name = buildFileName(
                        currentGroup?.fileName,
                        downloadEntry.quality,
                        downloadEntry.showType
                    )
                }
            }
        }

        private fun onSpecialItemClick(
            adapter: VideosAdapter,
            holder: SpecialVideoViewHolder,
            view: View
        ) {
            // With one option or none there is nothing to switch to, so clicks are ignored.
            if (specialItems.size <= 1) return

            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return

            // The header takes position 0, so adapter position p maps to specialItems[p - 1].
            val entry = specialItems[position - 1] as Video
            val isSelected = selectedItems.containsKey(entry.url)

            // Clicking the option that is already chosen does nothing, so the radio choice cannot
            // be cleared.
            if (isSelected) return

            // 获取之前选中项的索引
            val previousIndex = adapter.indexOfEntry(
                selectedItems.values.firstOrNull()?.url ?: ""
            )

            // The previous row's index is taken before clearing, so that row can be redrawn as
            // unchecked once the new choice is stored.
            selectedItems.clear()

            // For example, group "clip" with quality "720p" and extension "mp4" gives
            // "clip_720p.mp4"; with no group name it gives "Video_720p.mp4".
            val newName = currentGroup?.fileName
                ?.let { buildFileName(it, entry.quality, entry.fileExtension) }
                ?: buildFileName(null, entry.quality, entry.fileExtension)

            // 添加新的选择项
            adapter.currentGroup?.let { group ->
                selectedItems[entry.url] = DownloadVideo.create(newName, group, entry)
            }

            // Redrawing the old row lets bindSpecialVideo uncheck its radio, since it reads
            // selectedItems.
            if (previousIndex != -1) {
                adapter.notifyItemChanged(previousIndex)
            }

            // isSelected is always false here, because of the early return above, so this always
            // checks the clicked radio.
            holder.radioButton.isChecked = !isSelected
            updateDownloadButton()
        }

        //#endregion


        //#region 文件名构建辅助方法

        private fun buildFileName(baseName: String?, quality: String, extension: String): String {
            // A null base becomes "Video"; the quality and extension are inserted as given.
            val base = baseName ?: "Video"
            return "${base}_${quality}.${extension}"
        }

        //#endregion

        //#region 辅助方法

        private fun indexOfEntry(entryUrl: String): Int {
            // Returns the adapter position, not the list index: for options [A, B, C], B's URL
            // gives 2, and an unknown URL gives -1.
            val index = specialItems.indexOfFirst { (it as Video).url == entryUrl }
            return if (index == -1) -1 else index + 1 // +1 for header
        }

        //#endregion

        //#region 通用View配置


        private fun setupNormalListeners(holder: NormalVideoViewHolder) {
            // Listeners are attached once when the holder is created and take the row's current
            // position when clicked.
            holder.itemView.setOnClickListener {
                onNormalItemClick(holder, this, it)
            }

            holder.editNameIcon.setOnClickListener {
                onNormalEditClick(holder, this, it)
            }
        }

        private fun bindNormalVideo(holder: NormalVideoViewHolder, videoResources: VideoResources2) {
            holder.name.text = videoResources.getBaseName()
            // Observers from the row's earlier item are removed, so its late values cannot
            // overwrite this row.
            releaseNormalVideo(holder)
            holder.boundItem = videoResources

            // 封面
            if (videoResources.isBitmapThumbnail) {
                // A bitmap that is not ready yet is loaded as null, which shows the error
                // drawable, and an observer replaces it once status gets a value.
                loadThumbnail(holder.thumbnail, videoResources.status.value)
                videoResources.status.takeIf { it.value == null }
                    ?.observe(lifecycleOwner) { loadThumbnail(holder.thumbnail, it) }
            } else {
                loadThumbnailUrl(holder.thumbnail, videoResources.thumbnailUrl)
            }

            // A resource is represented by its first video only; with no videos the row shows "--"
            // and stays unchecked.
            val video = videoResources.videos.firstOrNull()

            holder.type.text = video?.fileExtension ?: "--"

            holder.checkBox.isChecked = selectedItems.containsKey(video?.url)

            // 时长
            video?.statusLiveData?.value?.let {
                holder.duration.text = DateFormatter2.formatDuration(it)
            } ?: run {
                // Without a duration yet, a "--:--" placeholder is shown and the observer fills it
                // in. These observers are removed by releaseNormalVideo when the row is rebound or
                // recycled.
                holder.duration.text = "--:--"
                video?.statusLiveData?.observe(lifecycleOwner) {
                    holder.duration.text = DateFormatter2.formatDuration(it)
                }
            }

            // 视频文件大小
            video?.progressLiveData?.value?.let {
                holder.size.text = MediaFileUtils.formatFileSize(context, it)
            } ?: run {
                // Same pattern for the size: a loading text until progressLiveData gets a value.
                holder.size.text = getString6(R.string.download_loading_info)
                video?.progressLiveData?.observe(lifecycleOwner) {
                    holder.size.text = MediaFileUtils.formatFileSize(context, it)
                }
            }


            // 最后一个Item隐藏分隔线
            if (holder.adapterPosition == normalItems.size - 1) {
                // Only the row at the last list index hides its divider.
                holder.line.visibility = View.INVISIBLE
            } else {
                holder.line.visibility = View.VISIBLE
            }
        }

        private fun setupHeaderListeners(holder: SpecialVideoHeaderViewHolder) {
            holder.editNameIcon.setOnClickListener {
                onHeaderEditClick(this, holder, it)
            }
        }

        private fun bindHeader(holder: SpecialVideoHeaderViewHolder) {
            // Header observers are tied to currentGroup and currentEntry, which change only in
            // updateResult and clear2.
            holder.name.text = currentGroup?.getBaseName() ?: "file"

            // 时长显示
            currentEntry?.statusLiveData?.value?.let {
                holder.duration.text = DateFormatter2.formatDuration(it)
            } ?: run {
                holder.duration.text = "--:--"
                currentEntry?.statusLiveData?.observe(lifecycleOwner) {
                    holder.duration.text = DateFormatter2.formatDuration(it)
                }
            }

            // 缩略图显示
            if (currentGroup?.isBitmapThumbnail == true) {
                // Same bitmap rule as normal rows: load what is there now, and observe only while
                // the value is null.
                loadThumbnail(holder.thumbnail, currentGroup?.status?.value)
                if (currentGroup?.status?.value == null) {
                    currentGroup?.status?.observe(lifecycleOwner) {
                        loadThumbnail(holder.thumbnail, it)
                    }
                }
            } else {
                loadThumbnailUrl(holder.thumbnail, currentGroup?.thumbnailUrl)
            }
        }

        private fun setupSpecialListeners(holder: SpecialVideoViewHolder) {
            holder.itemView.setOnClickListener {
                onSpecialItemClick(this, holder, it)
            }
        }


        private fun bindSpecialVideo(holder: SpecialVideoViewHolder, entry: Video) {
            holder.quality.text = entry.quality
            holder.type.text = entry.fileExtension
            holder.radioButton.isChecked = selectedItems.containsKey(entry.url)
            // The tag records which entry this row now shows, so the size observer below can tell
            // when the row has been reused for another entry.
            holder.itemView.tag = entry


            // 文件大小显示
            if (entry.progressLiveData.value != null) {
                // The value is checked for null just before and read again, so it is only read
                // while it is non-null.
                holder.size.text = MediaFileUtils.formatFileSize(context, entry.progressLiveData.value!!)
            } else {
                holder.size.text = getString6(R.string.download_loading_info)
                // The identity check keeps a late size value for an earlier entry from overwriting
                // a row that now shows another option.
                entry.progressLiveData.observe(lifecycleOwner) {
                    if (holder.itemView.tag === entry) holder.size.text = MediaFileUtils.formatFileSize(context, it)
                }
            }

            // 最后一个Item隐藏分隔线
            if (holder.adapterPosition == specialItems.size) {
                // Because of the header offset, the last option sits at position
                // specialItems.size; for example, three options fill positions 1 to 3.
                holder.line.visibility = View.INVISIBLE
            } else {
                holder.line.visibility = View.VISIBLE
            }
        }

        //#endregion

        //region 图片加载

        private fun loadThumbnail(view: ImageView, bitmap: Bitmap?) {
            // Crops to fill, rounds the corners by 4dp, then applies RoundCornersTransform with
            // 4dp, a fixed colour and 1dp. A null bitmap ends at the error drawable.
            Glide.with(view)
                .load(bitmap)
                .error(R.drawable.browser2_ic_download_video_placeholder)
                .transform(
                    CenterCrop(),
                    RoundedCorners(DimenUtils.dpToPxInt(4)),
                    RoundCornersTransform(
                        DimenUtils.dpToPx(4f),
                        Color.parseColor("#E5E5E5"),
                        DimenUtils.dpToPx(1f)
                    )
                )
                .into(view)
        }

        private fun loadThumbnailUrl(view: ImageView, url: String?) {
            // frame(0L) asks Glide's video decoder for the frame at time 0, so a video URL also
            // yields a still image; the same drawable is used while loading and on failure.
            Glide.with(view)
                .load(url)
                .frame(0L)
                .placeholder(R.drawable.browser2_ic_download_video_placeholder)
                .error(R.drawable.browser2_ic_download_video_placeholder)
                .transform(
                    CenterCrop(),
                    RoundedCorners(DimenUtils.dpToPxInt(4)),
                    RoundCornersTransform(
                        DimenUtils.dpToPx(4f),
                        Color.parseColor("#E5E5E5"),
                        DimenUtils.dpToPx(1f)
                    )
                )
                .into(view)
        }

        //endregion


        //region adapter生命周期

        fun clear2() {
            // Resets the adapter and the shared selection; used for the ban case, and the caller
            // updates the button afterwards.
            normalItems.clear()
            specialItems.clear()
            selectedItems.clear()
            currentGroup = null
            currentEntry = null
            notifyDataSetChanged()
        }

        /**
         * Normal mode uses the default view type from super, which matches neither constant and so
         * falls to the else branch.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            when (viewType) {
                VIEW_TYPE_SPECIAL_HEADER -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.browser2_item_special_video_header, parent, false)
                    // Each holder gets its listeners here once, never on bind.
                    return SpecialVideoHeaderViewHolder(view).also(::setupHeaderListeners)
                }

                VIEW_TYPE_SPECIAL_ITEM -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.browser2_item_special_video, parent, false)
                    return SpecialVideoViewHolder(view).also(::setupSpecialListeners)
                }

                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.browser2_item_normal_video, parent, false)
                    return NormalVideoViewHolder(view).also(::setupNormalListeners)
                }
            }
        }

        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            when (holder) {
                is SpecialVideoHeaderViewHolder -> bindHeader(holder)
                is SpecialVideoViewHolder -> {
                    // Header offset: adapter position p shows specialItems[p - 1].
                    val entry = specialItems[position - 1] as Video
                    bindSpecialVideo(holder, entry)
                }

                is NormalVideoViewHolder -> bindNormalVideo(
                    holder,
                    normalItems[position] as VideoResources2
                )
            }
        }

        fun updateResult(result: SniffVideoEntity2?) {
            // A null result leaves the current list and selection unchanged.
            if (result == null) return

            // All earlier state, including the shared selection, is dropped before the new result
            // is loaded.
            normalItems.clear()
            specialItems.clear()
            selectedItems.clear()
            currentGroup = null
            currentEntry = null

            this.resultType = result.parseType
            if (resultType == 1) {
                // Special mode uses only the first group in resourceList; if the list is empty,
                // only the header is shown, with no group.
                val first = result.resourceList.firstOrNull()
                first?.also { group ->
                    currentGroup = group
                    currentEntry = group.getSelectedVideo()

                    // Every video of the group becomes one option row, in list order.
                    specialItems.addAll(group.videos)
                    group.videos.firstOrNull()?.let { defaultEntry ->
                        val name = buildFileName(
                            group.fileName,
                            defaultEntry.quality,
                            defaultEntry.fileExtension
                        )
                        // The first option is preselected, so the download button is enabled right
                        // away in special mode.
                        selectedItems[defaultEntry.url] =
                            DownloadVideo.create(name, group, defaultEntry)
                    }
                }
            } else {
                // Normal mode lists every group, and nothing is selected at first.
                normalItems.addAll(result.resourceList)
            }

            // The button state has to be refreshed here because the selection was just replaced.
            updateDownloadButton()
            notifyDataSetChanged()
        }

        override fun onViewRecycled(holder: VideoViewHolder) {
            super.onViewRecycled(holder)
            // Recycled normal rows stop observing their old resource; special and header rows rely
            // on the tag check or keep their observers.
            if (holder is NormalVideoViewHolder) releaseNormalVideo(holder)
        }

        private fun releaseNormalVideo(holder: NormalVideoViewHolder) {
            // removeObservers(lifecycleOwner) removes every observer that owner registered on
            // these LiveData objects, not only this row's.
            holder.boundItem?.let { old ->
                old.status.removeObservers(lifecycleOwner)
                old.videos.firstOrNull()?.statusLiveData?.removeObservers(lifecycleOwner)
                old.videos.firstOrNull()?.progressLiveData?.removeObservers(lifecycleOwner)
            }
            holder.boundItem = null
        }

        override fun getItemCount(): Int {
            return if (resultType == 1) {
                // In special mode there is one extra row for the header, so an empty group still
                // counts 1.
                specialItems.size + 1 // +1 for header
            } else {
                normalItems.size
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (resultType == 1) {
                if (position == 0) VIEW_TYPE_SPECIAL_HEADER else VIEW_TYPE_SPECIAL_ITEM
            } else {
                super.getItemViewType(position)
            }
        }

        //endregion
    }

    //#endregion

    companion object {
        /**
         * These values differ from the default view type 0 used in normal mode.
         */
        private const val VIEW_TYPE_SPECIAL_HEADER = 1001
        private const val VIEW_TYPE_SPECIAL_ITEM = 1002
    }

    init {
        // The init block runs after all property initializers, so adapter, selectedItems and
        // preferences already exist when it uses them.
        val screenHeight = getScreenHeight()
        // The list is limited to 53% of the screen height; for example, 2000 px allows up to 1060
        // px.
        contentView.findViewById<RecyclerView>(R.id.videosRv).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@SniffVideoDialog.adapter
            // 设置 ConstraintLayout 的 layoutParams
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // 设置最大高度
                matchConstraintMaxHeight = (screenHeight * 0.53f).toInt()
            }
        }
        // These three views are assigned here because their properties have no initializers, and
        // they must be set before updateDownloadButton reads downloadButton.
        downloadButton = contentView.findViewById<View>(R.id.downloadBt)
        videosGroup = contentView.findViewById<Group>(R.id.videosGroup)
        banGroup = contentView.findViewById<Group>(R.id.banGroup)
        // The selection is empty at this point, so the button starts disabled.
        updateDownloadButton()
        downloadButton.setOnClickListener { view ->
            if (!StorageUtil.checkStorageSpace(true) && StorageUtil.checkStorageSpaceFor(
                    getSelectedSize(),
                    true
                )
            ) {
                // The animation gets 12 and the current height of the content; this handler does
                // not pass on the selection, which only confirmDownload does.
                animCallback?.invoke(
                    12,
                    contentView.height
                )
                dismiss()
            }
        }
        contentView.findViewById<View>(R.id.closeIv).setOnClickListener { view ->
            dismiss()
        }
        bottomSheetDialog.setContentView(contentView)
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet =
                bottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // Clearing the default sheet background lets the layout's own background show through.
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // With skipCollapsed set, dragging the expanded sheet down hides it instead of stopping at
        // the collapsed height.
        bottomSheetDialog.behavior.skipCollapsed = true
    }


}
