/*
 * Lets the user pick photos, videos, audio or documents from device storage, grouped by folder,
 * and hide the chosen ones by saving each file through FileOperations into an album. Once the
 * views exist, the view model loads folders and media, and a folder pick filters it again. Both
 * results feed two OutSelectFilesAdapter lists. Selection changes from taps, drag-select, the
 * photo preview popup or the video player all end in onIndex, which enables or disables the hide
 * button. Hiding runs loadMedia, which checks storage first and then saves files in a coroutine on
 * IO while ProgressHandler passes progress to the hide dialog on the main looper.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.DataItem
import galbetor.Toggleable
import galbetor.SelectableDataItem
import galbetor.AlbumIdStore
import galbetor.AlbumRepository
import galbetor.AnalyticsEvents
import galbetor.AnalyticsManager
import galbetor.AppLogger
import galbetor.ClickThrottle
import galbetor.DensityUtils
import galbetor.FileCategory
import galbetor.FileExtensions
import galbetor.FileManagerPrefs
import galbetor.FileOperations
import galbetor.GalleryEventTracker
import galbetor.HideCallback
import galbetor.HideResultReporter
import galbetor.MediaScanner
import galbetor.SelectionItem
import galbetor.StoragePaths
import galbetor.TipsDialog
import galbetor.UriPathResolver
import com.renrafen.velrevel.base.model.R.dimen
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.calculator2.view.TestActivity
import com.calculator.velrevel.filemgr.base.BaseTypedFragment
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.filemgr.picker.models.PhotoDirectory
import com.calculator.velrevel.filemgr.picker.viewmodels.VMMediaPicker
import com.calculator.velrevel.filemgr.ui.main.GridItemDecoration
import com.calculator.velrevel.filemgr.ui.main.adapters.GridSpaceItemDecoration
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import com.calculator.hideu.magicam.preview.SelectPhotoPreviewPopup
import com.calculator.velrevel.player.HideVideoPlayActivity
import com.calculator.velrevel.recycle.DragSelectTouchHelper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Type codes used throughout are 10 documents, 11 photos, 12 videos and 13 audio, matching the
 * title strings picked in initViews; only 11 and 12 get album selection and the custom bottom bar.
 */
class FromMediaFragment : BaseTypedFragment<VMMediaPicker>() {

    class Factory {
        /**
         * The arguments go into the Bundle, so the system restores them when it recreates the
         * fragment; the callback is only a field, so a recreated instance has no hideCallback
         * until something sets it again.
         */
        fun newInstance(
            fileType: Int,
            from: String,
            callback: HideCallback?,
            levelOnePage: Boolean,
            isAlbum: Boolean,
            albumTitle: String
        ): FromMediaFragment {
            val fragment = FromMediaFragment()
            val args = Bundle().apply {
                putInt("com.calculator.velrevel.file_type", fileType)
                putString("from", from)
                putBoolean(ArgKeys.LEVEL_ONE_PAGE, levelOnePage)
                putBoolean(ArgKeys.IS_ALBUM, isAlbum)
                putString(ArgKeys.ALBUM_TITLE, albumTitle)
            }
            fragment.arguments = args
            fragment.hideCallback = callback
            return fragment
        }
    }

    /**
     * Built lazily on first use because requireActivity() throws before the fragment is attached;
     * onBackPressed reads value, which builds the dialog even if it was never shown.
     */
    private val albumDialog: Lazy<SelectAlbumBottomSheetDialog> = lazy {
        SelectAlbumBottomSheetDialog(
            requireActivity(),
            R.string.hide_to_album,
            typedFileType,
            from = "hide"
        )
    }
    /**
     * Bound to the main looper, so progress sent from the IO loop in loadMedia reaches the hide
     * dialog on the UI thread.
     */
    private val handler: ProgressHandler = ProgressHandler(this, Looper.getMainLooper())
    /**
     * Remembers the chosen album id per file type; 0 means no album is stored for that type yet.
     */
    private val albumSelector = AlbumIdStore()
    /**
     * Set by markLoadStart and read by the directories observer to log how long the first media
     * result took.
     */
    private var loadStartTime: Long = 0
    /**
     * Int.MAX_VALUE for documents (type 10) and 0 otherwise; each folder pick assigns it again.
     */
    private var loadLimit = 0
    private lateinit var mGlideRequestManager: RequestManager
    private var dragSelectHelper: DragSelectTouchHelper? = null
    private var previewPopup: SelectPhotoPreviewPopup? = null
    /**
     * Snapshot of the adapter's selection, taken right before each hide request.
     */
    private var selectedMedia: List<Media> = emptyList()
    /**
     * True until the first media result after a load start has been logged.
     */
    private var firstLoad = true

