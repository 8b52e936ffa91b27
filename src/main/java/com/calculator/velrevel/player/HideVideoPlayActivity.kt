/*
 * Shows a full-screen preview of a list of selectable videos: a ViewPager2 pages through the
 * items, and clicking one switches to a player view that plays that file. The list and the display
 * options travel through companion fields that createIntent fills before launch and onDestroy
 * clears, so createIntent must run before each start. An integer playState from 0 to 3 picks one
 * of four layouts, paged or playing, each with or without bars. Back steps from a playing state to
 * its paged state before it closes the screen. A device orientation listener requests portrait or
 * either landscape as the phone turns, and in hide mode a bottom bar counts checked items and
 * picks the target album.
 */
package com.calculator.velrevel.player

import galbetor.ActivityUtil
import galbetor.AlbumRepository
import galbetor.AnalyticsManager
import galbetor.AppLogger
import galbetor.AlbumIdStore
import galbetor.SelectStateChangedEvent
import galbetor.SharedFlowBus
import galbetor.Toggleable
import galbetor.UriUtils
import galbetor.VideoAnalytics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.PlayerActivityHideVideoPlayerBinding
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import com.calculator.velrevel.player.videogallery.GalleryOfVideosActivity
import com.calculator.velrevel.player.view.VideoPlayViewForHide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Main player screen responsible for orchestrating the video playback experience,
 * switching between different UI states and orientations.
 */
