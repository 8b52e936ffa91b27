/*
 * Lets the user browse a device folder tree, filtered by file category, pick files and hide them,
 * optionally into a chosen photo or video album. onCreate reads the arguments and pushes the start
 * folder onto folderStack, whose listener refreshes the horizontal breadcrumb list. initViews
 * opens the top of that stack. Each folder is scanned on the IO dispatcher and handed back to the
 * main thread as sorted items. Tapping a folder, a breadcrumb or back changes the stack and
 * reloads it. Hiding runs on IO, sends per-file progress through a main-looper handler and tallies
 * results in counters shared with the base class.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.AlbumPreference
import galbetor.AlbumRepository
import galbetor.AnalyticsReporter
import galbetor.AppLogger
import com.renrafen.velrevel.base.model.utils.ClickGuard
import galbetor.FileCategory
import galbetor.FileHideManager
import galbetor.FileModel
import galbetor.FileStack
import galbetor.FileUtils2
import galbetor.GalleryEventTracker
import galbetor.HideCallback
import galbetor.HideEventTracker
import galbetor.HideResultReporter
import galbetor.MimeTypeUtils
import galbetor.SelectableDataItem
import galbetor.Toggleable
import galbetor.StoragePermissionHelper
import com.renrafen.velrevel.base.model.R.dimen
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrFragmentFromFolderBinding
import com.calculator.velrevel.filemgr.base.BaseHideFragment
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File

class FromFolderFragment :
    BaseHideFragment<FilemgrFragmentFromFolderBinding, FileModel>() {

    /**
     * Collects the launch options and writes them into the fragment's arguments under the same
     * keys that onCreate, initViews, getHideName and isAlbumMode read back.
     */
    class FolderFragmentBuilder private constructor() {
        private var path = ""
        private var fileType = 0
        private var defaultAlbum = Pair("Default", FileHideManager.getInstance().getDefaultAlbumPath())
        private var from: String = "from_folder_other"
        private var callback: HideCallback? = null
        private var levelOnePage: Boolean = false
        private var isAlbum: Boolean = false
        private var albumTitle: String = ""

        fun setAlbumMode(isAlbum: Boolean) {
            this.isAlbum = isAlbum
        }

        fun setAlbumTitle(albumTitle: String) {
            this.albumTitle = albumTitle
        }

        fun setFileType(fileType: Int) {
            this.fileType = fileType
        }

        fun setCallback(callback: HideCallback?) {
            this.callback = callback
        }

        fun setFrom(from: String) {
            this.from = from
        }

        fun setLevelOnePage(levelOnePage: Boolean) {
            this.levelOnePage = levelOnePage
        }

        fun build(): FromFolderFragment {
            val hideFromPrivateFolderFragment = FromFolderFragment()
            val bundle = Bundle()
            bundle.putString("path", path)
            bundle.putInt("type", fileType)
            bundle.putString("from", from)
            bundle.putBoolean(
                "level_one_page",
                levelOnePage
            )
            bundle.putBoolean(
                "arg_is_album",
                isAlbum
            )
            bundle.putString(
                "arg_album_title",
                albumTitle
            )
            hideFromPrivateFolderFragment.arguments = bundle
            // The callback is set on the instance rather than written into the bundle, so it is
            // not among the arguments.
            hideFromPrivateFolderFragment.hideCallback = callback
            return hideFromPrivateFolderFragment
        }

        companion object {
            fun newBuilder(): FolderFragmentBuilder {
                return FolderFragmentBuilder()
            }
        }


    }

    companion object {
        /**
         * Lets callers configure the builder in a lambda, e.g. build { setFileType(11);
         * setAlbumMode(false) } returns a fragment whose arguments hold type 11 and arg_is_album
         * false.
         */
        fun build(init: FolderFragmentBuilder.() -> Unit): FromFolderFragment {
            val builder = FolderFragmentBuilder.newBuilder()
            builder.init()
            return builder.build()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FilemgrFragmentFromFolderBinding {
        return FilemgrFragmentFromFolderBinding.inflate(inflater, container, false)
    }

    override fun getHideName(): String {
        return arguments?.getString("from") ?: "from_folder_other"
    }

    private fun isHiddenName(name: String) = name.startsWith(".")

    private fun isChildVisible(
        dir: File,
        name: String
    ): Boolean {
        val file = File(dir, name)
        return isFileVisible(file)
    }

    /**
     * A dot-prefixed name is always hidden. With fileType 0 every other entry is shown. Otherwise
     * an entry whose mime category (guessed from its name) is not among the category's types is
     * kept only if it is a directory, so folders stay browsable whatever their names. For example,
     * ".cache" is false, while a folder "Music" is true under any filter.
     */
    private fun isFileVisible(file: File): Boolean {
        if (isHiddenName(file.name)) {
            return false
        }
        if (fileType != 0) {
            val categoryTypes = FileCategory.categoryToTypes(fileType)
            val category = FileCategory.mimeCategory(MimeTypeUtils.getMimeType(file.name))
            if (!categoryTypes.contains(category)) {
                return file.isDirectory
            }
        }
        return true
    }

    /**
     * File.list yields null when the path cannot be listed, which counts as 0 children here.
     */
    private fun countVisibleChildren(file: File): Int {
        val names = file.list { dir, name ->
            isChildVisible(
                dir,
                name
            )
        }
        return names?.size ?: 0
    }

    private val albumRepository: AlbumPreference = AlbumPreference()
    private val folderStack: FileStack = FileStack()

    /**
     * Bound to the main looper so progress messages sent from the IO hide loop update the dialog
     * on the UI thread.
     */
    private val messageHandler: FolderMessageHandler =
        FolderMessageHandler(Looper.getMainLooper())

    /**
     * Sets the hide button label from the selection count. For example, size 3 gives an enabled,
     * fully opaque button, while size 0 dims it to 0.2 alpha and disables it.
     */
    override fun onIndex(size: Int) {
        val binding = binding ?: return
        binding.bottomLayout.hideButton.text = resources.getString(
            R.string.filemgr_hide, size
        )
        binding.bottomLayout.hideButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_locked, 0, 0, 0
        )
        if (size > 0) {
            binding.bottomLayout.hideButton.alpha = 1f
            binding.bottomLayout.hideButton.isEnabled = true
        } else {
            binding.bottomLayout.hideButton.alpha = 0.2f
            binding.bottomLayout.hideButton.isEnabled = false
        }
    }

    override fun initViews() {
        val binding = binding ?: return
        binding.backLayout.setLevelOnePage(
            arguments?.getBoolean(
                "level_one_page",
                false
            ) ?: false
        )
        binding.backLayout.setOnBackClickListener { onBackClick() }
        binding.selectAllButton.setOnClickListener { onSelectAllClick() }
        binding.pathList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.pathList.adapter = mPathAdapter
        binding.detailsList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding.detailsList.adapter = mFilesAdapter
        // onCreate has already pushed the start folder, so this opens it. Since it is also the
        // stack top, scanFiles does not push it a second time.
        folderStack.peek()?.let { file ->
            loadFolder(file)
        }
        updateBottomBar()
        // Only 11 and 12 get the album picker row, with the photo-albums icon for 11 and the
        // video-albums icon for 12.
        if (this.fileType == 11 || this.fileType == 12) {
            val filemgr_ic_folder_image =
                if (this.fileType == 11) R.drawable.ic_all_photo_albums else R.drawable.ic_all_video_albums
            binding.bottomLayout.folderIcon.setImageResource(filemgr_ic_folder_image)
            if (isAlbumMode()) {
                val albumTitle = arguments?.getString("arg_album_title")
                binding.bottomLayout.selectAlbum.text = albumTitle
            } else {
                val repository = AlbumRepository.getInstance()
                val index = albumRepository.getAlbumId(fileType)
                // A saved id of 0 is treated as none saved. The album found with an empty name is
                // looked up, and its id is stored (or 0 if none), while the label shows the
                // default album name.
                if (index == 0L) {
                    launch(Dispatchers.IO) {
                        val album = repository.findAlbum(fileType, "")
                        withContext(Dispatchers.Main) {
                            albumRepository.saveAlbumId(fileType, album?.id ?: 0L)
                            binding.bottomLayout.selectAlbum.text =
                                MediaFragment.getDefaultAlbumName(activity, fileType)
                        }
                    }
                } else {
                    // With a stored id, the album's own name is shown, falling back to the default
                    // name when the album is missing or its name is empty.
                    launch(Dispatchers.IO) {
                        val album = repository.findAlbum(index)
                        withContext(Dispatchers.Main) {
                            val name: CharSequence? = album?.name
                            binding.bottomLayout.selectAlbum.text =
                                if (name != null && name.length != 0) {
                                    album?.name
                                } else {
                                    MediaFragment.getDefaultAlbumName(activity, fileType)
                                }
                        }
                    }
                }
            }
            binding.bottomLayout.folderLayout.setOnClickListener { onAlbumClick(binding) }
        }
        binding.bottomLayout.hideButton.setOnClickListener { onHideClick() }
        // Starts the bar in its empty-selection state: disabled, with a count of 0.
        onIndex(0)
    }

    // The album picker is only shown for photo and video lists outside album mode.
    private fun updateBottomBar() {
        // For example, fileType 11 outside album mode gives a 57dp bar, a visible folder row, a
        // 0.43 width percent for the button container and 8dp margins around the hide button. Any
        // other case gives 56dp, a gone folder row, 0f and no margins.
        val binding = binding ?: return
        val showAlbum = (fileType == 11 || fileType == 12) && !isAlbumMode()
        val height = resources.getDimensionPixelSize(
            if (showAlbum) dimen.lib_percent_57dp else dimen.lib_percent_56dp
        )
        val rootParams = binding.bottomLayout.root.layoutParams
        rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        rootParams.height = height
        binding.bottomLayout.root.layoutParams = rootParams
        binding.bottomLayout.folderLayout.visibility = if (showAlbum) View.VISIBLE else View.GONE
        val containerParams = binding.bottomLayout.frameLayout.layoutParams
        if (containerParams is ConstraintLayout.LayoutParams) {
            containerParams.matchConstraintPercentWidth = if (showAlbum) 0.43f else 0f
        }
        binding.bottomLayout.frameLayout.layoutParams = containerParams
        val background =
            if (showAlbum) R.drawable.select_selected_files_send_btn else R.drawable.selector_set_wallpaper_bg
        binding.bottomLayout.hideButton.setBackgroundResource(background)
        val hideButton: View = binding.bottomLayout.hideButton
        val params = hideButton.layoutParams as ViewGroup.MarginLayoutParams
        val margin = if (showAlbum) resources.getDimensionPixelSize(dimen.lib_percent_8dp) else 0
        params.setMargins(margin, margin, margin, margin)
        hideButton.layoutParams = params
    }

    /**
     * Built on first access and reused afterwards. It needs an attached activity at that moment,
     * and it captures the fileType current at that time.
     */
    private val albumDialog: SelectAlbumBottomSheetDialog by lazy {
        val activity = requireActivity()
        SelectAlbumBottomSheetDialog(
            activity,
            R.string.hide_to_album, fileType, from = "hide"
        )
    }

    inner class FolderMessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // msg.what carries the index of the file just processed.
            hideDialog?.setStyle(msg.what)
        }
    }

    fun hideFiles(
        list: List<FileModel>,
        albumId: Long,
        callback: HideCallback?,
    ) {
        // Runs only when no storage permission request is needed and no other hide is in progress.
        // Setting hidingAllowed to false below is what blocks a second concurrent run.
        if (!StoragePermissionHelper.needRequest(true) && hidingAllowed) {
            val activity = activity ?: return
            val manager = activity.supportFragmentManager
            if (list.isEmpty()) {
                return
            }
            // Resets the shared tallies before the dialog is shown for list.size files.
            typeCounts.clear()
            processedCount = 0
            hidingAllowed = false
            showHideDialog(manager, list.size)
            HideEventTracker.logHideStart(list.size)
            hideJob = launch {
                withContext(Dispatchers.IO) {
                    if (!StoragePermissionHelper.isGranted()) {
                        return@withContext
                    }
                    val repository = AlbumRepository.getInstance()
                    var targetAlbumId: Long? = null
                    failedCount = 0
                    list.forEachIndexed { index, fi ->
                        if (hidingAllowed) {
                            return@withContext
                        }
                        // The target album is resolved once, from the first photo or video item
                        // outside quick_access, and reused for every later file. If the label
                        // still shows the default name, the albumId passed in is used. Otherwise
                        // the album is looked up by the label's text. Items hidden before
                        // resolution fall back to albumId.
                        if (getHideName() != "quick_access" && targetAlbumId == null) {
                            val category = FileCategory.mimeCategory(fi.mimeType)
                            if (category == 11 || category == 12) {
                                val albumName =
                                    binding?.bottomLayout?.selectAlbum?.text?.toString() ?: ""
                                if (albumName == MediaFragment.getDefaultAlbumName(activity, category)) {
                                    targetAlbumId = albumId
                                } else {
                                    val album = repository.findAlbum(category, albumName)
                                    if (album != null) {
                                        targetAlbumId = album.id
                                    }
                                }
                            }
                        }
                        val entity = FileHideManager.getInstance().hideFile(
                            File(fi.path),
                            targetAlbumId ?: albumId,
                            1,
                            fi.mimeType
                        )
                        // A null result from hideFile is counted as a failure, but the file still
                        // counts toward processedCount and typeCounts.
                        if (entity == null) {
                            failedCount = failedCount + 1
                        }
                        HideResultReporter.report(entity)
                        val mimeCategory = FileCategory.mimeCategory(fi.mimeType)
                        // Tallies hidden files per mime category. For example, two files of
                        // category c and one of category d end with c → 2 and d → 1.
                        if (typeCounts.indexOfKey(mimeCategory) >= 0) {
                            typeCounts.put(mimeCategory, typeCounts.get(mimeCategory) + 1)
                        } else {
                            typeCounts.put(mimeCategory, 1)
                        }
                        messageHandler.sendEmptyMessage(index)
                        processedCount = processedCount + 1
                    }
                    // Clears the dialog state and runs the completion step back on the main thread
                    // after the last file.
                    withContext(Dispatchers.Main) {
                        hideDialog?.clearState()
                        onHideFinished()
                    }
                }
            }
        }
    }

    fun isAlbumMode(): Boolean {
        return arguments?.getBoolean("arg_is_album") ?: false
    }

    protected fun updateSelectAllText(
        selectAll: Boolean,
        size: Int
    ) {
        // When everything is selected the button offers deselect, otherwise select all. The count
        // also refreshes the hide button.
        val resId: Int =
            if (selectAll) R.string.filemgr_deselect_all else R.string.filemgr_select_all
        val binding = binding ?: return
        binding.selectAllButton.text = context?.getString(resId)
        onIndex(size)
    }

    private fun showLoading() {
        // While loading is true, selectFile ignores breadcrumb taps.
        loading = true
        binding?.loadingView?.show()
    }

    private fun dismissLoading() {
        binding?.loadingView?.hide()
        loading = false
    }

    private fun showEmptyState() {
        binding?.emptyGroup?.visibility = View.VISIBLE
        binding?.selectAllButton?.visibility = View.GONE
    }

    private var loading = false
    private lateinit var mPath: String
    private lateinit var mFilesAdapter: OutFolderSelectAdapter<FileModel>
    private lateinit var mPathAdapter: PathAdapter
    private var job: Job? = null
    private lateinit var mGlideRequestManager: RequestManager
    private var fileType = 0

    /**
     * For a stack of [root, A], A is popped, the pending scan is cancelled and root is reloaded
     * without pushing, returning true. For a stack of [root], the pop empties it and peek is null,
     * so handling falls through to closing the album dialog or to the base class.
     */
    override fun onBackPressed(): Boolean {
        if (folderStack.size() > 0) {
            folderStack.pop()
            job?.cancel()
            val top = folderStack.peek()
            if (top != null) {
                loadFolder(top, false)
                return folderStack.size() != 0
            }
        }
        if (albumDialog.isShowing) {
            albumDialog.dismiss()
            return true
        }
        return super.onBackPressed()
    }

    private fun hideGroup() {
        binding?.emptyGroup?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mGlideRequestManager = Glide.with(this)
        val path = arguments?.getString("path")
        // A missing or empty path starts browsing at external storage.
        this.mPath = if (path == null || path.isEmpty()) FileUtils2.getExternalStoragePath() else path
        this.fileType = arguments?.getInt("type") ?: 0
        AppLogger.d("TAG", "onCreate:mFiletype $fileType ")
        this.mFilesAdapter = OutFolderSelectAdapter(
            this.fileType,
            mGlideRequestManager
        ) { item, position ->
            val fileModel = (item as Toggleable).data as FileModel
            onFileClick(fileModel)
            Unit
        }
        this.mPathAdapter = PathAdapter { model, position ->
            selectFile(model ?: return@PathAdapter, position)
            Unit
        }
        initRecyclerItems()
    }

    private fun initRecyclerItems() {
        // Every stack change rebuilds the breadcrumb list from the stack's contents.
        folderStack.setListener {
            @Suppress("UNCHECKED_CAST")
            updatePathList(it as List<FileModel>)
        }
        folderStack.push(
            FileModel.fromFile(
                File(mPath),
                context?.getString(R.string.filemgr_internal_storage)
            )
        )
    }

    private fun updatePathList(
        pathItems: List<FileModel>
    ) {
        mPathAdapter.setItems(pathItems.toMutableList())
        if (pathItems.isNotEmpty()) {
            // Scrolls the breadcrumb to its last item so the current folder stays in view.
            binding?.pathList?.smoothScrollToPosition(pathItems.size - 1)
        }
    }

    private fun onFileClick(file: FileModel) {
        // A fileType of 0 marks a folder: the selection is dropped and the folder is opened. For a
        // file, the label and count are refreshed from the adapter's selection state.
        if (file.fileType == 0) {
            mFilesAdapter.clearSelected(true)
            updateSelectAllText(false, 0)
            loadFolder(file)
            return
        }
        val count = mFilesAdapter.selectedCount
        updateSelectAllText(mFilesAdapter.isAllSelected(), count)
    }

    // forward: push the folder onto the path stack once it is opened
    private fun loadFolder(folder: FileModel, forward: Boolean = true) {
        // Clears the selection and the old rows before the scan so no stale items stay selectable
        // while loading. The job is kept so back navigation can cancel it.
        mFilesAdapter.clearSelected(true)
        hideGroup()
        mFilesAdapter.clearData()
        showLoading()
        job = launch(Dispatchers.IO) {
            scanFiles(folder, forward)
        }
    }

    private suspend fun scanFiles(
        folder: FileModel,
        forward: Boolean,
    ) {
        val files = FileUtils2.listFilesIn(folder.path)
        withContext(Dispatchers.Main) {
            // The push happens on the main thread, where the stack's listener touches the views.
            // Reopening the current top, or going backward, leaves the stack unchanged.
            if (folderStack.peek() != folder && forward) {
                folderStack.push(folder)
            }
        }
        if (files.isEmpty()) {
            withContext(Dispatchers.Main) {
                showEmptyState()
                dismissLoading()
            }
        } else {
            var hasFile = false
            val models = ArrayList<FileModel>()
            // Entries failing isFileVisible are dropped. Folders also get a count of their own
            // visible children, using the same filter.
            for (f in files) {
                if (isFileVisible(f)) {
                    if (f.isFile) {
                        hasFile = true
                        models.add(
                            FileModel.fromFile(f)
                        )
                    } else {
                        models.add(
                            FileModel.fromFile(
                                f,
                                subFiles = countVisibleChildren(f)
                            )
                        )
                    }
                }
            }
            // Folders first, then by name
            val list = models.sortedWith(
                compareBy<FileModel>({ file -> file.fileType != 0 }, { file -> file.name })
            )
            val items = list.map { model ->
                SelectableDataItem(
                    model,
                    false, model.fileType != 0
                )
            }
            withContext(Dispatchers.Main) {
                mFilesAdapter.updateData(items)
                if (items.isEmpty()) {
                    showEmptyState()
                } else {
                    // A folder containing only subfolders hides select all, since there is nothing
                    // to select.
                    binding?.selectAllButton?.visibility = if (!hasFile) View.GONE else View.VISIBLE
                }
                dismissLoading()
            }
        }
    }

    private fun onAlbumClick(binding: FilemgrFragmentFromFolderBinding) {
        if (activity == null) return
        // The listener is set again on each open, so it always holds this binding.
        albumDialog.setOnAlbumSelectedListener { isNewAlbum, album ->
            onAlbumSelected(binding, isNewAlbum, album)
        }
        albumDialog.show()
        GalleryEventTracker.trackAlbumDialogShow(getHideName())
    }

    private fun onAlbumSelected(
        binding: FilemgrFragmentFromFolderBinding,
        isNewAlbum: Boolean,
        album: FileAlbum
    ) {
        binding.bottomLayout.selectAlbum.text = album.name
        // Persists the pick per fileType, so the next hide and the next initViews use this album.
        albumRepository.saveAlbumId(fileType, album.id)
    }

    private fun selectFile(file: FileModel, index: Int) {
        // Tapping the current folder, or any crumb while a scan runs, does nothing.
        if (file == folderStack.peek()) return
        if (loading) return
        mFilesAdapter.clearSelected(true)
        updateSelectAllText(false, 0)
        // The stack is trimmed at index before loading. loadFolder then pushes file again if it is
        // not left on top.
        folderStack.truncate(index)
        loadFolder(file)
    }

    private fun onBackClick() {
        // Cancels the scan and leaves through the base handler directly, bypassing the
        // folder-stack popping in onBackPressed.
        job?.cancel()
        super.onBackPressed()
    }

    private fun onHideClick() {
        // Rapid repeat taps are dropped. The saved album id for this fileType (0 if none) is the
        // fallback target.
        if (ClickGuard.isFastClick()) return
        val selectedData = mFilesAdapter.getSelectedData()
        if (selectedData.isNotEmpty()) {
            hideFiles(mFilesAdapter.getSelectedData(), albumRepository.getAlbumId(fileType), hideCallback)
        }
    }

    private fun onSelectAllClick() {
        // toggleSelectAll returns the new all-selected state, which picks the button label.
        val result = mFilesAdapter.toggleSelectAll()
        updateSelectAllText(result, mFilesAdapter.selectedCount)
    }

}