    /**
     * The "from" argument names the entry point for hide analytics and for the preview popup;
     * "from_media_other" covers fragments built without it.
     */
    override fun getHideName(): String {
        return arguments?.getString("from") ?: "from_media_other"
    }

    /**
     * Scoped to this fragment rather than the activity, so each instance keeps its own folder and
     * media state.
     */
    override fun createViewModel(): VMMediaPicker {
        val factory = ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        return ViewModelProvider(this, factory)[VMMediaPicker::class.java]
    }

    /**
     * Back closes the innermost layer first: the open folder list, then the album sheet, and only
     * then it defers to the base class.
     */
    override fun onBackPressed(): Boolean {
        val binding = binding
        if (binding != null) {
            if (binding.folderMask.visibility == View.VISIBLE) {
                toggleFolderList(false)
                return true
            }
            if (albumDialog.value.isShowing) {
                albumDialog.value.dismiss()
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Glide is tied to this fragment's lifecycle, so its image requests stop along with the
        // fragment.
        mGlideRequestManager = Glide.with(this)
        if (typedFileType == 10) {
            loadLimit = Int.MAX_VALUE
        }
    }

    override fun onResume() {
        super.onResume()
        // Rows and the count are refreshed because the selection may have changed inside the video
        // player opened by openVideo.
        fileAdapter?.let { adapter ->
            adapter.notifyDataSetChanged()
            onIndex(adapter.getSelectedData().size)

            // HideVideoPlayActivity passes its results back through these static fields; each one
            // is cleared after use, so a later resume does not apply it twice.
            if (HideVideoPlayActivity.albumTitle.isNotEmpty()) {
                binding?.bottomLayout?.selectAlbum?.text = HideVideoPlayActivity.albumTitle
                HideVideoPlayActivity.albumTitle = ""
            }
            // A hide requested inside the player runs here with the current selection, the same
            // path the hide button takes.
            if (HideVideoPlayActivity.isHideRequested) {
                selectedMedia = fileAdapter?.getSelectedData() ?: emptyList()
                if (selectedMedia.isNotEmpty()) {
                    loadMedia(selectedMedia, hideTimeMillis, hideCallback)
                }
                HideVideoPlayActivity.isHideRequested = false
            }
        }
    }

    /**
     * Called after every selection change; count is the number of selected items.
     */
    override fun onIndex(count: Int) {
        val binding = binding ?: return
        binding.bottomLayout.hideButton.text = resources.getString(R.string.filemgr_hide, count)
        binding.bottomLayout.hideButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_locked,
            0,
            0,
            0
        )
        // With nothing selected the button is dimmed to 0.2 alpha and disabled, so loadMedia is
        // never started from it with an empty list.
        if (count > 0) {
            binding.bottomLayout.hideButton.alpha = 1.0f
            binding.bottomLayout.hideButton.isEnabled = true
        } else {
            binding.bottomLayout.hideButton.alpha = 0.2f
            binding.bottomLayout.hideButton.isEnabled = false
        }
    }

    override fun initViews() {
        val binding = binding ?: return

        binding.backLayout.setLevelOnePage(arguments?.getBoolean(ArgKeys.LEVEL_ONE_PAGE, false) ?: false)
        binding.folderMask.visibility = View.INVISIBLE

        // Without a context the rest of the setup, click listeners included, is skipped.
        val context = context ?: return

        // Both adapters must exist before observeData, because its observers write into them and
        // it starts the first load right away.
        setupMediaList(context)
        setupFolderList(context)
        observeData()

        binding.folderTitle.text = context.getString(
            when (typedFileType) {
                10 -> R.string.filemgr_all_documents
                11 -> R.string.filemgr_all_photos
                12 -> R.string.filemgr_all_videos
                13 -> R.string.filemgr_all_audios
                else -> R.string.filemgr_all_files
            }
        )

        updateBottomBar()

        // Photos and videos get the album picker; the other types keep the plain bottom bar that
        // updateBottomBar sets up.
        if (typedFileType == 11 || typedFileType == 12) {
            binding.bottomLayout.folderIcon.setImageResource(
                if (typedFileType == 11) {
                    R.drawable.ic_all_photo_albums
                } else {
                    R.drawable.ic_all_video_albums
                }
            )
            // In album mode the target album is fixed by the album title argument, and no lookup
            // runs.
            if (isAlbumMode()) {
                binding.bottomLayout.selectAlbum.text = getAlbumTitleArg()
            } else {
                val repository = AlbumRepository.getInstance()
                val albumId = albumSelector.getAlbumId(typedFileType)

                // An id of 0 means no album is remembered for this type: the album stored under an
                // empty name is looked up, and its id is saved, or 0 again if none exists.
                if (albumId == 0L) {
                    launch(Dispatchers.IO) {
                        val album = repository.findAlbum(typedFileType, "")
                        withContext(Dispatchers.Main) {
                            albumSelector.setAlbumId(typedFileType, album?.id ?: 0L)
                            binding.bottomLayout.selectAlbum.text =
                                MediaFragment.getDefaultAlbumName(activity, typedFileType)
                        }
                    }
                } else {
                    // A stored id is resolved to its album name; a missing album or an empty name
                    // falls back to the default album label.
                    launch(Dispatchers.IO) {
                        val album = repository.findAlbum(albumId)
                        withContext(Dispatchers.Main) {
                            binding.bottomLayout.selectAlbum.text =
                                if (album?.name.isNullOrEmpty()) {
                                    MediaFragment.getDefaultAlbumName(activity, typedFileType)
                                } else {
                                    album?.name
                                }
                        }
                    }
                }
            }
            // The listener updates both the label and the stored id; loadMedia later resolves the
            // target album from the label text, not from albumSelector.
            binding.bottomLayout.folderLayout.setOnClickListener {
                if (activity != null) {
                    getAlbumDialog().setOnAlbumSelectedListener { isNew, fileAlbum ->
                        binding.bottomLayout.selectAlbum.text = fileAlbum.name
                        albumSelector.setAlbumId(typedFileType, fileAlbum.id)
                    }
                    getAlbumDialog().show()
                    GalleryEventTracker.trackAlbumDialogShow(getHideName())
                }
            }
        }

        binding.bottomLayout.hideButton.setOnClickListener {
            // Drops taps that ClickThrottle reports as arriving too fast after the previous one.
            if (ClickThrottle.isRapidClick()) return@setOnClickListener
            selectedMedia = fileAdapter?.getSelectedData() ?: emptyList()
            if (selectedMedia.isNotEmpty()) {
                loadMedia(selectedMedia, hideTimeMillis, hideCallback)
            }
        }

        // Starts with a zero count, so the hide button stays disabled until something is selected.
        onIndex(0)
    }

    private fun updateBottomBar() {
        val binding = binding ?: return
        // True only for photos and videos outside album mode: the bar then uses the 57dp dimension
        // instead of 56dp, shows the divider, gives the album frame 43% of the width and puts an
        // 8dp margin and a different background on the hide button.
        val shrinkLayout = (typedFileType == 11 || typedFileType == 12) && !isAlbumMode()
        val height = resources.getDimensionPixelSize(
            if (shrinkLayout) dimen.lib_percent_57dp else dimen.lib_percent_56dp
        )

        binding.bottomLayout.root.layoutParams = binding.bottomLayout.root.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = height
        }

        binding.bottomLayout.viewDivider.visibility = if (shrinkLayout) View.VISIBLE else View.GONE

        val folderLayoutParams = binding.bottomLayout.frameLayout.layoutParams
        if (folderLayoutParams is ConstraintLayout.LayoutParams) {
            folderLayoutParams.matchConstraintPercentWidth = if (shrinkLayout) 0.43f else 0f
        }
        // Assigning layoutParams again makes the view lay itself out with the changed percentage.
        binding.bottomLayout.frameLayout.layoutParams = folderLayoutParams

        binding.bottomLayout.hideButton.setBackgroundResource(
            if (shrinkLayout) R.drawable.select_selected_files_send_btn else R.drawable.selector_set_wallpaper_bg
        )
        val hideButton = binding.bottomLayout.hideButton
        hideButton.layoutParams =
            (hideButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val margin = if (shrinkLayout) resources.getDimensionPixelSize(dimen.lib_percent_8dp) else 0
                setMargins(margin, margin, margin, margin)
            }
    }