class HideVideoPlayActivity : BaseActivity<PlayerActivityHideVideoPlayerBinding>(),
    HideVideoSlideAdapter.HideVideoItemListener, VideoPlayViewForHide.PlayerActionListener {

    /**
     * Companion state is shared by every instance and outlives a single screen, which is how
     * createIntent hands data to onCreate without putting it in the intent.
     */
    companion object {

        /**
         * Only set to true, by the hide button, just before finish; nothing in this class reads
         * it, so it is left for other code to check after the screen closes.
         */
        var isHideRequested = false
        /**
         * In compact layout this text is shown as the album name directly; onAlbumSelected
         * overwrites it with the picked album's name.
         */
        var albumTitle: String = ""
        /**
         * Holds the items being previewed; null until createIntent runs and again after onDestroy,
         * and every reader here guards against that.
         */
        private var mediaList: ArrayList<Toggleable>? = null
        /**
         * Hide mode shows the bottom bar with the album picker and hide button; when false the bar
         * stays gone in all four states.
         */
        private var isHideMode = true
        private var isCompactLayout = true
        /**
         * True only when the launching context is a GalleryOfVideosActivity; finishGalleryIfNeeded
         * uses it when the screen is left.
         */
        var needsRefresh = false

        /**
         * Callback for the album dialog: when the dialog reports a change it reloads its album
         * list, then the picked album becomes the shown title and is stored under key 12 so
         * loadAlbumTitle finds it next time.
         */
        private fun onAlbumSelected(
            context: HideVideoPlayActivity,
            changed: Boolean,
            album: FileAlbum
        ) {
            if (changed) {
                context.albumDialog.loadAlbums(null)
            }
            albumTitle = album.name
            context.binding.bottomContainer.selectAlbum.text = album.name
            context.hideDataStore.setAlbumId(
                12,
                album.id
            )
        }


        /**
         * Built once through the lazy albumDialog field, so the same dialog and its loaded albums
         * are reused on every open.
         */
        private fun createAlbumDialog(constructingActivity: HideVideoPlayActivity): SelectAlbumBottomSheetDialog {
            return SelectAlbumBottomSheetDialog(
                constructingActivity,
                R.string.hide_to_album,
                12,
                true, // lists the albums when first shown: nothing else loads this dialog
                "hide",
                true
            )
        }

        /**
         * Routes the back bar button through onBackPressed, so it follows the same state rules as
         * the system back key.
         */
        private fun onBackClick(context: HideVideoPlayActivity, view: View) {
            context.onBackPressed()
        }

        /**
         * Builds the launch intent and keeps the list and display options for the new screen.
         */
        fun createIntent(
            context: Context,
            files: List<Toggleable>,
            initialPosition: Int,
            isHideMode: Boolean = true,
            isCompactLayout: Boolean = false,
            albumTitle: String = ""
        ): Intent {
            // Only the start position goes into the intent; the list and flags are kept in the
            // companion fields below.
            val intent = Intent(context, HideVideoPlayActivity::class.java).apply {
                putExtra("position", initialPosition)
            }
            // A new ArrayList, so clearing it in onDestroy leaves the caller's list intact, but
            // the items are the same objects, so toggling isChecked here is seen by the caller.
            mediaList = ArrayList(files.size)
            mediaList!!.addAll(files)
            this.isHideMode = isHideMode
            this.isCompactLayout = isCompactLayout
            this.albumTitle = albumTitle
            // For example, launching from GalleryOfVideosActivity sets this true, and any other
            // context sets it false.
            needsRefresh = context is GalleryOfVideosActivity
            return intent
        }

        /**
         * Only acts when both the flag is set and the screen is not in hide mode; the helper may
         * be null, in which case nothing happens.
         */
        fun finishGalleryIfNeeded(requested: Boolean, hideMode: Boolean, activity: Activity) {
            if (requested && !hideMode) {
                GalleryOfVideosActivity.getHelper()?.tryShowAd(activity)
            }
        }
    }

    /**
     * 0 = paged with bars, 1 = paged full screen, 2 = playing with bars, 3 = playing full screen;
     * subtracting 2 maps a playing state to its paged state.
     */
    private var playState = 0

    /**
     * Updated only by onPageSelected once the item's data is non-null, and used by the select box
     * to know which item to toggle.
     */
    private var currentPosition = 0
    private lateinit var adapter: HideVideoSlideAdapter

    private var isOrientationLocked = false
    /**
     * Mirrors the player's control lock: while true the orientation listener ignores the sensor
     * and back does nothing in the playing states.
     */
    private var isSwipeLocked = false
    /**
     * Captured in onCreate and written back in onDestroy, so immersive changes made here do not
     * outlast the screen.
     */
    private var savedUiVisibility = 0
    private var orientationListener: OrientationEventListener? = null
    /**
     * Nothing in this class sets this to true; while it stays false the listener takes the
     * branches that actually request an orientation.
     */
    private var isOrientationChanging = false
    private var lastOrientationAngle = 0
    /**
     * Set true in onStart and false in onStop, so it means "started", not "resumed"; orientation
     * requests are skipped while it is false.
     */
    private val isResumed = AtomicBoolean(true)
    /**
     * Kept as a field so setupViewPager can call onPageSelected on it directly for position 0.
     */
    private val pageChangeCallback: OnViewPager2ChangeCallback = OnViewPager2ChangeCallback()

    private val albumDialog by lazy {
        createAlbumDialog(this)
    }

    /**
     * Stores the chosen album id under key 12; a stored 0 means no album has been chosen yet.
     */
    private val hideDataStore = AlbumIdStore()
    /**
     * The orientation this class last requested, compared with the sensor reading so the same
     * orientation is not requested twice.
     */
    private var orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    private var isAutoRotateEnabled = true
    private var isLandscapeAllowed = true

    override fun onControlsLockChanged(locked: Boolean) {
        isSwipeLocked = locked
    }

    /**
     * Shows the checked state of the item at position in the single select box; callers must pass
     * a position inside the list.
     */
    private fun updateCheckboxAt(position: Int) {
        mediaList?.let { binding.selectBox.isChecked = it[position].isChecked }
    }

    /**
     * Any click from the pager goes straight to state 3 and starts playback, whatever the current
     * state is.
     */
    override fun onItemClick(position: Int) {
        playState = 3
        updateUiForState()
        VideoAnalytics.reportPlay()
        binding.playerPlayView.startPlayback(true)
    }

    /**
     * Applies the layout for playState; the orientation passed to applyOrientation is read once at
     * the start so all branches see the same value.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun updateUiForState() {
        AppLogger.debug("VideoPlayActivity", "state = " + playState)

        val normalOrientation = requestedOrientation

        when (playState) {
            // Paged with bars: themed status bar, pager shown, player hidden, and the bottom bar
            // shown only in hide mode.
            0 -> {
                applyOrientation(false, normalOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.base_theme)
                binding.run {
                    container.setBackgroundColor(Color.parseColor("#272C35"))
                    backBarLayout.setBackgroundColor(Color.parseColor("#313743"))
                    backBarLayout.visibility = View.VISIBLE
                    playerSlideViewPager.visibility = View.VISIBLE
                    playerPlayView.visibility = View.GONE
                    bottomContainer.root.visibility = if (isHideMode) View.VISIBLE else View.GONE
                }
            }

            // Paged full screen: all chrome hidden over a black background, pager still visible.
            1 -> {
                applyOrientation(true, normalOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)
                binding.run {
                    container.setBackgroundColor(Color.BLACK)
                    backBarLayout.setBackgroundColor(Color.parseColor("#313743"))
                    backBarLayout.visibility = View.GONE
                    playerSlideViewPager.visibility = View.VISIBLE
                    playerPlayView.visibility = View.GONE
                    bottomContainer.root.visibility = View.GONE
                    playerPlayView.visibility = View.GONE
                }
            }

            // Playing with bars: the back bar gets a gradient over the video, the pager is hidden
            // and the bottom bar again depends on hide mode.
            2 -> {
                applyOrientation(false, normalOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)
                binding.run {
                    container.setBackgroundColor(Color.BLACK)
                    backBarLayout.setBackgroundResource(R.drawable.player_bg_tom_gradient)
                    backBarLayout.visibility = View.VISIBLE
                    playerSlideViewPager.visibility = View.GONE
                    playerPlayView.visibility = View.VISIBLE
                    bottomContainer.root.visibility = if (isHideMode) View.VISIBLE else View.GONE
                    playerPlayView.visibility = View.VISIBLE
                }
            }

            // Playing full screen: only the player stays visible.
            3 -> {
                applyOrientation(true, normalOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.black)
                binding.run {
                    container.setBackgroundColor(Color.BLACK)
                    backBarLayout.setBackgroundResource(R.drawable.player_bg_tom_gradient)
                    backBarLayout.visibility = View.GONE
                    playerSlideViewPager.visibility = View.GONE
                    playerPlayView.visibility = View.VISIBLE
                    bottomContainer.root.visibility = View.GONE
                    playerPlayView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Moves to state 2 first so the back handling below goes to paged state 0 and pauses the
     * player.
     */
    override fun onStopRequested() {
        playState = 2
        onBackPressed()
    }

    /**
     * Only in portrait do the bars follow fullScreen; in any other requested orientation the
     * screen always goes immersive, so landscape never shows system bars.
     */
    private fun applyOrientation(fullScreen: Boolean, normalOrientation: Int) {
        when {
            normalOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && fullScreen -> {
                ActivityUtil.enterImmersiveMode(this)
            }

            normalOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !fullScreen -> {
                ActivityUtil.exitImmersiveMode(this)
            }

            else -> {
                ActivityUtil.enterImmersiveMode(this)
            }
        }
    }

    /**
     * From state 0 a long click goes to 1 and then onItemClick moves on to 3 and starts playback;
     * from 1 it returns to 0; in states 2 and 3 the state is unchanged and the layout is just
     * applied again.
     */
    override fun onItemLongClick(position: Int) {
        when (playState) {
            0 -> {
                playState = 1
                onItemClick(position = position)
            }

            1 -> playState = 0
        }
        updateUiForState()
    }

    override val isEdgeToEdgeEnabled: Boolean
        get() = isOrientationLocked

    override fun createBinding(): PlayerActivityHideVideoPlayerBinding {
        return PlayerActivityHideVideoPlayerBinding.inflate(getLayoutInflater())
    }

    /**
     * Turns raw sensor angles into requested orientations: about 0° (below 16 or from 345) is
     * portrait, 255 to 285 is landscape and 75 to 105 is reverse landscape; angles in the gaps
     * change nothing, so a tilt has to settle inside a band.
     */
    private fun startOrientationListener() {
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // While the player's controls are locked the reading is dropped entirely,
                // including lastOrientationAngle.
                if (isSwipeLocked) return

                lastOrientationAngle = orientation

                if (orientation in 0..< 16 || orientation >= 345) {
                    if (isOrientationChanging) {
                        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || isAutoRotateEnabled) {
                            isLandscapeAllowed = true
                            isOrientationChanging = false
                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    } else {
                        // Requests portrait only if it is not already the tracked mode and the
                        // screen is started; for example a reading of 350 while in landscape
                        // requests portrait once, and later readings in the band do nothing.
                        if (orientationMode != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isResumed.get()) {
                            applyScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            isOrientationChanging = false
                        }
                    }
                } else if (orientation in 255..< 286) {
                    // In the changing branch only flags and the tracked mode update, and no
                    // orientation is requested; the else branch below does the request.
                    if (isOrientationChanging) {
                        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || isLandscapeAllowed) {
                            isAutoRotateEnabled = true
                            isOrientationChanging = false

                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                    } else {
                        if (orientationMode != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && isResumed.get()) {
                            applyScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            isOrientationChanging = false
                        }
                    }
                } else if (orientation in 75..<106) {
                    // Same rules as the landscape band, for reverse landscape; for example a
                    // reading of 90 while in portrait requests
                    // SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
                    if (isOrientationChanging) {
                        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || isLandscapeAllowed) {
                            isAutoRotateEnabled = true
                            isOrientationChanging = false

                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        }
                    } else {
                        if (orientationMode != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && isResumed.get()) {
                            applyScreenOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            )
                            orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            isOrientationChanging = false
                        }
                    }
                }
            }
        }
        // Enabled once in onCreate and disabled in onDestroy, so readings also arrive while
        // stopped, where isResumed blocks the requests.
        orientationListener?.enable()
    }

    @SuppressLint("SetTextI18n")
    private fun updateHideButton(selectedCount: Int) {
        binding.bottomContainer.hideButton.text =
            resources.getString(R.string.filemgr_hide, selectedCount)
        binding.bottomContainer.hideButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_locked,
            0,
            0,
            0
        )

        if (selectedCount > 0) {
            binding.bottomContainer.hideButton.run {
                alpha = 1F
                isEnabled = true
            }
        } else {
            binding.bottomContainer.hideButton.run {
                alpha = 0.2F
                isEnabled = false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyLayoutParams() {
        val b = binding
        val isBottomMode = isCompactLayout // 底部模式

        val contentHeightRes = if (isBottomMode) {
            com.renrafen.velrevel.base.model.R.dimen.lib_percent_56dp
        } else {
            com.renrafen.velrevel.base.model.R.dimen.lib_percent_57dp
        }
        val newHeight = resources.getDimensionPixelSize(contentHeightRes)

        // 根容器：宽度和高度用代码设置
        val rootParams = b.bottomContainer.root.layoutParams
        rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        rootParams.height = newHeight
        b.bottomContainer.root.layoutParams = rootParams

        // Divider：显示/隐藏用代码控制
        b.bottomContainer.viewDivider.visibility = if (isBottomMode) View.GONE else View.VISIBLE

        // contentLayout：宽度参数用代码设置
        val contentParams = b.bottomContainer.frameLayout.layoutParams
        // The percent width only applies when the parent is a ConstraintLayout; otherwise the
        // params are set back unchanged.
        if (contentParams is ConstraintLayout.LayoutParams) {
            contentParams.matchConstraintPercentWidth = if (isBottomMode) 0f else 0.43f
        }
        b.bottomContainer.frameLayout.layoutParams = contentParams

        // filemgrFragmentDetailsBottomHide：背景用代码设置
        val buttonBg =
            if (isBottomMode) R.drawable.selector_set_wallpaper_bg else R.drawable.select_selected_files_send_btn
        b.bottomContainer.hideButton.setBackgroundResource(buttonBg)

        // filemgrFragmentDetailsBottomHide：margins 用代码设置
        val margin =
            if (isBottomMode) 0 else resources.getDimensionPixelSize(com.renrafen.velrevel.base.model.R.dimen.lib_percent_8dp)
        b.bottomContainer.hideButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
                margin,
                margin,
                margin,
                margin
            )
        }
    }

    /**
     * In states 3 and 2 back returns to 1 and 0 and pauses playback, unless the controls are
     * locked; in states 1 and 0 it reports, may run the gallery helper, sets RESULT_OK and closes.
     */
    override fun onBackPressed() {
        when (playState) {
            3, 2 -> {
                if (isSwipeLocked) return
                playState -= 2
                updateUiForState()
                binding.playerPlayView.pausePlayback()
            }

            1, 0 -> {
                VideoAnalytics.reportBack()
                finishGalleryIfNeeded(needsRefresh, isHideMode, this)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the shared album dialog, setting its listener again on each open.
            R.id.filemgr_folder_layout -> {
                albumDialog.setOnAlbumSelectedListener { changed, fileAlbum -> onAlbumSelected(this, changed, fileAlbum) }
                albumDialog.show()
            }

            // Closes without hiding anything here; the selection lives in the shared items and the
            // flag in isHideRequested.
            R.id.filemgr_fragment_details_bottom_hide -> {
                isHideRequested = true
                finish()
            }

            // Flips the current item, recounts all checked items for the button, and broadcasts
            // the new state of that one item on the shared event flow; tryEmit does not suspend,
            // so it does not wait if the flow cannot take the event.
            R.id.selectView -> {
                mediaList?.let { list ->
                    list[currentPosition].isChecked = !list[currentPosition].isChecked
                    updateHideButton(list.filter { it.isChecked }.size)
                    SharedFlowBus.getFlow(SelectStateChangedEvent::class.java)
                        .tryEmit(SelectStateChangedEvent(list[currentPosition].isChecked))
                }
            }
        }
    }

    /**
     * The order matters: the listener and pager callback are registered before setupViewPager so
     * the first page selection reaches them, and the layout is applied before paging starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedUiVisibility = window.decorView.systemUiVisibility
        // 初始化
        startOrientationListener()

        binding.backBarLayout.setOnBackClickListener { onBackClick(this, it) }
        binding.playerPlayView.setListener(this)
        binding.playerSlideViewPager.registerOnPageChangeCallback(pageChangeCallback)

        // 初始化选择状态
        binding.selectBox.setOnClickListener(this)
        updateUiForState()
        // With a missing or empty list this calls onBackPressed while in state 0, which finishes
        // the screen at once.
        setupViewPager()

        // Shows the count of items already checked by the caller, for example 2 of 5 gives an
        // enabled button for 2.
        mediaList?.let { list -> updateHideButton(list.filter { it.isChecked }.size) }

        if (isHideMode) {
            binding.bottomContainer.root.visibility = View.VISIBLE
            applyLayoutParams()
            loadAlbumTitle()
            binding.bottomContainer.hideButton.setOnClickListener(this)
            binding.bottomContainer.folderLayout.setOnClickListener(this)
            binding.bottomContainer.folderIcon.setImageResource(R.drawable.ic_all_video_albums)
        } else {
            binding.bottomContainer.root.visibility = View.GONE
        }

        // Reports the preview open with the source set by hide mode.
        val eventParams = mutableMapOf<String, String>()
        eventParams["type"] = "videos"
        eventParams["from"] = if (isHideMode) "hide" else "allvideos"
        AnalyticsManager.sendEventNoFlag("file_preview_click", eventParams)
    }

    /**
     * Clears the shared list before super so a later createIntent starts from nothing, then
     * restores the saved system UI flags, stops the sensor and releases the player.
     */
    override fun onDestroy() {
        mediaList?.clear()
        mediaList = null
        super.onDestroy()
        window.decorView.systemUiVisibility = savedUiVisibility
        orientationListener?.disable()
        binding.playerPlayView.release() // 释放播放器
    }

    override fun onStart() {
        super.onStart()
        isResumed.set(true)
    }

    /**
     * Marks the screen stopped so orientation requests stop, and lets the player react to the host
     * pausing.
     */
    override fun onStop() {
        super.onStop()
        isResumed.set(false)
        binding.playerPlayView.onHostPaused()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViewPager() {
        if (mediaList == null || mediaList?.isEmpty() == true) {
            onBackPressed()
            return
        }

        currentPosition = intent.getIntExtra("position", 0)
        adapter = HideVideoSlideAdapter(
            this,
            mediaList!!
        )
        adapter.setListener(this)
        binding.playerSlideViewPager.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.playerSlideViewPager.setCurrentItem(currentPosition, false)

        // setCurrentItem(0) on a pager already at 0 does not move it, so the callback is run
        // directly to load the first video.
        if (currentPosition == 0) {
            pageChangeCallback.onPageSelected(currentPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadAlbumTitle() {
        if (isCompactLayout) {
            binding.bottomContainer.selectAlbum.text = albumTitle
            return
        }
        val repository = AlbumRepository.getInstance()
        val keyAlbumId = hideDataStore.getAlbumId(12)
        // With no stored id, the album lookup result's id is saved, or 0 when none is found, and
        // the title comes from MediaFragment.getTitle.
        if (keyAlbumId == 0L) {
            launch(Dispatchers.IO) {
                val album =
                    repository.findAlbum(12, "")
                withContext(Dispatchers.Main) {
                    val albumId: Long = album?.id ?: 0
                    hideDataStore.setAlbumId(12, albumId)
                    binding.bottomContainer.selectAlbum.text =
                        MediaFragment.getTitle(this@HideVideoPlayActivity, 12)
                }
            }
        } else {
            launch(Dispatchers.IO) {
                val album = repository.findAlbum(keyAlbumId)
                withContext(Dispatchers.Main) {
                    // A missing album or an empty name falls back to the same MediaFragment title.
                    val albumTitle = if (album?.name.isNullOrEmpty()) {
                        MediaFragment.getTitle(this@HideVideoPlayActivity, 12)
                    } else {
                        album?.name
                    }
                    binding.bottomContainer.selectAlbum.text = albumTitle
                }
            }
        }
    }

    /**
     * Does nothing while stopped or when the orientation is already requested; otherwise it
     * updates the bar views and matches immersive mode, leaving it for portrait and entering it
     * for both landscapes.
     */
    fun applyScreenOrientation(requested: Int) {
        if (!isResumed.get()) return
        if (requestedOrientation != requested) {
            requestedOrientation = requested
            binding.statusBarView.updateForOrientation(requested)
            binding.navigationView.updateForOrientation(requested)
            VideoAnalytics.reportError()

            if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ActivityUtil.exitImmersiveMode(this)
            } else {
                ActivityUtil.enterImmersiveMode(this)
            }
        }
    }

    inner class OnViewPager2ChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * Loads the selected page into the player. An out-of-range position or empty list closes
         * the screen, while an item with null data is skipped without updating currentPosition.
         */
        override fun onPageSelected(position: Int) {
            if (mediaList == null || mediaList?.isEmpty() == true || position < 0 || position >= mediaList!!.size) {
                finish()
                return
            }
            updateCheckboxAt(position)

            val video = mediaList?.get(position)
            val source = video?.getData()
            if (source == null) {
                return
            }
            currentPosition = position
            // Media paths are resolved from their URI; anything that is not a Media is cast to
            // FileEntity and its real file is used.
            val videoPath =
                if (source is Media) UriUtils.getPathFromUri(this@HideVideoPlayActivity, source.path) else (source as FileEntity).realFile.absolutePath

            val mediaType = if (source is Media) {
                source.mimetype
            } else {
                (source as FileEntity).mimeType
            }
            val videoFile = if (videoPath.isNullOrEmpty()) {
                null
            } else {
                File(videoPath)
            }
            // An empty path or a file that no longer exists closes the whole screen rather than
            // skipping the page.
            if (videoFile == null || !videoFile.exists()) {
                this@HideVideoPlayActivity.finish()
                return
            }

            // The last two arguments say whether there is an item before and after this one; for
            // example position 2 of a 3-item list passes true and false.
            binding.playerPlayView.setVideoSource(
                window,
                Uri.fromFile(videoFile), mediaType, position > 0, position < mediaList!!.size - 1
            )
        }

        /**
         * Scroll events are not needed; only page selection drives playback.
         */
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }
    }
}
