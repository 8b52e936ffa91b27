/*
 * Shows a swipeable pager of hidden video files with a full-screen player, and handles share,
 * delete, unhide, restore and file details for the current item. The file list arrives through a
 * static field filled by createIntent, and every action edits that same list before the pager is
 * rebuilt. A four-value state field decides which bars, pager and player are visible, and
 * updateUiForState applies it. Page selection loads the chosen file into the player, while
 * lifecycle methods start, pause and release it and restore the window's system UI flags.
 */
package com.calculator.hideu.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.SparseIntArray
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.system.clearSystemUiFlags
import app.ui.system.setFullscreen
import com.calculator.hideu.R
import app.analytics.Statistics
import com.calculator.velrevel.base.BaseActivity
import com.calculator.hideu.browser.source.ModuleConfig
import com.calculator.hideu.common.util.deleteFiles
import com.calculator.hideu.common.util.dp2px
import com.calculator.hideu.common.util.updateFileEntity
import com.calculator.velrevel.databinding.PlayerActivityVideoPlayerBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.dialog.FileDetailPopup
import app.hideapp.guide.GuidePreferences
import com.calculator.velrevel.soldemex.edit.view.EnsureDeleteDialog
import com.calculator.velrevel.soldemex.gallery.dialog.SelectAlbumBottomSheetDialog
import app.editor.dialog.DeleteFromCloudDialog
import app.soldemex.preview.anim.PhotoPreviewMenuPopup
import com.calculator.hideu.media.ui.bar.util.DisplayUtils
import com.calculator.hideu.playback.EnsureDeleteListener
import com.calculator.hideu.playback.FirstDeleteTipListener
import app.playback.PhotoMenuClickHandler
import com.calculator.hideu.playback.VideoPlayBackClickListener
import app.playback.VideoPlayOrientationListener
import com.calculator.velrevel.player.view.VideoPlayView
import com.calculator.velrevel.recycle.FirstDeleteTipDialog
import app.recycle.RecycleManagerHolder
import app.device.util.AppLog
import app.device.util.FileShareUtils
import app.device.util.GlobalOptionRecord
import com.calculator.hideu.utils.ToastUtils
import com.calculator.hideu.vault.FileStore
import app.filemgr.ads.AdResultCallback
import app.filemgr.ads.UnHideHelper
import com.google.android.exoplayer2.MediaItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayActivity : BaseActivity(),
    VideoImageSlideAdapter.OnImageItemListener,
    VideoPlayView.PlaybackListener,
    AdResultCallback {

    /**
     * The list travels through this static field rather than as an intent extra, so every instance
     * of the activity reads and mutates the same list. onDestroy clears it and sets it to null
     * when it still holds that instance's list.
     */
    companion object VideoPlayLauncher {
        /**
         * Shared by every instance. createIntent assigns a new list, and each later launch
         * replaces it, so an older instance sees the newer list from then on.
         */
        var videoList: ArrayList<FileEntity>? = null
        /**
         * Builds the launch intent and, as a side effect, stores a fresh copy of files in
         * videoList; removals made by this activity change that copy and never the caller's list.
         */
        fun createIntent(
            context: Context,
            files: List<FileEntity>,
            position: Int,
            from: String,
            disableEdit: Boolean = false,
            isAlbum: Boolean = false
        ): Intent {
            return Intent(context, VideoPlayActivity::class.java).apply {
                putExtra("from", from)
                putExtra("position", position)
                putExtra("disable_edit", disableEdit)
                putExtra("is_album", isAlbum)
                videoList = ArrayList(files.size)
                videoList!!.addAll(files)
            }
        }
    }

    /**
     * Public and read here only by toggleOrientation, where 0..180 selects reverse landscape.
     */
    var orientationAngle = 0

    // 0/1: browsing with bars shown/hidden, 2/3: video view with bars shown/hidden
    private var state = 0
    /**
     * Index into videoList of the page shown; kept in step by onPageSelected and moved by delete
     * and unhide so it stays within the list after a removal.
     */
    private var currentPosition = 0
    private lateinit var adapter: VideoImageSlideAdapter
    private lateinit var from: String
    private var disableEdit = false
    private var isAlbum = false
    /**
     * Set through setBackLocked; while true, back presses in the player states (2 and 3) are
     * ignored.
     */
    private var suppressBack = false
    /**
     * System UI visibility captured in onCreate and written back in onDestroy.
     */
    private var savedUiVisibility = 0
    /**
     * Set as the lazy unhide helper is built, so onDestroy releases it only if it exists; reading
     * unhideDelegate there would otherwise create it just to release it.
     */
    private var playerCreated = false
    private var moreMenu: PhotoPreviewMenuPopup? = null
    private var detailPopup: FileDetailPopup? = null
    private var selectedEntity: FileEntity? = null
    /**
     * The list this instance was opened with, kept for the identity check in onDestroy.
     */
    private var ownVideoList: ArrayList<FileEntity>? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Public rotation flags that toggleOrientation updates; none of the methods here read them.
     */
    var orientationChanged = false
    /**
     * Starts true and follows onStart and onStop; applyRotation does nothing while it is false.
     */
    private val started = AtomicBoolean(true)

    // Lazy creation of the unhide helper
    private val unhideDelegate: UnHideHelper by lazy {
        playerCreated = true
        UnHideHelper(this, true)
    }

    private val pageCallback = OnViewPager2Callback()

    var orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    var canRotateToLandscape = true
    var canRotateToPortrait = true

    val selectAlbumDialog: SelectAlbumBottomSheetDialog by lazy {
        SelectAlbumBottomSheetDialog(this, R.string.move_to_album, 12, true, "move", true)
    }

    /**
     * Runs once the unhide flow reports the moved files, keyed by type code with a count for each.
     * For example, typeMap {12 → 1} becomes {"video": "1", "from", "path", "type"} in the
     * analytics event. Codes outside 10 to 13 map to "other", and a repeated label keeps the last
     * count.
     */
    override fun onItemsResolved(toPathType: String, typeMap: SparseIntArray) {
        val from = this.from
        val map = LinkedHashMap<String, String>()
        for (index in 0 until typeMap.size()) {
            val des = when (typeMap.keyAt(index)) {
                10 -> "document"
                11 -> "image"
                12 -> "video"
                13 -> "audio"
                else -> "other"
            }
            map[des] = typeMap.valueAt(index).toString()
        }
        map["from"] = from
        map["path"] = toPathType
        map["type"] = "file_detail"
        Statistics.sendEvent("unhide_btn_click", map)
        // selectedEntity was set by the unhide click, so the unhidden file is removed from the
        // shared list.
        val entity = selectedEntity
        if (entity != null) {
            videoList?.remove(entity)
        }
        if (videoList.isNullOrEmpty()) {
            onBackPressed()
        } else {
            // Steps back one page so the index stays within the shorter list. With items at 0, 1,
            // 2 and the last one unhidden, the index 2 becomes 1. At 0 it stays 0 and then shows
            // the file that moved into that slot.
            if (currentPosition > 0) {
                currentPosition--
            }
            // setupViewPager reads its start page from the intent, so the new index has to be
            // stored there first.
            intent.putExtra("position", currentPosition)
            setupViewPager()
        }
    }

    /**
     * Picks system UI flags. Only portrait browsing clears them. Portrait video mode, and every
     * non-portrait mode whatever isVideoMode says, goes fullscreen.
     */
    private fun applyOrientation(isVideoMode: Boolean, mode: Int) {
        when {
            mode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isVideoMode -> {
                setFullscreen(this)
            }
            mode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !isVideoMode -> {
                clearSystemUiFlags(this)
            }
            else -> {
                setFullscreen(this)
            }
        }
    }

    /**
     * Builds a new adapter over the shared list and jumps to the saved page. An empty or null list
     * goes through onBackPressed instead.
     */
    private fun setupViewPager() {
        val empty = videoList.isNullOrEmpty()
        if (empty) {
            onBackPressed()
            return
        }
        currentPosition = intent.getIntExtra("position", 0)
        adapter = VideoImageSlideAdapter(this, videoList!!)
        adapter.listener = this
        binding.viewPager.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(currentPosition, false)
        // At index 0 the pager's selection may not change, so the callback is called directly to
        // load the first file into the player.
        if (currentPosition == 0) {
            pageCallback.onPageSelected(currentPosition)
        }
    }

    /**
     * Applies the state: 0 and 1 show the pager (bars shown or hidden), 2 and 3 show the player
     * (back bar shown or hidden). The bottom bar is only ever visible in state 0.
     */
    private fun updateUiForState() {
        AppLog.info("VideoPlayActivity", "state = $state")
        when (state) {
            0 -> {
                applyOrientation(false, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.am_theme)
                binding.contentLayout.setBackgroundColor(Color.parseColor("#272C35"))
                binding.backBar.setBackgroundColor(Color.parseColor("#313743"))
                binding.bottomBar.setBackgroundColor(Color.parseColor("#313743"))
                binding.backBar.setVisibility(View.VISIBLE)
                binding.bottomBar.setVisibility(View.VISIBLE)
                binding.viewPager.setVisibility(View.VISIBLE)
                // setBottomBarsForFrom on the next lines overrides this for recycle-bin and
                // download sources.
                binding.controlLayout.setVisibility(if (disableEdit) View.GONE else View.VISIBLE)
                setBottomBarsForFrom(from, true)
                binding.videoPlayView.setVisibility(View.GONE)
            }
            1 -> {
                applyOrientation(true, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.v_255_black)
                binding.contentLayout.setBackgroundColor(Color.BLACK)
                binding.backBar.setBackgroundColor(Color.parseColor("#313743"))
                binding.bottomBar.setBackgroundColor(Color.parseColor("#313743"))
                binding.backBar.setVisibility(View.GONE)
                binding.bottomBar.setVisibility(View.GONE)
                binding.viewPager.setVisibility(View.VISIBLE)
                setBottomBarsForFrom(from, false)
                binding.videoPlayView.setVisibility(View.GONE)
            }
            2 -> {
                applyOrientation(false, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.v_255_black)
                binding.contentLayout.setBackgroundColor(Color.BLACK)
                binding.backBar.setBackgroundResource(R.drawable.v_black_60p)
                binding.bottomBar.setBackgroundResource(R.drawable.v_black_60p)
                binding.backBar.setVisibility(View.VISIBLE)
                binding.bottomBar.setVisibility(View.GONE)
                binding.viewPager.setVisibility(View.GONE)
                setBottomBarsForFrom(from, false)
                binding.videoPlayView.setVisibility(View.VISIBLE)
            }
            3 -> {
                applyOrientation(true, requestedOrientation)
                window.statusBarColor = ContextCompat.getColor(this, R.color.v_255_black)
                binding.contentLayout.setBackgroundColor(Color.BLACK)
                binding.backBar.setBackgroundResource(R.drawable.v_black_60p)
                binding.bottomBar.setBackgroundResource(R.drawable.v_black_60p)
                binding.backBar.setVisibility(View.GONE)
                binding.bottomBar.setVisibility(View.GONE)
                binding.viewPager.setVisibility(View.GONE)
                setBottomBarsForFrom(from, false)
                binding.videoPlayView.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Chooses which action row fits where the list came from. The recycle bin gets restore and
     * delete, download sources get no actions, and all other sources get the edit controls unless
     * editing was disabled.
     */
    private fun setBottomBarsForFrom(
        from: String,
        barsVisible: Boolean
    ) {
        when (from) {
            "recycle_bin" -> {
                binding.controlLayout.visibility = View.GONE
                binding.recycleLayout.visibility = if (barsVisible) View.VISIBLE else View.GONE
            }
            "browser_download", ModuleConfig.NAME, "downloads" -> {
                binding.controlLayout.visibility = View.GONE
                binding.recycleLayout.visibility = View.GONE
            }
            else -> {
                binding.controlLayout.visibility = if (barsVisible && !disableEdit) View.VISIBLE else View.GONE
                binding.recycleLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Requests the target orientation and shifts the player's controls to margins that suit it. It
     * compares the configuration's current orientation value with the target and acts only when
     * they differ. Each margin is set on the view's existing ConstraintLayout params, which are
     * then assigned back so the change takes effect.
     */
    private fun applyRotation(targetOrientation: Int) {
        if (!started.get()) {
            return
        }
        if (resources.configuration.orientation != targetOrientation) {
            requestedOrientation = targetOrientation

            val playView = binding.videoPlayView
            val playBinding = playView.binding
            if (targetOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                val subtitleParams = playBinding.subtitleText.layoutParams as ConstraintLayout.LayoutParams
                subtitleParams.bottomMargin = dp2px(50F).toInt()
                subtitleParams.leftMargin = dp2px(10F).toInt()
                subtitleParams.rightMargin = dp2px(10F).toInt()
                playBinding.subtitleText.layoutParams = subtitleParams
                val nextParams = playBinding.nextButton.layoutParams as ConstraintLayout.LayoutParams
                nextParams.leftMargin = dp2px(21F).toInt()
                playBinding.nextButton.layoutParams = nextParams
                val previousParams = playBinding.previousButton.layoutParams as ConstraintLayout.LayoutParams
                previousParams.rightMargin = dp2px(21F).toInt()
                playBinding.previousButton.layoutParams = previousParams
                val currentTimeParams = playBinding.currentTimeText.layoutParams as ConstraintLayout.LayoutParams
                currentTimeParams.leftMargin = dp2px(24F).toInt()
                playBinding.currentTimeText.layoutParams = currentTimeParams
                val totalTimeParams = playBinding.totalTimeText.layoutParams as ConstraintLayout.LayoutParams
                totalTimeParams.rightMargin = dp2px(24F).toInt()
                playBinding.totalTimeText.layoutParams = totalTimeParams
                val rotateParams = playBinding.rotateButton.layoutParams as ConstraintLayout.LayoutParams
                rotateParams.rightMargin = 0
                playBinding.rotateButton.layoutParams = rotateParams
                val speedParams = playBinding.speedButton.layoutParams as ConstraintLayout.LayoutParams
                speedParams.rightMargin = 0
                playBinding.speedButton.layoutParams = speedParams
                val lockParams = playBinding.lockButton.layoutParams as ConstraintLayout.LayoutParams
                lockParams.leftMargin = 0
                playBinding.lockButton.layoutParams = lockParams
                val muteParams = playBinding.muteButton.layoutParams as ConstraintLayout.LayoutParams
                muteParams.leftMargin = 0
                playBinding.muteButton.layoutParams = muteParams
            } else {
                val subtitleParams = playBinding.subtitleText.layoutParams as ConstraintLayout.LayoutParams
                subtitleParams.bottomMargin = dp2px(30F).toInt()
                subtitleParams.leftMargin = dp2px(20F).toInt()
                subtitleParams.rightMargin = dp2px(20F).toInt()
                playBinding.subtitleText.layoutParams = subtitleParams
                val nextParams = playBinding.nextButton.layoutParams as ConstraintLayout.LayoutParams
                nextParams.leftMargin = dp2px(72F).toInt()
                playBinding.nextButton.layoutParams = nextParams
                val previousParams = playBinding.previousButton.layoutParams as ConstraintLayout.LayoutParams
                previousParams.rightMargin = dp2px(72F).toInt()
                playBinding.previousButton.layoutParams = previousParams
                val currentTimeParams = playBinding.currentTimeText.layoutParams as ConstraintLayout.LayoutParams
                currentTimeParams.leftMargin = dp2px(30F).toInt()
                playBinding.currentTimeText.layoutParams = currentTimeParams
                val totalTimeParams = playBinding.totalTimeText.layoutParams as ConstraintLayout.LayoutParams
                totalTimeParams.rightMargin = dp2px(30F).toInt()
                playBinding.totalTimeText.layoutParams = totalTimeParams
                val rotateParams = playBinding.rotateButton.layoutParams as ConstraintLayout.LayoutParams
                rotateParams.rightMargin = dp2px(10F).toInt()
                playBinding.rotateButton.layoutParams = rotateParams
                val speedParams = playBinding.speedButton.layoutParams as ConstraintLayout.LayoutParams
                speedParams.rightMargin = dp2px(10F).toInt()
                playBinding.speedButton.layoutParams = speedParams
                val lockParams = playBinding.lockButton.layoutParams as ConstraintLayout.LayoutParams
                lockParams.leftMargin = dp2px(10F).toInt()
                playBinding.lockButton.layoutParams = lockParams
                val muteParams = playBinding.muteButton.layoutParams as ConstraintLayout.LayoutParams
                muteParams.leftMargin = dp2px(10F).toInt()
                playBinding.muteButton.layoutParams = muteParams
            }
            val titleBar = playBinding.backBar
            // The title bar, status bar strip and navigation bar spacer switch with the
            // orientation, and refresh lets the player view redraw with the new layout.
            titleBar.setIsPortrait(targetOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            playView.refresh()
            binding.statusBar.visibility =
                if (targetOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
            binding.reversalNavigationBar.visibility =
                if (targetOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
            Statistics.logEvent("video_rotate")
            if (targetOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                clearSystemUiFlags(this)
            } else {
                setFullscreen(this)
            }
        }
    }

    /**
     * The base class holds the binding that inflateBinding created, so this cast matches that
     * inflate call.
     */
    private val binding: PlayerActivityVideoPlayerBinding
        get() = super.viewBinding as PlayerActivityVideoPlayerBinding

    override fun onBackClick() {
        onBackPressed()
    }

    override fun setBackLocked(isLocked: Boolean) {
        suppressBack = isLocked
    }

    /**
     * A tap toggles the pager bars between states 0 and 1. In states 2 and 3 it only reapplies the
     * current UI.
     */
    override fun onItemClick(position: Int) {
        if (state == 0) {
            state = 1
        } else if (state == 1) {
            state = 0
        }
        updateUiForState()
    }

    /**
     * A long press goes straight to the player with hidden bars and starts playback of the file
     * that onPageSelected already prepared.
     */
    override fun onItemLongClick(position: Int) {
        state = 3
        updateUiForState()
        Statistics.logEvent("video_play")
        binding.videoPlayView.setPlaying(true)
    }

    /**
     * In the player states, onBackPressed drops back to browsing and stops playback. The pager
     * then moves one page, and the page selection loads the next file. In states 0 and 1,
     * onBackPressed finishes the activity first.
     */
    override fun goToNext() {
        onBackPressed()
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    override fun setPlayingState() {
        state = 3
        updateUiForState()
    }

    override fun setPausedState() {
        state = 2
        updateUiForState()
    }

    /**
     * Switches between portrait and landscape. From portrait, an orientationAngle of 0..180
     * selects reverse landscape and any other value selects landscape. orientationMode records the
     * result so the next call returns to portrait.
     */
    override fun toggleOrientation() {
        orientationChanged = true
        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (orientationAngle in 0..180) {
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                orientationMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            canRotateToLandscape = false
        } else {
            applyRotation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            canRotateToPortrait = false
        }
    }

    /**
     * Back closes the detail popup first. Otherwise browsing finishes with RESULT_OK, and the
     * player states step down by two (3 to 1, 2 to 0) and stop playback, unless back is locked.
     */
    override fun onBackPressed() {
        val popup = detailPopup
        if (popup?.isShowing == true) {
            popup.dismiss()
            return
        }
        when (state) {
            0, 1 -> {
                setResult(RESULT_OK)
                finish()
            }
            2, 3 -> {
                if (suppressBack) {
                    return
                }
                state -= 2
                updateUiForState()
                binding.videoPlayView.stopPlayback()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.player_slide_tv_more -> {
                moreMenu?.show(binding.playerSlideTvMore)
                Statistics.sendEvent("file_more_click", linkedMapOf("from" to from))
            }
            R.id.info_icon_view -> {
                // Shared bounds guard: the list may have shrunk or been replaced since
                // currentPosition was set.
                if (videoList.isNullOrEmpty() || currentPosition < 0 || currentPosition >= videoList!!.size)
                    return
                val fileEntity = videoList!![currentPosition]
                // One popup is created and kept, and later clicks reload it with the current
                // entity. Its rename callback reads the current index when it fires, not the
                // entity the popup was first built with.
                if (detailPopup == null) {
                    detailPopup = FileDetailPopup(this, fileEntity, object : (String) -> Unit {
                        override fun invoke(newName: String) {
                            if (newName.isNotEmpty()) {
                                val entity = videoList?.getOrNull(currentPosition) ?: return
                                if (entity.name != newName) {
                                    entity.name = newName
                                }
                                // Running the page callback again refreshes the title with the new
                                // name; it also reloads the file into the player.
                                pageCallback.onPageSelected(currentPosition)
                            }
                        }
                    })
                } else {
                    detailPopup!!.initData(fileEntity)
                }
                detailPopup!!.takeIf { !it.isShowing }
                    ?.showAtLocation(binding.backBar, Gravity.NO_GRAVITY, 0, 0)
                Statistics.sendEvent("file_info_click", linkedMapOf("from" to from))
            }
            R.id.restore_video_views -> {
                // Restore and delete here act only when the list has exactly one entry, and they
                // use that single entry whatever the current page is.
                if (videoList != null && videoList!!.size == 1) {
                    val fileEntity = videoList!![0]
                    val map = linkedMapOf("from" to "detail")
                    Statistics.sendEvent("Recyclebin_restore_click", map)
                    // The recycle record is looked up and restored off the main thread. The
                    // restored entity gets the record's cloud backup id back before it is saved.
                    // The toast and finish happen on the main thread even when no record was
                    // found.
                    launch(Dispatchers.IO) {
                        val record = RecycleManagerHolder.get().findRecord(fileEntity)
                        if (record != null) {
                            RecycleManagerHolder.get().restore(record)
                            record.fileEntity?.backupDriveId = record.backupDriveId
                            updateFileEntity(record.fileEntity)
                        }
                        withContext(Dispatchers.Main) {
                            ToastUtils.showToast("1 " + resources.getString(R.string.restore_success))
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
            }
            R.id.delete_video_views -> {
                if (videoList != null && videoList!!.size == 1) {
                    val fileEntity = videoList!![0]
                    val onDelete: () -> Unit = {
                        val map = linkedMapOf("from" to "detail")
                        Statistics.sendEvent("Recyclebin_delete_click", map)
                        launch(Dispatchers.IO) {
                            val record = RecycleManagerHolder.get().findRecord(fileEntity)
                            if (record != null) {
                                RecycleManagerHolder.get().delete(record)
                            }
                            withContext(Dispatchers.Main) {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    }
                    // An EnsureDeleteDialog already attached under this tag is reused. Its
                    // arguments are replaced on every click so the texts are always set before it
                    // shows.
                    val ensureDelete = supportFragmentManager.findFragmentByTag(
                        "EnsureDeleteDialog"
                    ) as EnsureDeleteDialog? ?: EnsureDeleteDialog.newInstance(
                        EnsureDeleteListener(onDelete)
                    )
                    ensureDelete.arguments = bundleOf(
                        "Tip" to resources.getString(R.string.delete_tip_title_txt),
                        "Delete" to resources.getString(R.string.recycle_delete_btn),
                        "Cancel" to resources.getString(R.string.common_cancel)
                    )
                    ensureDelete.safeShow(
                        this, supportFragmentManager,
                        "EnsureDeleteDialog"
                    )
                }
            }
            R.id.player_slide_tv_delete -> {
                if (videoList.isNullOrEmpty() || currentPosition < 0 || currentPosition >= videoList!!.size)
                    return
                val fileEntity = videoList!![currentPosition]
                // A non-blank backup drive id marks a file with a cloud copy, which lets the
                // dialog offer deleting that copy too.
                val isCloudFile =
                    !fileEntity.backupDriveId.isNullOrBlank()
                val deleteDialog = DeleteFromCloudDialog(
                    activity,
                    R.style.BottomDialogTheme, isCloudFile,
                    object : DeleteFromCloudDialog.OnDeleteListener {
                        override fun onDelete(deleteCloudSrc: Boolean) {
                            // On the IO dispatcher the entity is flagged as recycled, its files
                            // are deleted (with the cloud copy if chosen), the store is updated
                            // and the file goes to the recycle manager. The list and UI are then
                            // updated on the main thread.
                            launch(Dispatchers.IO) {
                                fileEntity.recycle = 1
                                deleteFiles(listOf(fileEntity), deleteCloudSrc)
                                FileStore.updateFiles(fileEntity)
                                RecycleManagerHolder.get().recycle(fileEntity)
                                launch(Dispatchers.Main) {
                                    val from = from
                                    val map = HashMap<String, String>(1)
                                    map["from"] = from
                                    map["type"] = "file_detail"
                                    Statistics.sendEvent("file_delete", map)
                                    videoList?.remove(fileEntity)
                                    if (!videoList.isNullOrEmpty()) {
                                        // When the deleted page was the last one, the view wraps
                                        // to the first page. With 3 items and index 2 deleted, the
                                        // size becomes 2, so 2 >= 2 and the index resets to 0. An
                                        // earlier index stays and shows the item that moved into
                                        // it.
                                        if (currentPosition >= (videoList?.size ?: 0)) {
                                            currentPosition = 0
                                        }
                                        intent.putExtra("position", currentPosition)
                                        setupViewPager()
                                        // The first-delete tip is shown once; the flag is cleared
                                        // even when the activity is finishing and the dialog was
                                        // skipped.
                                        if (GlobalOptionRecord().getBoolean("is_first_delete_option", true)) {
                                            if (!isDestroyed && !isFinishing) {
                                                val tipDialog = supportFragmentManager.findFragmentByTag(
                                                    "FirstDeleteTipDialog"
                                                ) as FirstDeleteTipDialog? ?: FirstDeleteTipDialog()
                                                tipDialog.listener = FirstDeleteTipListener(this@VideoPlayActivity)
                                                if (!tipDialog.isAdded && !tipDialog.isVisible) {
                                                    tipDialog.safeShow(
                                                        this@VideoPlayActivity,
                                                        supportFragmentManager,
                                                        "FirstDeleteTipDialog"
                                                    )
                                                }
                                            }
                                            GlobalOptionRecord().putBoolean("is_first_delete_option", false)
                                        }
                                    } else {
                                        onBackPressed()
                                    }
                                }
                            }
                        }
                    },
                    cancelable = true
                )
                deleteDialog.show()
                Statistics.sendEvent("file_delete_click", linkedMapOf("from" to from))
            }
            R.id.player_slide_tv_share -> {
                if (videoList == null) return
                val realFile = videoList!![currentPosition].realFile
                val entry = from
                if (realFile != null && realFile.exists()) {
                    ArrayList<Uri>().add(Uri.fromFile(realFile))
                    FileShareUtils.shareFile(
                        realFile,
                        videoList!![currentPosition].name,
                        "video/*",
                        this
                    )
                    val map = linkedMapOf("from" to entry, "type" to "file_detail")
                    map["exists"] = true.toString()
                    Statistics.sendEvent("file_share", map)
                } else {
                    val map = linkedMapOf("from" to entry, "type" to "file_detail")
                    map["exists"] = false.toString()
                    Statistics.sendEvent("file_share", map)
                }
            }
            R.id.player_slide_tv_unhide -> {
                if (videoList.isNullOrEmpty()
                    || currentPosition < 0
                    || currentPosition >= videoList!!.size
                ) return
                // Kept so onItemsResolved can remove this entity from the list once the unhide
                // completes.
                selectedEntity = videoList!![currentPosition]
                unhideDelegate.showProgressDialog(
                    this, supportFragmentManager,
                    listOf(selectedEntity!!)
                )
                Statistics.sendEvent("file_unhide_click", linkedMapOf("from" to from))
            }
        }
    }

    /**
     * Tells listeners about the new orientation through a broadcast and sets the fullscreen window
     * flag to match. is_portrait is true for every orientation except landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                || newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE
        val intent = Intent("action_phone_orientation")
        intent.putExtra("is_portrait", isPortrait)
        sendBroadcast(intent)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun inflateBinding(): ViewBinding {
        return PlayerActivityVideoPlayerBinding.inflate(layoutInflater)
    }

    /**
     * Reads the launch extras, wires click listeners and the page callback, and then builds the
     * pager. updateUiForState runs before setupViewPager so the initial state 0 layout is in place
     * before the first file loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedUiVisibility = window.decorView.systemUiVisibility
        from = intent.getStringExtra("from") ?: "video_play_other"
        disableEdit = intent.getBooleanExtra("disable_edit", false)
        isAlbum = intent.getBooleanExtra("is_album", false)
        // Remembers which shared list this instance was opened with, for the identity check in
        // onDestroy.
        ownVideoList = videoList
        val map = linkedMapOf("from" to from)
        Statistics.sendEvent("video_open", map)
        orientationListener = VideoPlayOrientationListener(this)
        orientationListener?.enable()
        binding.backBar.setOnBackClickListener(VideoPlayBackClickListener(this))
        binding.infoIconView.setOnClickListener(this)
        binding.playerSlideTvMore.setOnClickListener(this)
        binding.playerSlideTvUnhide.setOnClickListener(this)
        binding.playerSlideTvDelete.setOnClickListener(this)
        binding.playerSlideTvShare.setOnClickListener(this)
        binding.videoPlayView.setListener(this)
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        binding.restoreVideoViews.setOnClickListener(this)
        binding.deleteVideoViews.setOnClickListener(this)
        updateUiForState()
        setupViewPager()
        GuidePreferences.getInstance().markFirstPreview()
        moreMenu = PhotoPreviewMenuPopup(this, false, PhotoMenuClickHandler(this))
        val with = DisplayUtils.getNavBarHeight(this)
        binding.reversalNavigationBar.setNavBarHeight(with);
    }

    /**
     * Releases the player, its timer, its receivers and the unhide helper, and restores the saved
     * system UI flags. Only the audio helper's unregister is wrapped in try/catch.
     */
    override fun onDestroy() {
        // Clears the shared static list only while it is still the list this instance was opened with.
        if (videoList === ownVideoList) {
            videoList?.clear()
            videoList = null
        }
        super.onDestroy()
        window.decorView.systemUiVisibility = savedUiVisibility
        orientationListener?.disable()
        val playView = binding.videoPlayView
        playView.stopPlayback()
        playView.context.unregisterReceiver(playView.orientationReceiver)
        playView.progressTimer?.cancel()
        playView.progressTimer = null
        playView.player.release()
        playView.audioHelper.release()
        val audioHelper = playView.audioHelper
        try {
            audioHelper.context.unregisterReceiver(audioHelper.receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (playerCreated) {
            unhideDelegate.release()
        }
        moreMenu?.binding = null
        moreMenu = null
    }

    /**
     * Reapplies system UI flags, which can be lost while the activity is in the background. States
     * 1 and 3 count as video mode, and states 0 and 2 do not.
     */
    override fun onResume() {
        super.onResume()
        when (state) {
            0 -> applyOrientation(false, requestedOrientation)
            1 -> applyOrientation(true, requestedOrientation)
            2 -> applyOrientation(false, requestedOrientation)
            3 -> applyOrientation(true, requestedOrientation)
        }
    }

    /**
     * Allows rotations again and resumes the player view.
     */
    override fun onStart() {
        super.onStart()
        started.set(true)
        binding.videoPlayView.start()
    }

    /**
     * Blocks rotation requests while stopped and pauses playback.
     */
    override fun onStop() {
        super.onStop()
        started.set(false)
        binding.videoPlayView.pausePlayback()
    }

    /**
     * Turns a page change into player setup. It finishes the activity when the position is out of
     * range or the file is missing on disk.
     */
    inner class OnViewPager2Callback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (videoList.isNullOrEmpty() || position < 0 || position >= videoList!!.size) {
                finish()
                return
            }
            val fileEntity = videoList?.get(position)
            if (fileEntity != null) {
                binding.backBar.setTitle(fileEntity.name)
                currentPosition = position
                val realFile = fileEntity.realFile
                if (realFile != null && realFile.exists()) {
                    val playView = binding.videoPlayView
                    val uri = Uri.fromFile(realFile)
                    val mimeType = fileEntity.mimeType
                    // Enables previous and next from the position. In a list of 3, position 0
                    // gives previous off and next on, and position 2 gives previous on and next
                    // off.
                    val hasPrevious = position > 0
                    val hasNext = position < (videoList!!.size - 1)
                    playView.hostWindow = window
                    // The player is reset, given the new media item and prepared. It is then held
                    // stopped, so playback waits for a long press or the play control while
                    // duration and progress updates start at once.
                    playView.prepared = false
                    playView.setLoading(false)
                    playView.binding.previousButton.isEnabled = hasPrevious
                    playView.binding.nextButton.isEnabled = hasNext
                    val item = MediaItem.fromUri(uri)
                    playView.mimeType = mimeType
                    playView.player.setMediaItem(item)
                    playView.player.prepare()
                    playView.stopPlayback()
                    playView.updateDuration()
                    playView.startProgressTimer()
                } else {
                    finish()
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }
    }

    /**
     * Mirrors goToNext: onBackPressed leaves the player, or finishes from browsing, and then the
     * pager moves back one page.
     */
    override fun goToPrevious() {
        onBackPressed()
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
    }

}