    fun setupMediaList(context: Context) {
        val binding = binding ?: return
        val list = binding.detailsList

        // Documents and audio use two columns with GridItemDecoration spacing, photos and videos
        // use three columns with 7dp gaps, and any other type gets two columns without decoration.
        val spanCount = when (typedFileType) {
            10, 13 -> {
                list.addItemDecoration(
                    GridItemDecoration(
                        context,
                        dimen.lib_percent_16dp,
                        dimen.lib_percent_8dp,
                        dimen.lib_percent_16dp
                    )
                )
                2
            }

            11, 12 -> {
                list.addItemDecoration(
                    GridSpaceItemDecoration(
                        3,
                        DensityUtils.dpToPxInt(7),
                        DensityUtils.dpToPxInt(7)
                    )
                )
                3
            }

            else -> 2
        }

        list.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        // Row taps are ignored while the loading flag is set; image taps go to onItemImageClick
        // whatever that flag is.
        fileAdapter = OutSelectFilesAdapter(
                typedFileType,
                mGlideRequestManager,
                { item: DataItem<Media>, _: Int ->
                    if (!loading) {
                        onItemSelected(item)
                    }
                },
                { imageView: ImageView, item: DataItem<Media>, _: Int ->
                    onItemImageClick(imageView, item)
                }
            )

        list.adapter = fileAdapter

        // Drag-select is attached only for the four known media types.
        if (typedFileType == 12 || typedFileType == 11 || typedFileType == 13 || typedFileType == 10) {
            dragSelectHelper = DragSelectTouchHelper(
                object : DragSelectTouchHelper.AdvanceCallback<Media>(DragSelectTouchHelper.AdvanceCallback.Mode.ToggleAndUndo) {
                    // Change animations come back on once the selection starts changing; the
                    // long-click handler below turns them off when a drag begins.
                    override fun onSelectChange(position: Int) {
                        val itemAnimator = list.itemAnimator as SimpleItemAnimator
                        itemAnimator.supportsChangeAnimations = true
                        super.onSelectChange(position)
                    }

                    override fun getSelectedSet(): Set<Media> {
                        return fileAdapter!!.getSelectedData().toSet()
                    }

                    // Marks the row, then runs onItemSelected so the count and the select-all text
                    // follow the drag; the value returned is the item's isExpanded flag.
                    override fun onSelect(position: Int, selected: Boolean): Boolean {
                        fileAdapter?.setSelected(
                            position,
                            selected,
                            fileAdapter!!.getItem(position).isExpanded,
                            true
                        )
                        @Suppress("UNCHECKED_CAST")
                        onItemSelected(fileAdapter!!.getItem(position) as DataItem<Media>)
                        return fileAdapter!!.getItem(position).isExpanded
                    }

                    override fun getMediaAt(position: Int): Media {
                        return fileAdapter!!.getItem(position).data as Media
                    }
                }
            ).setBoundaries(0, 64).setEnabled(true)
            dragSelectHelper?.attachTo(list)
            // A long press makes the pressed position the drag anchor and consumes the event.
            fileAdapter?.setOnLongClick { _, position ->
                val itemAnimator = list.itemAnimator as SimpleItemAnimator
                itemAnimator.supportsChangeAnimations = false
                dragSelectHelper!!.startIndex = position as Int
                true
            }
        }
    }

