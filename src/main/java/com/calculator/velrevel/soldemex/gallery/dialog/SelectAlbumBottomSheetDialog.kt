/*
 * Shows the albums of one media type in a bottom sheet, lets the user pick one or create a new
 * one, and reports the result through selectionCallback. loadAlbums works on an IO coroutine: it
 * makes sure the root album exists, groups files into albums by parentId, sets each album's cover
 * and count, moves the root album to the top and puts a "Create Album" placeholder at index 0
 * before handing the list to the adapter on the main thread. A click on index 0 opens a name
 * dialog whose confirmed name goes to confirmAlbumName; any other index reports the album at once.
 * The window width and list height follow isFullWidth, which is set when the sheet is shown and,
 * only when allowCreate is true, kept in step with orientation until dismissal.
 */
package com.calculator.velrevel.soldemex.gallery.dialog

import galbetor.RenameDialog2
import galbetor.AlbumRepository
import galbetor.DensityUtils
import galbetor.FileDataRepository
import galbetor.FileOperations
import galbetor.GalleryEventTracker
import galbetor.OrientationListener
import galbetor.getAppString
import galbetor.isValid
import galbetor.isPortrait
import galbetor.showToast

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogSelectAlbumBottomSheetBinding
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.gallery.adapter.SelectAlbumAdapter
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * With autoLoad false nothing is listed until the caller calls loadAlbums, and an empty from turns
 * off album-creation tracking.
 */
