/*
 * Shows a bottom sheet that lists the video variants of a SniffVideoEntity and collects the user's
 * picks into selectedVideos, keyed by video url. onSniffVideosClick may first show a
 * DisclaimerDialog. showDialog then either shows the ban group and clears all state, or passes the
 * entity to VideosAdapter. The adapter takes its mode from parseType. Mode 1 shows a header row
 * plus one radio row per variant of the first resource, with single selection. Other modes show
 * one checkbox row per video, with multiple selection. Rows observe thumbnail, duration and size
 * LiveData through lifecycleOwner, and drop earlier observers before each bind.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.AppUtils2
import galbetor.BasicDownloadPreferences
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galbetor.ClickThrottle
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DensityUtils
import galbetor.DisclaimerDialog
import galbetor.DownloadVideoVariant
import galbetor.HiddenFileUtils
import galbetor.ImageUtils
import galbetor.MediaUtils2
import galbetor.SniffVideoEntity
import galbetor.StoragePaths
import galbetor.Video
import galbetor.VideoResources

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.soldemex.view.RenameDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One BottomSheetDialog, one inflated content view, one adapter and one selection map live as long
 * as this object, so every show reuses them.
 */
class SniffVideoDialog(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) {

    private val bottomSheetDialog = BottomSheetDialog(context)