    fun setupFolderList(context: Context) {
        val binding = binding ?: return
        val folderList = binding.folderList

        binding.folderTitle.setOnClickListener {
            toggleFolderList(folderList.visibility != View.VISIBLE)
        }

        // Posted so both heights are read after layout; the folder list may grow no taller than
        // the mask minus the top bar.
        binding.folderMask.post {
            (folderList.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
                binding.folderMask.height - binding.backLayout.height
        }

        folderList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Folder rows use adapter type 2 and have no image-click handler.
        folderAdapter = OutSelectFilesAdapter(
                2,
                mGlideRequestManager,
                { selectable: DataItem<*>, _: Int ->
                    resetAdapterState()
                    // Picking a folder clears the selection and the rows, shows the loader and
                    // asks the view model to filter by bucket id. The result comes back through
                    // the directories observer, which appends it to the now empty adapter.
                    val photoDirectory = selectable.data as PhotoDirectory
                    binding.folderTitle.text = photoDirectory.displayName
                    folderName = photoDirectory.displayName
                    loadLimit =
                        if (typedFileType == 10) Int.MAX_VALUE else 0
                    resetPageState()
                    toggleFolderList(false)
                    fileAdapter?.clearData()
                    this@FromMediaFragment.binding?.loadingView?.show()
                    viewModel?.filterMedia(photoDirectory.bucketId)
                }
            )
        folderList.adapter = folderAdapter
    }

    fun observeData() {
        val viewModel = viewModel ?: return
        // The view model's directories live data carries the media and its media live data the folders.
        viewModel.directories.observe(viewLifecycleOwner) { media ->
            updateAllList(media!!)
            // Each media result is appended through updateAllList's default append mode, and the
            // loader hides once any result arrives.
            binding?.loadingView?.hide()
            if (firstLoad && loadStartTime != 0L) {
                AppLogger.d(
                    "FromMediaFragment",
                    message = "load media time consuming: ${System.currentTimeMillis() - loadStartTime}"
                )
                firstLoad = false
            }
        }
        viewModel.media.observe(viewLifecycleOwner) { directories ->
            updateFolderAdapter(directories!!)
        }
        // The loader and the timer start before the request, so the first result can report how
        // long it took.
        binding?.loadingView?.show()
        markLoadStart()
        viewModel.loadDirectories(typedFileType)
    }

    private fun markLoadStart() {
        firstLoad = true
        loadStartTime = System.currentTimeMillis()
    }

    private fun updateFolderAdapter(photoDirectories: List<PhotoDirectory>) {
        // Folder results that arrive after the view is gone are dropped.
        if (binding != null) {
            folderAdapter?.updateData(photoDirectories.map { SelectableDataItem(it) })
        }
    }

    // Appends to the media list (keeping the select-all state) or replaces it, then toggles the empty view.
    private fun updateAllList(medias: List<Media>, append: Boolean = true) {
        val binding = binding ?: return
        if (context == null) return
        if (append) {
            val adapter = fileAdapter ?: return
            // New items take over the select-all state, so a list that was fully selected stays
            // fully selected as more items arrive.
            val allSelected = adapter.isAllSelected()
            AppLogger.d("TAG", "addList: $allSelected")
            adapter.addData(medias.map { SelectableDataItem(it, allSelected) })
            updateSelectAllText(allSelected, adapter.selectedCount)
            // An empty adapter hides the select-all button and shows the empty view instead of the
            // list.
            if (adapter.items.isEmpty()) {
                binding.selectAllButton.visibility = View.GONE
                binding.emptyGroup.visibility = View.VISIBLE
                return
            }
            binding.selectAllButton.visibility = View.VISIBLE
            binding.emptyGroup.visibility = View.GONE
        } else {
            fileAdapter?.updateData(medias.map { SelectableDataItem(it) })
            val items = fileAdapter?.items
            if (items != null && items.isEmpty()) {
                binding.selectAllButton.visibility = View.GONE
                binding.emptyGroup.visibility = View.VISIBLE
                return
            }
            binding.selectAllButton.visibility = View.VISIBLE
            binding.emptyGroup.visibility = View.GONE
        }
    }

    /**
     * Runs every hide request: space checks, then a coroutine that saves each selected file on IO
     * into the album chosen in the bottom bar, counts failures and saved types, and finally clears
     * the dialog and calls onHideFinished on the main thread. freeBytes is passed on to saveFile
     * whenever no named album applies.
     */
    fun loadMedia(
        medias: List<Media>,
        freeBytes: Long,
        hideCallback: HideCallback?
    ) {
        // A true result from checkLowSpace stops the hide before anything else runs.
        if (StoragePaths.checkLowSpace(true)) {
            return
        }
        val deviceFreeBytes = StoragePaths.getAvailableStorageBytes()
        var totalWallpaperSize: Long = 0
        var hasWallpaper = false
        // Sums the sizes of items flagged as wallpaper; the space checks below apply only when at
        // least one item has the flag.
        for (item in medias) {
            if (item.wallpaper) {
                totalWallpaperSize += item.sizeBytes
                hasWallpaper = true
            }
        }
        if (hasWallpaper) {
            val remaining = deviceFreeBytes - totalWallpaperSize
            // Example: on a 64 GB device the threshold is 3.2 GB. With 2 GB free and 500 MB of
            // wallpaper items, remaining is 1.5 GB, above 10 MiB and below the threshold, so the
            // warning shows if today is not checked yet.
            val threshold = StoragePaths.getTotalStorageBytes() * 0.05
            val prefs = FileManagerPrefs.getInstance()
            val notCheckedToday = prefs.isNotCheckedToday()
            // Kotlin groups this as (remaining > 10 MiB && remaining < threshold &&
            // notCheckedToday) || TestActivity.getDebugFlag(). The soft warning shows at most once per day,
            // because it marks the day as checked.
            if (remaining > 10485760 && remaining < threshold && notCheckedToday || TestActivity.getDebugFlag()) {
                showInsufficientDialog(deviceFreeBytes)
                prefs.markCheckedToday()
                return
            }
            // When 10 MiB or less would remain, the dialog shows every time and the hide is
            // blocked, without marking the day.
            if (remaining <= 10485760 || TestActivity.getVipEnabled()) {
                showInsufficientDialog(deviceFreeBytes)
                return
            }
        }

        // hidingAllowed is false while a hide is running (it is cleared below), so a second
        // request during a hide returns here.
        if (!hidingAllowed) {
            return
        }

        // The page state is reset even when the list then turns out to be empty.
        resetPageState()
        val activity = activity ?: return
        val fragmentManager = activity.supportFragmentManager
        if (medias.isEmpty()) {
            return
        }

        // Counters are reset before the dialog opens; with hidingAllowed cleared, the loop below
        // keeps going until something sets it true again.
        typeCounts.clear()
        processedCount = 0
        hidingAllowed = false
        showHideDialog(fragmentManager, medias.size)
        AnalyticsEvents.trackStartHide(medias.size)
        hideJob = launch {
            withContext(Dispatchers.IO) {
                // If the storage check fails, the dialog is cleared and the hide finishes without
                // saving anything.
                if (!StoragePaths.hasMinimumStorage()) {
                    withContext(Dispatchers.Main) {
                        hideDialog?.clearState()
                        onHideFinished()
                    }
                    return@withContext
                }

                val repository = AlbumRepository.getInstance()
                // Album chosen for the whole batch, resolved from the first photo or video.
                var targetAlbumId: Long? = null
                failedCount = 0

                // Walks from the last item to the first; the progress values still count up from
                // 0, as traced below.
                for (index in medias.size - 1 downTo 0) {
                    val media = medias[index]
                    // Setting hidingAllowed to true elsewhere stops the loop; this returns from
                    // the whole IO block, so the closing clearState and onHideFinished step does
                    // not run in that case.
                    if (hidingAllowed) {
                        return@withContext
                    }

                    // realPath is preferred, otherwise the path is resolved from media.path; items
                    // with no path are skipped but still counted in processedCount.
                    var path = media.realPath
                    if (path == null) {
                        path = UriPathResolver.INSTANCE.getPath(requireContext(), media.path)
                    }
                    if (path != null) {
                        if (FileExtensions.toFile(path).isFile) {
                            // The album is resolved once, on the first photo or video whose path
                            // is a regular file. Documents and audio never set it and save with
                            // freeBytes. If the named album is not found, targetAlbumId stays null
                            // and the next photo or video tries again.
                            if (targetAlbumId == null) {
                                val category = FileCategory.toCategory(media.mimetype)
                                if (category == 11 || category == 12) {
                                    val albumName =
                                        binding?.bottomLayout?.selectAlbum?.text?.toString() ?: ""
                                    // A label equal to the default album name maps to freeBytes
                                    // instead of a repository lookup.
                                    if (albumName == MediaFragment.getDefaultAlbumName(
                                            this@FromMediaFragment.activity,
                                            category
                                        )
                                    ) {
                                        targetAlbumId = freeBytes
                                    } else {
                                        val album = repository.findAlbum(category, albumName)
                                        if (album != null) {
                                            targetAlbumId = album.id
                                        }
                                    }
                                }
                            }
                            val file = File(path)
                            val savedFile = FileOperations.getInstance()
                                .saveFile(file, targetAlbumId ?: freeBytes, 1, media.mimetype)
                            // A null result from saveFile counts as a failed file.
                            if (savedFile == null) {
                                failedCount += 1
                            }
                            HideResultReporter.report(savedFile)

                            val category = FileCategory.toCategory(media.mimetype)
                            // Tallies each file passed to saveFile per category, whether it was
                            // saved or not.
                            if (typeCounts.indexOfKey(category) >= 0) {
                                typeCounts.put(
                                    category,
                                    typeCounts.get(category) + 1
                                )
                            } else {
                                typeCounts.put(category, 1)
                            }

                            // Example: with 5 items, index 4 sends 0 and index 0 sends 4, so the
                            // dialog sees 0, 1, 2 and so on in order. Only items that reach
                            // saveFile send a message.
                            handler.sendEmptyMessage(medias.size - index - 1)
                        } else {
                            // Paths that are not regular files are handed to MediaScanner instead
                            // of being saved.
                            MediaScanner.scanFile(FileExtensions.toFile(path))
                        }
                    }

                    processedCount += 1
                }

                withContext(Dispatchers.Main) {
                    hideDialog?.clearState()
                    onHideFinished()
                }
            }
        }
    }

    private fun showInsufficientDialog(freeSpace: Long) {
        // The free space appears in the message as formatted by Formatter.formatFileSize, in upper
        // case.
        val size = Formatter.formatFileSize(activity, freeSpace).uppercase(Locale.ROOT)
        val activity = activity ?: return
        AnalyticsManager.sendEvent("hide_insufficient_dialog")
        val tipsDialog = TipsDialog(activity)
        val highlightColor = Color.parseColor("#F15151")
        val template = getString(R.string.no_space_to_hide_sdcard_file)
        val description = String.format(template, size)
        val spannableDescription = SpannableStringBuilder(description).apply {
            // The highlight starts where "%s" sits in the template and spans the length of the
            // formatted size, so it lines up only while the text before %s keeps its length after
            // formatting.
            val start = template.indexOf("%s")
            setSpan(ForegroundColorSpan(highlightColor), start, start + size.length, 33)
        }
        tipsDialog.iconRes = R.mipmap.ic_internal_storage
        tipsDialog.title = getString(R.string.insufficient_storage)
        tipsDialog.tips = 18f
        tipsDialog.description = description
        tipsDialog.descriptionTextSize = 14f
        tipsDialog.descriptionSpan = spannableDescription
        tipsDialog.negativeText = getString(R.string.clean_storage)
        tipsDialog.positiveText = getString(R.string.cancel)
        // The clean button starts the splash screen and the clean activity in one call;
        // startActivities puts the last intent on top, so the clean screen shows with the splash
        // screen behind it.
        tipsDialog.negativeListener = View.OnClickListener {
            AnalyticsManager.sendEvent("hide_insufficient_clean")
            val splashIntent: Intent =
                SplashActivity.createIntent(tipsDialog.context, CalculatorFrom.NORMAL, false)
            val cleanIntent = Intent()
            cleanIntent.setClassName(tipsDialog.context, "com.file.explorer.clean.ui.CleanGodActivity")
            cleanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            tipsDialog.context
                .startActivities(arrayOf(splashIntent, cleanIntent))
            tipsDialog.dismiss()
        }
        // The positive button carries the cancel label and only dismisses the dialog.
        tipsDialog.positiveListener = View.OnClickListener { tipsDialog.dismiss() }
        tipsDialog.show()
    }

    private fun showPreviewPopup(sourceView: ImageView, selectable: DataItem<*>, adapter: OutSelectFilesAdapter<*>) {
        // Opens only when the host is an AppCompatActivity. The popup gets the tapped position and
        // a copy of all rows, and it reports page changes so the grid follows along.
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            val position = adapter.items.indexOf(selectable)
            val items = ArrayList<Toggleable>(adapter.items)
            previewPopup = SelectPhotoPreviewPopup.show(
                appCompatActivity,
                sourceView,
                position,
                items,
                true,
                getHideName()
            ) { popupView, selectedIndex, _ ->
                onPreviewPageChanged(
                    popupView as SelectPhotoPreviewPopup,
                    selectedIndex
                )
            }
            previewPopup?.mOnPopDismissListener = (object : SelectPhotoPreviewPopup.OnPopDismissListener {
                // On close, a non-empty album title replaces the label that loadMedia reads.
                // isHide hides the current selection; otherwise rows and the count refresh, since
                // the popup may have changed the selection.
                override fun onDismiss(isHide: Boolean, albumTitle: String) {
                    if (albumTitle.isNotEmpty()) {
                        binding?.bottomLayout?.selectAlbum?.text = albumTitle
                    }
                    if (isHide) {
                        selectedMedia = fileAdapter?.getSelectedData() ?: emptyList()
                        if (selectedMedia.isNotEmpty()) {
                            loadMedia(selectedMedia, hideTimeMillis, hideCallback)
                        }
                    } else {
                        fileAdapter?.let {
                            it.notifyDataSetChanged()
                            onIndex(it.getSelectedData().size)
                        }
                    }
                }
            })
        }
    }