class SelectAlbumBottomSheetDialog(
    private val ctx: Context,
    private val titleRes: Int,
    private val mediaType: Int = 11,
    private val autoLoad: Boolean = true,
    private val from: String = "",
    private val allowCreate: Boolean = false
) : BottomSheetDialog(ctx, R.style.BottomSheetDialogBg) {
    private val albumRepository = AlbumRepository.getInstance()
    /**
     * Filled by loadAlbums with each album's files in query order, not the cover sort order;
     * entries are overwritten on reload but never removed.
     */
    val albumFiles = mutableMapOf<Long, List<FileEntity>>()

    /**
     * Each launch cancels the previous job of the same kind before starting a new one.
     */
    private var confirmJob: Job? = null
    private var loadJob: Job? = null

    private var orientationListener: OrientationListener? = null
    private var isFullWidth = true
    /**
     * Set and cleared by onAttachedToWindow and onDetachedFromWindow so that resizing only runs
     * while the window exists.
     */
    private var isAttached = false

    /**
     * Inflated when the object is built, so init can fill the title and list before onCreate sets
     * it as the content view.
     */
    private var binding: DialogSelectAlbumBottomSheetBinding =
        DialogSelectAlbumBottomSheetBinding.inflate(LayoutInflater.from(ctx), null, false)

    var selectionCallback: ((Boolean, FileAlbum) -> Unit)? = null

    /** The callback gets whether the album was just created, and the chosen album. */
    fun setOnAlbumSelectedListener(callback: (Boolean, FileAlbum) -> Unit) {
        selectionCallback = callback
    }

    init {
        setDismissWithAnimation(true)
        binding.tvTitle.text = getAppString(titleRes)
        binding.recyclerView.layoutManager = LinearLayoutManager(ctx)
        // The adapter reports the clicked position together with its whole list, and position 0 is
        // the placeholder that loadAlbums inserts.
        val initialAdapter = SelectAlbumAdapter(
            ctx = ctx,
            mediaType = mediaType,
            onItemClick = { index, itemAlbum -> onAlbumItemClicked(binding, index, itemAlbum) }
        )

        binding.recyclerView.adapter = initialAdapter
        if (autoLoad) loadAlbums(null)
    }

    /**
     * When any condition fails, updateWindowSize does nothing at all, including leaving the
     * sheet's state alone.
     */
    private fun isReadyToShow(): Boolean {
        return context.isValid() &&
                this.isShowing &&
                isAttached
    }

    private fun updateWindowSize() {
        if (isReadyToShow()) {
            updateWindowWidth()
            updateListHeight()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun updateListHeight() {
        (binding.recyclerView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The cap uses integer math, so a screen height of 2340 px limits the list to 1560 px;
            // when not full width the screen width is used instead.
            matchConstraintMaxHeight = if (isFullWidth) DensityUtils.getScreenHeight() * 2 / 3
            else DensityUtils.getScreenWidth() * 2 / 3
        }
        binding.recyclerView.requestLayout()
    }

    private fun updateWindowWidth() {
        window?.attributes?.apply {
            if (isFullWidth) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // Uses the shorter screen side, so on a 2340 by 1080 screen the sheet is 1080 px
                // wide.
                width = minOf(DensityUtils.getScreenHeight(), DensityUtils.getScreenWidth())
            }
        }.also {
            // Assigning the attributes back is what makes the window apply the new width.
            window?.attributes = it
        }
        setCanceledOnTouchOutside(true)
    }

    private fun updateFullWidth() {
        // A context that is not an Activity counts as full width.
        isFullWidth = (ctx as? Activity)?.isPortrait() ?: true
        if (allowCreate) {
            // The listener's Boolean becomes the new isFullWidth; stopOrientationListener checks
            // the same flag so that it only unregisters what was started here.
            orientationListener = OrientationListener.start(ctx) { value ->
                onWindowSizeChanged(value)
            }
        }
    }

    private fun onWindowSizeChanged(value: Boolean) {
        isFullWidth = value
        updateWindowSize()
    }

    private fun stopOrientationListener() {
        if (allowCreate) {
            orientationListener?.unregisterReceiver()
            orientationListener = null
        }
    }

    private fun showCreateErrorToast() {
        showToast(R.string.name_already_in_use)
    }

    private fun confirmAlbumName(
        list: List<FileAlbum>,
        binding: DialogSelectAlbumBottomSheetBinding,
        name: String,
        dialog: Dialog
    ) {
        confirmJob?.cancel()
        confirmJob = CoroutineScope(Dispatchers.IO)
            .launch {
                // The list still holds the placeholder, so this equals the number of real albums
                // before the new one; it is sent only to the tracker.
                val index = list.size - 1
                val album = FileAlbum(fileType = mediaType, name = name)
                val resultId = albumRepository.saveAlbum(album)
                withContext(Dispatchers.Main) {
                    // A non-positive id counts as failure. A name of 128 or more characters shows
                    // the error toast after 200 ms and leaves both dialogs open, while a shorter
                    // name closes both and never calls the callback.
                    if (resultId <= 0) {
                        if (name.length >= 128) binding.recyclerView.postDelayed({
                            showCreateErrorToast()
                        }, 200)
                        else {
                            dialog.dismiss()
                            dismiss()
                        }
                    } else {
                        // The saved id is set before the callback so that the receiver gets an
                        // album that has been stored.
                        album.id = resultId
                        selectionCallback?.invoke(true, album)
                        if (from.isNotEmpty()) GalleryEventTracker.trackAlbumCreate(
                            mediaType,
                            from,
                            albumRepository.getAlbumCount(mediaType),
                            index
                        )
                        dialog.dismiss()
                        dismiss()
                    }
                }
            }
    }

    private fun onAlbumItemClicked(
        binding: DialogSelectAlbumBottomSheetBinding,
        index: Int,
        list: List<FileAlbum>
    ) {
        // The first item is the "Create Album" entry
        if (index == 0) {
            // The placeholder's "Create Album" name is included too, and unnamed albums appear
            // under the default name, matching how loadAlbums shows them.
            val names = list.map { it.name.ifEmpty { MediaFragment.defaultAlbumName(ctx, mediaType) } }
                .toTypedArray()
            RenameDialog2(
                ctx,
                names,
                allowCreate
            ) { name, dialog ->  confirmAlbumName(list, binding, name, dialog) }.show()
        } else {
            // The index counts the placeholder, so it indexes the adapter's list as passed in.
            val album = list[index]
            selectionCallback?.invoke(false, album)
            dismiss()
        }
    }

    fun loadAlbums(files: List<FileEntity>?) {
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // The root album is saved with type 0 and an empty name when it is missing, so it can
            // take part in the getAlbum query below.
            if (albumRepository.findAlbum(FileDataRepository.getRootFolderId(), false) == null) {
                albumRepository.saveAlbum(
                    FileAlbum(
                        id = FileDataRepository.getRootFolderId(),
                        fileType = 0,
                        name = ""
                    )
                )
            }
            val albumList = albumRepository.getAlbum(mediaType)
            // With null files, every file of this media type is queried; a passed list is filtered
            // as given.
            val data = files ?: FileOperations.getInstance()
                .queryFilesByRange(mediaType, 0, Int.MAX_VALUE)
            albumList.forEach { album ->
                val albumData = data.filter { album.id == it.parentId }
                // The order only picks the cover: sortType 0 takes the first name, 2 the smallest
                // file, and 1 or any other value the most recently updated file.
                val filesData = when (album.sortType) {
                    0 -> albumData.sortedBy { it.name }
                    1 -> albumData.sortedByDescending { it.lastUpdate }
                    2 -> albumData.sortedBy { it.fileSize }
                    else -> albumData.sortedByDescending { it.lastUpdate }
                }
                if (filesData.isNotEmpty()) {
                    val file = filesData[0]
                    album.coverFile = file.realFile
                }
                // The count uses the filtered list, so an album with no matching files shows 0 and
                // keeps its existing cover.
                album.fileCount = albumData.size
                if (album.name.isEmpty()) {
                    album.name = MediaFragment.defaultAlbumName(ctx, mediaType)
                }
                albumFiles[album.id] = albumData
            }
            val mutableList = albumList.toMutableList()
            // Keep the root album at the top of the list
            if (mutableList.size > 1) {
                val index =
                    mutableList.indexOfFirst { it.id == FileDataRepository.getRootFolderId() }
                if (index != -1) {
                    val first = mutableList.removeAt(index)
                    mutableList.add(0, first)
                }
            }
            // The placeholder has no saved id; onAlbumItemClicked finds it by position 0, not by
            // id.
            mutableList.add(0, FileAlbum(fileType = mediaType, name = "Create Album"))
            withContext(Dispatchers.Main) {
                val adapter = binding.recyclerView.adapter
                // The adapter set in init is replaced only if another one is assigned, and any
                // other type is left untouched.
                if (adapter is SelectAlbumAdapter) {
                    adapter.setAlbums(mutableList)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.let { setContentView(it.root) }
        setOnDismissListener {
            stopOrientationListener()
        }
        // Width mode must be known before resizing, so updateFullWidth runs first; by then the
        // sheet is showing, which isReadyToShow requires.
        setOnShowListener {
            updateFullWidth()
            updateWindowSize()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
    }
}
