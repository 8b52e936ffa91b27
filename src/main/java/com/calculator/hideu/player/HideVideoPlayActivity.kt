/*
 * Plays a list of hidden or gallery videos in a full-screen pager, with a check box per video and
 * an optional album bar at the bottom. A caller first fills the static playlist through
 * Statics.startActivity and then launches the returned intent; onCreate reads that list and the
 * start index. Each selected page loads its file into the shared VideoPlayViewForHide, and a small
 * state number chosen by clicks, back presses and player callbacks decides which views and system
 * bars refreshUi shows. Check box toggles change the caller's Selectable items in place and are
 * announced on SharedFlowBus; onDestroy empties the static list and releases the player.
 */
package com.calculator.hideu.player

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
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.calculator.velrevel.VelreVelApplication
import com.calculator.hideu.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.PlayerActivityHideVideoPlayerBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import com.calculator.velrevel.player.view.VideoPlayViewForHide
import com.google.android.exoplayer2.MediaItem
import app.launcher.util.LauncherUtils
import app.analytics.Statistics
import app.events.SelectStateChangedEvent
import app.common.callback.ResultCallback
import app.filemgr.picker.ui.path.FilePathResolver
import app.album.data.FileAlbumRepository
import com.calculator.hideu.filemgr.dialog.defaults.Selectable
import app.hideapp.guide.GuidePreferences
import app.device.util.AppLog
import com.calculator.hideu.prefs.AlbumPrefs
import app.util.SharedFlowBus
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own page click listener and video player listener, so the adapter and the play view
 * both report back into the same state field.
 */