    /**
     * Inflated with no parent, so its layout params are only applied once the sheet sets it as
     * content view.
     */
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.dialog_sniff_video, null, false)

    private val videosAdapter = VideosAdapter()
    /**
     * Shared with the inner adapter. In mode 1 it holds at most one entry, because
     * onSpecialItemClick clears it before adding. It drives the button state, getSelectedTotalSize
     * and confirmSelection.
     */
    private val selectedVideos = HashMap<String, DownloadVideoVariant>()

    /**
     * Read here only for showDownloadDisclaimerDialog, which decides whether the disclaimer comes
     * before the sheet.
     */
    private val networkPrefs =
        BasicDownloadPreferences(context.getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE))
    private val downloadButton: View = contentView.findViewById<View>(R.id.downloadBt)

    private val videosGroup: Group = contentView.findViewById<Group>(R.id.videosGroup)
    private val banGroup: Group = contentView.findViewById<Group>(R.id.banGroup)
    /**
     * Set by the non-ban branch of showDialog and nulled by the ban branch. confirmSelection is
     * its only caller.
     */
    private var downloadClick: ((List<DownloadVideoVariant>) -> Unit)? = null
    /**
     * Invoked after a successful download click, with 12 and the content view's current height.
     */
    private var animToNavDownload: ((Int, Int) -> Unit)? = null

    init {
        val rvContent = contentView.findViewById<RecyclerView>(R.id.videosRv)
        val closeIv = contentView.findViewById<View>(R.id.closeIv)
        rvContent.layoutManager = LinearLayoutManager(rvContent.context)
        rvContent.adapter = videosAdapter
        (rvContent.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Caps the list at 53% of screen height; for example, a 2000 px screen gives a 1060 px
            // cap. The safe cast skips the cap when the list's parent is not a ConstraintLayout.
            it.matchConstraintMaxHeight = (ImageUtils.getScreenHeight() * 0.53f).toInt()
        }

        // The selection is empty at this point, so the button starts disabled.
        updateDownloadButton()
        // The click handlers live in the companion object and receive this dialog explicitly.
        downloadButton.setOnClickListener { onDownloadClick(this, it) }
        closeIv.setOnClickListener { onCloseClick(this, it) }

        bottomSheetDialog.setContentView(contentView)
        bottomSheetDialog.setOnShowListener { onSheetShow(this, it) }
        // Dragging the sheet down hides it outright instead of stopping at a collapsed height.
        bottomSheetDialog.behavior.skipCollapsed = true
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    private fun updateDownloadButton() {
        downloadButton.isEnabled = selectedVideos.isNotEmpty()
    }

    /**
     * Adds only size values that are a Long above zero, so sizes that are unknown or not positive
     * count as 0. For example, known sizes 100 and -1 give 100.
     */
    private fun getSelectedTotalSize(): Long {
        var total = 0L
        selectedVideos.values.forEach { data ->
            (data.size.value as? Long)?.let {
                if (it > 0) total += it
            }
        }
        return total
    }

    /**
     * Stores nothing itself. With the disclaimer flag set, the sheet opens only from the
     * disclaimer's callback; otherwise it opens at once. The callbacks are kept by showDialog for
     * later clicks.
     */
    fun onSniffVideosClick(
        result: SniffVideoEntity?,
        sniffType: Int,
        downloadClick: (List<DownloadVideoVariant>) -> Unit,
        animToNavDownload: (Int, Int) -> Unit,
    ) {
        if(networkPrefs.showDownloadDisclaimerDialog){
            DisclaimerDialog(context) {
                showDialogAfterCheck(result, sniffType, downloadClick, animToNavDownload)
            }.show()
        } else {
            showDialog(
                result,
                sniffType ,
                downloadClick,
                animToNavDownload
            )
        }
    }

    /**
     * Forwards its arguments unchanged to showDialog.
     */
    private fun showDialogAfterCheck(
        result: SniffVideoEntity?,
        sniffType: Int,
        onDownloadClick: (List<DownloadVideoVariant>) -> Unit,
        animToDownload: (Int, Int) -> Unit
    ){
        showDialog(result, sniffType, onDownloadClick, animToDownload)
    }

    private fun showDialog(
        result: SniffVideoEntity?,
        sniffType: Int,
        onDownloadClick: ((List<DownloadVideoVariant>) -> Unit)?,
        animToDownload: ((Int, Int) -> Unit)?
    ) {
        // With sniffType 3 the ban group replaces the list. Both callbacks are dropped, so
        // confirmSelection does nothing and a download click runs no animation. clearAll empties
        // the selection, so the button is disabled.
        if (sniffType == 3) {
            banGroup.visibility = View.VISIBLE
            videosGroup.visibility = View.GONE
            downloadClick = null
            animToNavDownload = null
            videosAdapter.clearAll()
            updateDownloadButton()
        } else {
            banGroup.visibility = View.GONE
            videosGroup.visibility = View.VISIBLE
            downloadClick = onDownloadClick
            animToNavDownload = animToDownload
            // setData returns early on a null result, which leaves the previous rows and selection
            // in place.
            videosAdapter.setData(result)

        }
        // The same sheet is shown whichever branch ran.
        bottomSheetDialog.show()
    }

    fun confirmSelection() {
        // toList hands the callback a separate list, so the following clear does not empty what it
        // received. The selection is cleared even when no callback is set.
        downloadClick?.invoke(selectedVideos.values.toList())
        selectedVideos.clear()
    }

    // ---------------- Adapter ----------------
    inner class VideosAdapter : RecyclerView.Adapter<VideoViewHolder>() {
        /**
         * Set only by setData. It decides both getItemViewType and getItemCount; clearAll leaves
         * it as it was.
         */
        private var mode = 0 // 1: special, otherwise normal
        /**
         * Holds one entry per video, because setData splits resources that hold several videos.
         */
        private val normalItems = mutableListOf<VideoResources>()
        /**
         * In mode 1, this is the resource whose name and thumbnail the header shows. Renames and
         * built file names read it.
         */
        private var currentNormalItem: VideoResources? = null
        /**
         * The header's duration comes from this video's progress LiveData.
         */
        private var currentSpecialItem: Video? = null
        private val specialItems = mutableListOf<Video>()

        fun setData(result: SniffVideoEntity?) {
            if (result == null) return
            normalItems.clear()
            specialItems.clear()
            // The selection map is cleared along with the rows, so no url from an earlier result
            // stays selected.
            selectedVideos.clear()
            currentNormalItem = null
            currentSpecialItem = null
            mode = result.parseType
            if (mode != 1) {
                for (item in result.resourceList) {
                    // A resource with one video is kept as it is. Any other resource becomes one
                    // VideoResources per video, sharing its name and thumbnail fields: three
                    // videos give three rows, and zero videos give none.
                    if (item.videos.size == 1) {
                        normalItems.add(item)
                    } else {
                        normalItems.addAll(item.videos.map { video ->
                            VideoResources(
                                item.resolvedFileName,
                                listOf(video),
                                item.isBitmapThumbnail,
                                item.thumbnailUrl
                            )
                        })
                    }
                }
            } else {
                // Only the first resource is used in this mode; an empty list leaves only the
                // header row.
                val firstItem = result.resourceList.firstOrNull()
                firstItem?.let {
                    currentNormalItem = it
                    currentSpecialItem = it.defaultVideo
                    specialItems.addAll(it.videos)
                    // The first variant is preselected, named by buildFileName. For example,
                    // "clip", "720p" and "mp4" give "clip_720p.mp4". The header's duration comes
                    // from defaultVideo instead.
                    it.videos.firstOrNull()?.let { defaultItem ->
                        selectedVideos[defaultItem.url] = DownloadVideoVariant.create(
                            buildFileName(
                                it.resolvedFileName,
                                defaultItem.quality,
                                defaultItem.extension
                            ),
                            it,
                            defaultItem
                        )
                    }
                }
            }
            updateDownloadButton()
            // A full refresh is needed because the item count and the view types may both change.
            notifyDataSetChanged()
        }

        /**
         * Empties rows and selection but keeps mode. It does not update the download button;
         * showDialog does that itself.
         */
        fun clearAll() {
            normalItems.clear()
            specialItems.clear()
            selectedVideos.clear()
            currentNormalItem = null
            currentSpecialItem = null
            notifyDataSetChanged()
        }

        /**
         * In mode 1, position 0 is the header and every later position is a variant. Other modes
         * fall back to the default type, which reaches the else branch of onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return if (mode == 1) {
                if (position == 0) VIEW_TYPE_SPECIAL_HEADER else VIEW_TYPE_SPECIAL_VIDEO

            } else {
                super.getItemViewType(position)
            }
        }

        /**
         * Listeners are attached once per holder. They read adapterPosition when clicked, so a
         * recycled holder acts on the item it currently shows.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            return when (viewType) {
                VIEW_TYPE_SPECIAL_HEADER -> {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_special_video_header, parent, false)
                    val holder = SpecialVideoHeaderViewHolder(v)
                    setHeaderClickListener(holder)
                    holder
                }

                VIEW_TYPE_SPECIAL_VIDEO -> {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_special_video, parent, false)
                    val holder =
                        SpecialVideoViewHolder(v)
                    setSpecialClickListener(holder)
                    holder
                }

                else -> {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_normal_video, parent, false)
                    val holder = NormalVideoViewHolder(v)
                    setNormalClickListeners(holder)
                    holder
                }
            }
        }

        /**
         * Variant rows start at position 1, so their index into specialItems is one lower.
         */
        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            when (holder) {
                is SpecialVideoHeaderViewHolder -> bindSpecialHeader(holder)
                is SpecialVideoViewHolder -> bindSpecialVideo(
                    holder,
                    specialItems[position - 1]
                )     // -1 because first item is header

                is NormalVideoViewHolder -> bindNormalVideo(
                    holder,
                    normalItems[position]
                )
            }
        }

        override fun onViewRecycled(holder: VideoViewHolder) {
            super.onViewRecycled(holder)
            // A recycled row stops listening to its item, so a late value cannot reach the row it
            // shows next, nor clear observers the item has since gained in another row.
            if (holder is NormalVideoViewHolder) releaseNormalVideo(holder)
        }

        /**
         * removeObservers(lifecycleOwner) drops every observer this owner put on the thumbnail,
         * progress and status LiveData, not only this row's. Clearing boundFile keeps a second
         * release from repeating the removal.
         */
        private fun releaseNormalVideo(holder: NormalVideoViewHolder) {
            holder.boundFile?.let { old ->
                old.liveData.removeObservers(lifecycleOwner)
                old.videos.firstOrNull()?.progress?.removeObservers(lifecycleOwner)
                old.videos.firstOrNull()?.status?.removeObservers(lifecycleOwner)
            }
            holder.boundFile = null
        }

        /**
         * In mode 1 the count is never below 1, because the header is counted even with no
         * variants.
         */
        override fun getItemCount(): Int {
            return if (mode == 1) {
                specialItems.size + 1 // +1 for header
            } else {
                normalItems.size
            }
        }

        // ----------------- bind viewholder -----------------
        private fun bindSpecialHeader(holder: SpecialVideoHeaderViewHolder) {
            // Falls back to "file" when no current resource is set.
            holder.nameView.text = currentNormalItem?.fileExtension ?: "file"
            // Earlier observers from this owner are removed first, so repeated binds do not stack
            // duration updates.
            currentSpecialItem?.progress?.removeObservers(lifecycleOwner)
            // A known duration is shown at once with no observer. Otherwise "--:--" stays until
            // the first value arrives.
            if (currentSpecialItem?.progress?.value != null) {
                holder.durationView.setText(
                    ImageUtils.formatDuration(
                        currentSpecialItem?.progress?.value
                    )
                )
            } else {
                holder.durationView.text = "--:--"
                currentSpecialItem?.progress?.observe(lifecycleOwner,
                    Observer{
                        holder.durationView.setText(
                            ImageUtils.formatDuration(
                                it
                            )
                        )
                    }
                )
            }
            currentNormalItem?.liveData?.removeObservers(lifecycleOwner)
            // A null bitmap goes to Glide as a null model, which shows the error placeholder until
            // the observer delivers a bitmap.
            if (currentNormalItem?.isBitmapThumbnail == true) {
                loadBitmap(holder.thumbnailView, currentNormalItem?.liveData?.value)
                if (currentNormalItem?.liveData?.value == null) {
                    currentNormalItem?.liveData?.observe(lifecycleOwner, Observer{
                        loadBitmap(holder.thumbnailView, it)
                    })
                }
            } else {
                loadThumbnail(holder.thumbnailView, currentNormalItem?.thumbnailUrl)
            }
        }

        private fun bindNormalVideo(
            holder: NormalVideoViewHolder,
            file: VideoResources
        ) {
            holder.nameView.text = file.fileExtension
            // Releases the previous item's observers before taking the new one, then records it in
            // boundFile so that recycling can release it.
            releaseNormalVideo(holder)
            holder.boundFile = file
            // Also clears any thumbnail observers this owner left on the new item from another
            // row.
            file.liveData.removeObservers(lifecycleOwner)
            if (file.isBitmapThumbnail) {
                loadBitmap(holder.thumbnailView, file.liveData.value)

                if (file.liveData.value == null) file.liveData.observe(
                    lifecycleOwner, Observer{
                        loadBitmap(holder.thumbnailView, it)
                    }
                )
            } else {
                //设置网络缩略图
                loadThumbnail(holder.thumbnailView, file.thumbnailUrl)
            }
            val video = file.videos.firstOrNull()
            holder.typeView.text = video?.extension ?: "--"
            // The checkbox state comes from the selection map, so it survives recycling.
            holder.checkBox.isChecked = selectedVideos.containsKey(video?.url)
            video?.progress?.removeObservers(lifecycleOwner)
            if (video?.progress?.value != null) {
                holder.durationView.setText(
                    ImageUtils.formatDuration(
                        video?.progress?.value
                    )
                )
            } else {
                holder.durationView.text = "--:--"
                video?.progress?.observe(lifecycleOwner,
                    Observer{
                        holder.durationView.setText(
                            ImageUtils.formatDuration(
                                it
                            )
                        )
                    }
                )
            }
            video?.status?.removeObservers(lifecycleOwner)
            // The size text comes from the video's status LiveData. The loading string shows until
            // it has a value.
            if (video?.status?.value != null) {
                holder.sizeView.text =MediaUtils2
                    .formatFileSize(context, video.status.value)
            } else {
                holder.sizeView.text =AppUtils2.getAppString(R.string.download_loading_info)
                video?.status?.observe(lifecycleOwner,
                    Observer{
                        holder.sizeView.text =MediaUtils2
                            .formatFileSize(context, it)
                    }
                )
            }
            // Hides the divider on the last row; with 4 rows, position 3 hides it.
            if (holder.adapterPosition == normalItems.size - 1) {
                holder.lineView.visibility = View.INVISIBLE
            } else {
                holder.lineView.visibility = View.VISIBLE
            }
        }

        /**
         * The row's tag holds the bound variant. A late status value from an earlier variant is
         * then ignored by the identity check in the observer.
         */
        private fun bindSpecialVideo(
            holder: SpecialVideoViewHolder,
            file: Video
        ) {
            holder.qualityView.text = file.quality
            holder.typeView.text = file.extension
            holder.radioButton.isChecked = selectedVideos.containsKey(file.url)
            holder.itemView.tag = file
            file.status.removeObservers(lifecycleOwner)
            if (file.status.value != null) {
                holder.sizeView.text =MediaUtils2
                    .formatFileSize(context, file.status.value)
            } else {
                holder.sizeView.text =AppUtils2.getAppString(R.string.download_loading_info)
                file.status.observe(lifecycleOwner,
                    Observer{
                        if (holder.itemView.tag === file) holder.sizeView.text =MediaUtils2
                            .formatFileSize(context, it)
                    }
                )
            }
            // The header sits at position 0, so the last variant is at position specialItems.size;
            // with 3 variants, position 3 hides its line.
            if (holder.adapterPosition == specialItems.size) {
                holder.lineView.visibility = View.INVISIBLE
            } else {
                holder.lineView.visibility = View.VISIBLE
            }
        }

        // ---------------- click listener ----------------
        private fun setNormalClickListeners(holder: NormalVideoViewHolder) {
            // The holder, the adapter and the outer dialog are passed in explicitly, rather than
            // read from the surrounding scope.
            holder.itemView.setOnClickListener { onNormalItemClick(holder, this, this@SniffVideoDialog , it) }
            holder.editNameIcon.setOnClickListener { onNormalRenameClick(holder, this, this@SniffVideoDialog , it) }
        }

        private fun setHeaderClickListener(holder: SpecialVideoHeaderViewHolder) {
            holder.editNameIcon.setOnClickListener { onHeaderRenameClick(  this,this@SniffVideoDialog , holder , it) }
        }

        private fun setSpecialClickListener(holder: SpecialVideoViewHolder) {
            holder.itemView.setOnClickListener { onSpecialItemClick(  this,holder, this@SniffVideoDialog , it) }
        }

        /**
         * Toggles one video in or out of the selection and updates only this row's checkbox.
         */
        private fun onNormalItemClick(
            holder: NormalVideoViewHolder,
            adapter: VideosAdapter,
            dialog: SniffVideoDialog,
            v: View
        ) {
            val position = holder.adapterPosition
            // Clicks that arrive while the holder has no adapter position are ignored.
            if (position == RecyclerView.NO_POSITION) return
            val item = adapter.normalItems[position]
            val video = item.videos.firstOrNull()
            // Rows without a video ignore clicks.
            val canDownload = video != null
            if (canDownload) {
                val shouldSelect = !dialog.selectedVideos.containsKey(video.url)
                if (shouldSelect) {
                    // Normal rows use resolvedFileName as it is, unlike mode 1, which appends
                    // quality and extension.
                    dialog.selectedVideos[video.url] = DownloadVideoVariant.create(
                        item.resolvedFileName,
                        item,
                        video
                    )
                } else {
                    dialog.selectedVideos.remove(video.url)
                }
                holder.checkBox.isChecked = shouldSelect
                dialog.updateDownloadButton()
            }
        }

        /**
         * Keeps exactly one variant selected: clicking the selected one does nothing, and clicking
         * another replaces it.
         */
        private fun onSpecialItemClick(
            adapter: VideosAdapter,
            holder: SpecialVideoViewHolder,
            dialog: SniffVideoDialog,
            v: View
        ) {
            // With one variant or none there is nothing to switch to, so the click is ignored.
            if (adapter.specialItems.size <= 1) return
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item = adapter.specialItems[position - 1]
            val shouldSelect = !dialog.selectedVideos.containsKey(item.url)
            if (shouldSelect) {
                val oldUrl = (dialog.selectedVideos.values.firstOrNull() as DownloadVideoVariant?)?.url ?: ""
                // Finds the adapter position of the previously selected variant, so that row can
                // be rebound and lose its check.
                val oldPosition = adapter.indexOfSpecialVideo(oldUrl)
                dialog.selectedVideos.clear()
                val newFileName = buildFileName(
                    adapter.currentNormalItem?.resolvedFileName,
                    item.quality,
                    item.extension
                )
                // If no current resource is set, nothing is added and the download button ends up
                // disabled.
                adapter.currentNormalItem?.let {
                    dialog.selectedVideos[item.url] =
                        DownloadVideoVariant.create(newFileName, it, item)
                }
                if (oldPosition != -1) {
                    // The old url is gone from the map by now, so rebinding that row unchecks its
                    // radio button.
                    adapter.notifyItemChanged(oldPosition)
                }
                holder.radioButton.isChecked = shouldSelect
                dialog.updateDownloadButton()
            }
        }

        /**
         * Renames the header resource, then rebuilds the selected variant's file name from the new
         * name.
         */
        private fun onHeaderRenameClick(
            adapter: VideosAdapter,
            dialog: SniffVideoDialog,
            holder: SpecialVideoHeaderViewHolder,
            v: View
        ) {
            // Offers the name without its extension, or "--" when there is no current resource.
            val originalName =
                adapter.currentNormalItem?.resolvedFileName?.let { HiddenFileUtils.removeFileExtension(it) } ?: "--"
            // Precondition: the dialog's context must be a FragmentActivity, or this cast throws a
            // ClassCastException.
            RenameDialog.show(
                dialog.context as? Activity,
                (dialog.context as FragmentActivity).supportFragmentManager,
                originalName
            ) { newName, fragment ->
                adapter.currentNormalItem?.fileName = newName
                holder.nameView.text = adapter.currentNormalItem?.fileExtension ?: "file"
                // With nothing selected, only the resource name and header text change.
                val selectedItem = (dialog.selectedVideos.values.firstOrNull() as DownloadVideoVariant?) ?: return@show
                val fileName = buildFileName(
                    adapter.currentNormalItem?.resolvedFileName,
                    selectedItem.quality,
                    selectedItem.showType
                )
                selectedItem.name = fileName
            }
        }

        /**
         * Renames the clicked row's resource and passes the new name unchanged to its selected
         * variant, if any.
         */
        private fun onNormalRenameClick(
            holder: NormalVideoViewHolder,
            adapter: VideosAdapter,
            dialog: SniffVideoDialog,
            v: View
        ) {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // The item is captured when clicked, so the callback renames that item even if the row
            // has been rebound since.
            val item = adapter.normalItems[position]
            RenameDialog.show(
                dialog.context as? Activity,
                (dialog.context as FragmentActivity).supportFragmentManager,
                item.resolvedFileName
            ) { newName: String, fragment ->
                item.fileName = newName
                holder.nameView.text = item.fileExtension
                item.videos.firstOrNull()?.let {
                    if (dialog.selectedVideos.containsKey(it.url)) {
                        dialog.selectedVideos[it.url]?.name = newName
                    }
                }
            }
        }

        // Adapter position of the variant with this url (header takes position 0), or -1
        private fun indexOfSpecialVideo(url: String): Int {
            // Adds 1 to each index to allow for the header row.
            specialItems.forEachIndexed { index, video ->
                if (video.url == url) return index + 1
            }
            return -1
        }
    }

    // ---------- Special ------------
    class SpecialVideoHeaderViewHolder(item: View) :
        VideoViewHolder(item) {
        val thumbnailView: ImageView = item.findViewById(R.id.thumbnailIv)
        val durationView: TextView = item.findViewById(R.id.durationTv)
        val nameView: TextView = item.findViewById(R.id.nameTv)
        val editNameIcon: ImageView = item.findViewById(R.id.editNameIv)
    }

    class SpecialVideoViewHolder(item: View) :
        VideoViewHolder(item) {
        val radioButton: RadioButton = item.findViewById(R.id.radioButton)
        val qualityView: TextView = item.findViewById(R.id.qualityTv)
        val typeView: TextView = item.findViewById(R.id.typeTv)
        val sizeView: TextView = item.findViewById(R.id.sizeTv)
        val lineView: View = item.findViewById(R.id.lineView)
    }

    class NormalVideoViewHolder(item: View) :
        VideoViewHolder(item) {
        val checkBox: CheckBox = item.findViewById(R.id.checkbox)
        val thumbnailView: ImageView = item.findViewById(R.id.thumbnailIv)
        val durationView: TextView = item.findViewById(R.id.durationTv)
        val nameView: TextView = item.findViewById(R.id.nameTv)
        val typeView: TextView = item.findViewById(R.id.typeTv)
        val sizeView: TextView = item.findViewById(R.id.sizeTv)
        val editNameIcon: ImageView = item.findViewById(R.id.editNameIv)
        val lineView: View = item.findViewById(R.id.lineView)
        /**
         * The item whose LiveData this row observes. bindNormalVideo sets it and
         * releaseNormalVideo clears it.
         */
        var boundFile: VideoResources? = null
    }

    /**
     * A common base lets one adapter type parameter cover all three row kinds.
     */
    open class VideoViewHolder(item: View) : RecyclerView.ViewHolder(item)

    companion object {
        /**
         * These differ from the default type 0 that normal mode returns, so onCreateViewHolder can
         * tell the row kinds apart.
         */
        private const val VIEW_TYPE_SPECIAL_HEADER = 1001
        private const val VIEW_TYPE_SPECIAL_VIDEO = 1002

        private fun onCloseClick(dialog: SniffVideoDialog , v: View) {
            dialog.dismiss()
        }

        /**
         * Checks run in order: rapid clicks, low storage, then space for the selected total. If
         * any check fails, the sheet stays open. On success the sheet closes before the animation
         * callback runs; this handler does not call confirmSelection.
         */
        private fun onDownloadClick(dialog: SniffVideoDialog , view: View) {
            if (ClickThrottle.isRapidClick()) return
            if (StoragePaths.checkLowSpace(true)) return
            if (!StoragePaths.checkSpaceFor(dialog.getSelectedTotalSize(), true)) return

            dialog.dismiss()
            dialog.animToNavDownload?.invoke(12, dialog.contentView.height)
        }

        private fun onSheetShow(dialog: SniffVideoDialog , dialog1: DialogInterface) {
            // Clears the background of the sheet's container so the content layout's own
            // background shows.
            val bottomSheet =
                (dialog.bottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            // Expands the sheet fully on every show.
            dialog.bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /**
         * A null name becomes "Video", while a null quality or extension is joined as the text
         * "null". For example, (null, "1080p", "mp4") gives "Video_1080p.mp4".
         */
        private fun buildFileName(fileName: String?, quality: String?, extension: String?): String {
            return (fileName ?: "Video") + "_" + quality + "." + extension
        }

        /**
         * frame(0) asks Glide for the frame at time 0 when the url points to a video. The same
         * image serves as placeholder and error, and is cropped to the view with 4 dp corners.
         */
        private fun loadThumbnail(imageView: ImageView, thumbnailUrl: String?) {
           Glide.with(imageView)
                .load(thumbnailUrl)
                .frame(0)
                .placeholder(R.mipmap.ic_download_video_placeholder)
                .error(R.mipmap.ic_download_video_placeholder)
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPxInt(4)))
                .into(imageView)
        }

        /**
         * Only an error image is set, so a null bitmap shows that image with the same crop and
         * corners.
         */
        private fun loadBitmap(imageView: ImageView, bitmap: Bitmap?) {
           Glide.with(imageView)
                .load(bitmap)
                .error(R.mipmap.ic_download_video_placeholder)
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPxInt(4)))
                .into(imageView)
        }
    }
}