    /**
     * Holds the fragment directly; msg.what carries the progress value from loadMedia, and
     * messages that arrive with no hide dialog are dropped.
     */
    private class ProgressHandler(
        private val fragment: FromMediaFragment,
        looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val hideDialog = fragment.hideDialog ?: return
            hideDialog.setStyle(msg.what)
        }
    }

    /**
     * The item itself is not read; the select-all text and the button count are recomputed from
     * the whole adapter.
     */
    fun onItemSelected(item: DataItem<Media>) {
        fileAdapter?.let { adapter ->
            updateSelectAllText(adapter.isAllSelected(), adapter.selectedCount)
            onIndex(adapter.getSelectedData().size)
        }
    }

    /**
     * Photos open the preview popup and videos open the player; image taps on any other type do
     * nothing.
     */
    private fun onItemImageClick(imageView: ImageView, item: DataItem<Media>) {
        val adapter = fileAdapter ?: return
        if (typedFileType == 11) {
            showPreviewPopup(imageView, item, adapter)
            return
        }
        if (typedFileType == 12) {
            openVideo(item, adapter)
        }
    }

    /** Starts the next media load afresh, so its load time is logged again. */
    private fun resetPageState() {
        firstLoad = true
    }

    /**
     * Called on a folder pick, so a selection never carries over between folders.
     */
    private fun resetAdapterState() {
        fileAdapter?.clearSelected()
        fileAdapter?.viewMode = false
        updateSelectAllText(false, 0)
    }

    private fun scrollPreviewToPosition(popupView: SelectPhotoPreviewPopup, index: Int) {
        // An index past the last row makes the popup close without a thumbnail to animate toward.
        if (index >= (fileAdapter?.itemCount ?: 0)) {
            popupView.showFromThumbnail(null)
            return
        }
        // Looks up the row image by index; a row that is not bound yet gives null and no
        // thumbnail.
        val imageView = fileAdapter?.imageViews?.get(index)
        if (imageView != null) {
            popupView.showFromThumbnail(imageView)
        } else {
            popupView.showFromThumbnail(null)
        }
    }

    private fun onPreviewPageChanged(popupView: SelectPhotoPreviewPopup, currentIndex: Int) {
        // A negative index has no matching row, so no thumbnail is used.
        if (currentIndex < 0) {
            popupView.showFromThumbnail(null)
            return
        }

        val detailsList = binding?.detailsList
        val layoutManager = detailsList?.layoutManager
        if (detailsList != null && layoutManager is GridLayoutManager) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // Scrolls only when the row is outside the visible range, then posts so the thumbnail
            // lookup runs after the scroll has laid out the rows.
            if (currentIndex < firstVisible || currentIndex > lastVisible) {
                detailsList.scrollToPosition(currentIndex)
            }
            detailsList.post {
                scrollPreviewToPosition(popupView, currentIndex)
            }
        }
    }

    private fun openVideo(selectable: DataItem<*>, adapter: OutSelectFilesAdapter<*>) {
        val context = context ?: return
        val items: List<Toggleable> = adapter.items
        // Passes all rows and the tapped index; the player reports back through the static fields
        // that onResume reads.
        startActivity(
            HideVideoPlayActivity.createIntent(
                context,
                items,
                adapter.items.indexOf(selectable),
                albumTitle = getAlbumTitleArg()
            )
        )
    }

    private fun getAlbumTitleArg(): String {
        // An empty string when the argument is missing.
        return arguments?.getString(ArgKeys.ALBUM_TITLE) ?: ""
    }

    private fun getAlbumDialog(): SelectAlbumBottomSheetDialog {
        return albumDialog.value
    }

    fun isAlbumMode(): Boolean {
        // False when there are no arguments or the flag is absent.
        return arguments?.getBoolean(ArgKeys.IS_ALBUM) ?: false
    }

    private object ArgKeys {
        const val LEVEL_ONE_PAGE = "level_one_page"
        const val IS_ALBUM = "arg_is_album"
        const val ALBUM_TITLE = "arg_album_title"
    }

    companion object {
        /**
         * Defaults let callers pass only the type and the source; the call goes to Factory.
         */
        fun newInstance(
            fileType: Int,
            from: String,
            callback: HideCallback? = null,
            levelOnePage: Boolean = false,
            isAlbum: Boolean = false,
            albumTitle: String = ""
        ): FromMediaFragment {
            return Factory().newInstance(fileType, from, callback, levelOnePage, isAlbum, albumTitle)
        }
    }
}