class HideVideoPlayActivity : BaseActivity(), HideVideoSlideAdapter.OnVideoItemListener,
    VideoPlayViewForHide.VideoPlayListener {

    /**
     * Screen mode read by refreshUi and onBackPressed: 0 pager with bars, 1 pager full screen, 2
     * player with back bar, 3 player full screen.
     */
    private var state = 0
    /**
     * Index of the page last accepted by onPageSelected, and the item the check box toggles.
     */
    private var position = 0
    private lateinit var adapter: HideVideoSlideAdapter
    /**
     * Mirrors onPlayingChanged, so back presses in states 2 and 3 are ignored while a video plays.
     */
    private var isBackBlocked = false
    /**
     * System UI flags from before any full-screen change, put back in onDestroy.
     */
    private var savedUiVisibility = 0
    private var orientationListener: OrientationEventListener? = null
    private var handlesOrientation = false
    /**
     * Starts true and is switched by onStart and onStop; setScreenOrientation does nothing while
     * it is false.
     */
    private var isStarted = AtomicBoolean(true)
    private var orientationState = 1
    private var autoPlay = true
    private var showController = true

    /**
     * Page Listener for video-screen paging.
     */
    private val pageChangeListener = OnViewPager2ChangeCallback()

    /**
     * Loads the video of each newly selected page into the single play view, instead of giving
     * each page its own player.
     */
    inner class OnViewPager2ChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        // Finishes the activity when the list is gone or the index falls outside it, for example
        // index 5 in a list of 5 items.
        override fun onPageSelected(position: Int) {
            if (playlist.isNullOrEmpty() || position < 0) {
                finish()
                return
            }
            if (position >= playlist!!.size) {
                finish()
                return
            }
            // The check box shows the stored flag of this item before the media is loaded, so it
            // stays in step even if loading fails below.
            playlist?.get(position)?.let {
                binding.checkBox.isChecked = it.isChecked
                // An item without data leaves position unchanged, so the check box still acts on
                // the previous page.
                val data = it.data ?: return
                this@HideVideoPlayActivity.position = position
                // Media items resolve a path from their content URI; any other data is treated as
                // a FileEntity and uses its real file.
                val path = if (data is Media) {
                    FilePathResolver.getPath(
                        this@HideVideoPlayActivity, data.mediaUri
                    )
                } else {
                    (data as FileEntity).getRealFile().absolutePath
                }
                val type = if (data is Media) {
                    data.mimeType
                } else {
                    (data as FileEntity).mimeType
                }
                // A null or empty path yields no file, which leads to finish() just below.
                val file: File? = if (!path.isNullOrEmpty()) {
                    File(path)
                } else {
                    null
                }
                // Only an existing file is played; a missing one closes the screen rather than
                // showing a broken page.
                if (file != null && file.exists()) {
                    val videoPlayView = binding.videoPlayView
                    val window = this@HideVideoPlayActivity.window
                    val uri = Uri.fromFile(file)
                    playlist!!.size
                    // Unlocks the view and reports not playing, which also clears isBackBlocked
                    // through onPlayingChanged on this activity.
                    videoPlayView.window = window
                    videoPlayView.isLocked = false
                    videoPlayView.listener?.onPlayingChanged(false)
                    val mediaItem = MediaItem.fromUri(uri)
                    videoPlayView.mimeType = type
                    // Prepares the new item and pauses it, so a page swipe only loads the video
                    // and playback waits for a click.
                    videoPlayView.player.setMediaItem(mediaItem)
                    videoPlayView.player.prepare()
                    videoPlayView.pause()
                } else {
                    // The file was deleted or could not be resolved, so the player is closed.
                    finish()
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Binding for view access.
     */
    private val binding: PlayerActivityHideVideoPlayerBinding get() = getViewBinding() as PlayerActivityHideVideoPlayerBinding

    /**
     * Album selection dialog.
     */
    val albumDialog: SelectAlbumBottomSheetDialog by lazy {
        SelectAlbumBottomSheetDialog(
            this, R.style.BottomDialog, 12, from = "hide", hide = true
        )
    }

    /**
     * Stores the last chosen album id under key 12, read in onCreate and written when an album is
     * picked.
     */
    private val fileAlbumLoader: AlbumPrefs = AlbumPrefs()

    override fun onCreateViewBinding(): ViewBinding {
        return PlayerActivityHideVideoPlayerBinding.inflate(layoutInflater)
    }

    /**
     * Holds launch data in static fields because the playlist is too large for an intent; it lives
     * until onDestroy of the next instance clears it.
     */
    companion object Statics {
        private var isCompactLayout = true

        var albumTitle = ""

        /**
         * A new list that holds the caller's own Selectable objects, so isChecked changes made
         * here show up in the caller's list.
         */
        private var playlist: ArrayList<Selectable<ResultCallback>>? = null

        /**
         * Set to true only when the back view is clicked.
         */
        var finishRequested = false

        private var isHideMode = true

        /**
         * Initializes statics and builds the intent.
         */
        fun startActivity(
            context: Context,
            files: List<Selectable<ResultCallback>>,
            index: Int,
            isHideMode: Boolean = true,
            isCompactLayout: Boolean = false,
            albumTitle: String = ""
        ): Intent {
            // Only the start index travels in the intent; all other options go into the static
            // fields below.
            val intent = Intent(context, HideVideoPlayActivity::class.java)
            intent.putExtra("position", index)
            // Copying into a fresh ArrayList lets onDestroy clear this list without emptying the
            // caller's list.
            playlist = ArrayList(files.size)
            playlist!!.addAll(files)
            HideVideoPlayActivity.isHideMode = isHideMode
            this.isCompactLayout = isCompactLayout
            this.albumTitle = albumTitle
            return intent
        }
    }

    /**
     * Moves to state 2 and then runs back handling, which goes on to state 0 unless a video is
     * playing.
     */
    override fun onClose() {
        state = 2
        onBackPressed()
    }

    /**
     * Records whether a video is playing so back handling can ignore presses during playback.
     */
    override fun onPlayingChanged(isPlaying: Boolean) {
        isBackBlocked = isPlaying
    }

    /**
     * A click in state 0 goes through state 1 straight into playback (state 3); a click in state 1
     * returns to state 0.
     */
    override fun onItemClick(position: Int) {
        when (state) {
            0 -> {
                state = 1
                onItemLongClick(position)
            }
            1 -> {
                state = 0
            }
        }
        refreshUi()
    }

    /**
     * Enters state 3 and starts playback at once: hides the cover and play icon, keeps the screen
     * on and asks for audio focus.
     */
    override fun onItemLongClick(position: Int) {
        state = 3
        refreshUi()
        val eventParam = "video_play"
        Statistics.sendEvent(eventParam)

        val videoPlayView = binding.videoPlayView
        videoPlayView.binding.ivCover.visibility = View.GONE
        videoPlayView.binding.ivPlay.visibility = View.GONE
        videoPlayView.player.play()
        videoPlayView.binding.ivPlayPause.setImageResource(R.drawable.ic_video_pause)
        videoPlayView.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        videoPlayView.audioFocusController.requestFocus()
    }

    /**
     * Each back press goes one step back: 3 to 1, 2 to 0, and from 0 or 1 the activity finishes
     * with RESULT_OK.
     */
    override fun onBackPressed() {
        when (state) {
            3 -> {
                // Ignores the press while a video plays, as set by onPlayingChanged.
                if (isBackBlocked) return
                state = 1
                refreshUi()
                binding.videoPlayView.pause()
            }
            2 -> {
                if (isBackBlocked) return
                state = 0
                refreshUi()
                binding.videoPlayView.pause()
            }
            1, 0 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Saves UI flags and hooks all listeners before the playlist check, because an empty list
     * finishes at once through onBackPressed in state 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedUiVisibility = window.decorView.systemUiVisibility
        orientationListener = HideVideoOrientationListener(this)
        orientationListener?.enable()
        binding.backBar.setOnBackClickListener(VideoPlayBackClickListener(this))
        binding.videoPlayView.listener = this
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.checkBox.setOnClickListener(this)
        refreshUi()

        if (playlist.isNullOrEmpty()) {
            onBackPressed()
        } else {
            // The index comes from the intent built by Statics.startActivity, with 0 as default.
            position = intent.getIntExtra("position", 0)

            adapter = HideVideoSlideAdapter(this, playlist!!)
            adapter.listener = this
            binding.viewPager.adapter = adapter
            adapter.notifyDataSetChanged()
            // Jumps to the start page without animation so no other page is loaded first.
            binding.viewPager.setCurrentItem(position, false)

            // Setting the pager to page 0 while it already sits at 0 dispatches no selection, so
            // the first video is loaded by hand.
            if (position == 0) {
                pageChangeListener.onPageSelected(position)
            }
        }

        // The selection count is built from the items already checked, for example 2 of 7 videos
        // gives a label for 2 and an enabled button.
        GuidePreferences.getInstance().markFirstPreview()
        playlist?.filter { it.isChecked }?.let { list ->
            updateSelectedCount(list.size)
        }

        // The bottom bar exists only in hide mode; otherwise it is hidden here and stays hidden in
        // states 0 and 2.
        if (isHideMode) {
            binding.bottomContainer.root.visibility = View.VISIBLE

            // The non-compact layout shows an album picker beside the hide button: taller bar,
            // arrow, 43% wide album area, compact button background and 16-unit margins.
            val showAlbumSelect = !isCompactLayout
            val heightRes = if (showAlbumSelect) {
                R.dimen.filemgr_selected_layout_height
            } else {
                R.dimen.filemgr_bottom_layout_height
            }
            binding.bottomContainer.root.layoutParams =
                binding.bottomContainer.root.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = resources.getDimensionPixelSize(heightRes)
                }

            binding.bottomContainer.albumArrow.visibility =
                if (showAlbumSelect) View.VISIBLE else View.GONE
            val albumLayoutParams = binding.bottomContainer.albumLayout.layoutParams
            // The width percentage applies only under ConstraintLayout params; other params are
            // set back unchanged.
            if (albumLayoutParams is ConstraintLayout.LayoutParams) {
                albumLayoutParams.matchConstraintPercentWidth = if (showAlbumSelect) 0.43f else 0f
            }
            binding.bottomContainer.albumLayout.layoutParams = albumLayoutParams

            val bgRes = if (showAlbumSelect) {
                R.drawable.filemgr_action_copy_selector_compact
            } else {
                R.drawable.filemgr_bottom_options_selector
            }
            binding.bottomContainer.filemgrFragmentDetailsBottomHide.setBackgroundResource(bgRes)
            binding.bottomContainer.filemgrFragmentDetailsBottomHide.layoutParams =
                (binding.bottomContainer.filemgrFragmentDetailsBottomHide.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    val margin =
                        if (showAlbumSelect) resources.getDimensionPixelSize(R.dimen.padding_16) else 0
                    setMargins(margin, margin, margin, margin)
                }

            // Compact mode shows the title the caller passed; otherwise the album name is loaded
            // from the repository.
            if (isCompactLayout) {
                binding.bottomContainer.albumName.text = albumTitle
            } else {
                val requestId = FileAlbumRepository.getInstance(VelreVelApplication.getInstance())
                // An id of 0 means no album was picked yet, so the default album is loaded
                // instead.
                val lastSelectAlbum: Long = fileAlbumLoader.getLastSelectAlbum(12)
                // Loads the album shown in the bottom bar off the main thread.
                if (lastSelectAlbum == 0L) {
                    launch(Dispatchers.IO) {
                        val album = requestId.getDefaultAlbum(12)
                        withContext(Dispatchers.Main) {
                            album?.let { binding.bottomContainer.albumName.text = it.name }
                        }
                    }
                } else {
                    launch(Dispatchers.IO) {
                        val album = requestId.getAlbumById(lastSelectAlbum)
                        withContext(Dispatchers.Main) {
                            album?.let { binding.bottomContainer.albumName.text = it.name }
                        }
                    }
                }
            }

            binding.bottomContainer.filemgrFragmentDetailsBottomHide.setOnClickListener(this)
            binding.bottomContainer.selectAlbum.setOnClickListener(this)
            binding.bottomContainer.bottomIcon.setImageResource(R.drawable.ic_home_settings_on)
        } else {
            binding.bottomContainer.root.visibility = View.GONE
        }

        val extra = LinkedHashMap<String, String>()
        extra["type"] = "videos"
        extra["from"] = if (isHideMode) "hide" else "allvideos"
        Statistics.sendEventWithParams("file_preview_click", extra)
    }

    /**
     * Empties the shared playlist first so a later launch cannot pick up stale items, then
     * restores the UI flags and tears down the player.
     */
    override fun onDestroy() {
        playlist?.clear()
        playlist = null
        super.onDestroy()
        window.decorView.systemUiVisibility = savedUiVisibility
        orientationListener?.disable()
        val videoPlayView = binding.videoPlayView
        videoPlayView.pause()
        // Unregisters the play view's receiver before the player is released and audio focus is
        // given up.
        videoPlayView.context.unregisterReceiver(videoPlayView.receiver)
        videoPlayView.player.release()
        videoPlayView.audioFocusController.abandonFocus()
        val audioFocusController = videoPlayView.audioFocusController
        // Unregistering a receiver that is not registered throws, so a failure is only logged
        // here.
        try {
            audioFocusController.context.unregisterReceiver(audioFocusController.noisyReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Allows orientation changes again while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        isStarted.set(true)
    }

    /**
     * Blocks orientation changes, pauses playback and gives up audio focus when the screen leaves
     * view.
     */
    override fun onStop() {
        super.onStop()
        isStarted.set(false)
        val videoPlayView = binding.videoPlayView
        videoPlayView.player.isPlaying
        videoPlayView.pause()
        videoPlayView.audioFocusController.abandonFocus()
        // The listener is this activity, so this runs onClose, which sets state 2 and then runs
        // back handling.
        videoPlayView.listener?.onClose()
    }

    /**
     * Handles the back view, the album text and the check box; other ids do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Marks the close as user-requested in the static flag before finishing.
            R.id.back -> {
                finishRequested = true
                finish()
            }

            // The album dialog is built on first use, and its listener is replaced on each click.
            R.id.album_text_view -> {
                albumDialog.albumSelectedListener = { forceReselect, album ->
                    if (forceReselect) {
                        // A forced reselect clears the dialog's own selection before the new album
                        // is stored.
                        albumDialog.setSelectedAlbum(null)
                    }
                    albumTitle = album.name
                    binding.bottomContainer.albumName.text = album.name
                    fileAlbumLoader.setLastSelectAlbum(
                        12, album.id
                    )
                }
                albumDialog.show()
            }

            // Flips the flag of the current page's item, recounts all checked items and broadcasts
            // the new value of this item.
            R.id.iv_checkBox -> {
                playlist?.let { files ->
                    files[position].isChecked = !files[position].isChecked
                    val selectCount = files.count { it.isChecked }
                    updateSelectedCount(selectCount)
                    SharedFlowBus.getFlow(SelectStateChangedEvent::class.java).emit(
                        SelectStateChangedEvent(files[position].isChecked)
                    )
                }
            }
        }
    }

    /**
     * A count above 0 enables the hide button at full opacity; 0 disables it and dims it to 0.2.
     */
    private fun updateSelectedCount(selectCount: Int) {
        binding.bottomContainer.filemgrFragmentDetailsBottomHide.text =
            resources.getString(R.string.selected_photos, selectCount)
        binding.bottomContainer.filemgrFragmentDetailsBottomHide.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_done_white_18dp, 0, 0, 0
        )
        if (selectCount > 0) {
            binding.bottomContainer.filemgrFragmentDetailsBottomHide.alpha = 1.0f
            binding.bottomContainer.filemgrFragmentDetailsBottomHide.isEnabled = true
        } else {
            binding.bottomContainer.filemgrFragmentDetailsBottomHide.alpha = 0.2f
            binding.bottomContainer.filemgrFragmentDetailsBottomHide.isEnabled = false
        }
    }

    /**
     * Called by the orientation listener; rotates only while started and only when the current
     * configuration orientation differs from the argument.
     */
    fun setScreenOrientation(orientation: Int) {
        if (!isStarted.get()) return
        if (resources.configuration.orientation != orientation) {
            requestedOrientation = orientation
            binding.statusBar.visibility =
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
            binding.reversalNavigationBar.visibility =
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE

            Statistics.sendEvent("video_rotate")

            // Portrait shows the system bars again; any other orientation goes full screen.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                LauncherUtils.clearSystemUiFlags(this)
            } else {
                LauncherUtils.setFullscreen(this)
            }
        }
    }

    /**
     * Applies the look of the current state; states 1 and 3 hide the bars and the back bar, states
     * 0 and 2 show the back bar.
     */
    private fun refreshUi() {
        AppLog.d("VideoPlayActivity", "state = $state")
        when (state) {
            0 -> {
                setSystemBars(
                    false, requestedOrientation
                )
                window.statusBarColor = ContextCompat.getColor(
                    this, R.color.soldemex_preview_status_bar_color
                )
                binding.contentLayout.setBackgroundColor(Color.parseColor("#272C35"))
                binding.backBar.setBackgroundColor(Color.parseColor("#313743"))
                binding.backBar.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
                binding.videoPlayView.visibility = View.GONE
                binding.bottomContainer.root.visibility =
                    if (isHideMode) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            // Pager on black with the back bar and bottom bar hidden.
            1 -> {
                setSystemBars(
                    true, requestedOrientation
                )
                window.statusBarColor = ContextCompat.getColor(
                    this, R.color.video_play_status_bar_color
                )
                binding.contentLayout.setBackgroundColor(Color.BLACK)
                binding.backBar.setBackgroundColor(Color.parseColor("#313743"))
                binding.backBar.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
                binding.videoPlayView.visibility = View.GONE
                binding.bottomContainer.root.visibility = View.GONE
                binding.videoPlayView.visibility = View.GONE
            }
            // Player shown with a masked back bar over it, and the pager hidden.
            2 -> {
                setSystemBars(
                    false, requestedOrientation
                )
                window.statusBarColor = ContextCompat.getColor(
                    this, R.color.video_play_status_bar_color
                )
                binding.contentLayout.setBackgroundColor(Color.BLACK)
                binding.backBar.setBackgroundResource(R.drawable.black_background_top_mask)
                binding.backBar.visibility = View.VISIBLE
                binding.viewPager.visibility = View.GONE
                binding.videoPlayView.visibility = View.VISIBLE
                binding.bottomContainer.root.visibility = if (isHideMode) View.VISIBLE else View.GONE
                binding.videoPlayView.visibility = View.VISIBLE
            }
            // Player only, full screen, with no back bar or bottom bar.
            3 -> {
                setSystemBars(
                    true, requestedOrientation
                )
                window.statusBarColor = ContextCompat.getColor(
                    this, R.color.video_play_status_bar_color
                )
                binding.contentLayout.setBackgroundColor(Color.BLACK)
                binding.backBar.setBackgroundResource(R.drawable.black_background_top_mask)
                binding.backBar.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.videoPlayView.visibility = View.VISIBLE
                binding.bottomContainer.root.visibility = View.GONE
                binding.videoPlayView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the system bars only when the orientation is portrait and full-screen mode is not
     * asked for; every other case goes full screen.
     */
    private fun setSystemBars(
        isSystemBarMode: Boolean, currentOrientation: Int
    ) {
        when {
            currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isSystemBarMode -> {

                LauncherUtils.setFullscreen(this)
            }
            currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !isSystemBarMode -> {

                LauncherUtils.clearSystemUiFlags(this)
            }
            else -> {

                LauncherUtils.setFullscreen(this)
            }
        }
    }
}
