/*
 * Plays video in a custom view: an ExoPlayer instance renders into the bound player view, and
 * buttons and touch gestures control playback, volume, window brightness, seeking, aspect ratio,
 * speed, locking and snapshots. Callers pass a window and a media URI through setVideo and then
 * start playback with play; a Timer then fires every 300 ms and posts progress updates to the main
 * thread once the player reports ready. onTouch classifies a gesture on the background view into a
 * mode, and later move and release events keep using that mode. Taps are split into single and
 * double taps with a delayed runnable. Actions the view cannot perform itself, such as moving to
 * another item or rotating, go out through PlayerActionListener.
 */
package com.calculator.velrevel.player.view

import galbetor.AppUtils2
import galbetor.AudioFocusManager
import galbetor.FileOperations
import galbetor.ImageUtils
import com.calculator.velrevel.player.dialog.PlaySpeedBottomDialog
import galbetor.StoragePaths
import galbetor.SystemClock2
import galbetor.VideoAnalytics
import galbetor.HiddenFileUtils
import galbetor.dpToPx
import galbetor.isDebuggable
import galbetor.isPortrait
import galbetor.setSize

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.AudioManager
import android.media.AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.PlayerViewVideoPlayBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Expected call order: construct, setListener, setVideo with the hosting window, then play or
 * pause; call updateLayoutForOrientation on configuration changes and release when finished. The
 * view implements the player, seek bar and touch callbacks itself, so registering `this` wires
 * them up. After showControls the listener gets onControlsHidden, and after the controls are
 * hidden it gets onControlsShown; new code should keep that pairing.
 */
class VideoPlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Player.Listener, SeekBar.OnSeekBarChangeListener,
    View.OnTouchListener {

    /**
     * Callbacks to the host. Previous and next fire from both the buttons and horizontal swipes,
     * and onLockChanged fires on every setLocked call, including the unlock done by setVideo and
     * at playback end.
     */
    interface PlayerActionListener {
        fun onPreviousClick()
        fun onNextClick()
        fun onRotateClick()
        fun onControlsShown()
        fun onControlsHidden()
        fun onPlaybackCompleted()
        fun onLockChanged(isLocked: Boolean)
    }

    /**
     * The auto-fit button steps through these values in declaration order and wraps from R_4_3
     * back to FIT.
     */
    enum class AspectRatio {
        FIT, FILL, STRETCH, ORIGINAL, R_16_9, R_4_3
    }

    private companion object {
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        /**
         * Both steps are 10 s in milliseconds, which matches the 10 added to or subtracted from
         * seekOffset for each double-tap seek.
         */
        const val FORWARD_STEP = 10_000L
        const val REWIND_STEP = 10_000L
    }

    /**
     * Inflated without attaching to this view; init adds the root with addView.
     */
    private val binding = PlayerViewVideoPlayBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    /**
     * Formats millisecond positions as elapsed hours, minutes and seconds. This only works because
     * init sets the zone to GMT+0.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private var listener: PlayerActionListener? = null
    private val screenHelper = AudioFocusManager(context, this)
    /**
     * Stays null until setVideo runs. Until then the keep-screen-on flags and brightness gestures
     * do nothing.
     */
    private var window: Window? = null
    private val player = SimpleExoPlayer.Builder(context).build()
    private var mimeType: String? = null
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * getStreamMinVolume exists only from API 28, so older devices use 0 as the floor.
     */
    private val minVolume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) else 0
    private val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    /**
     * Last stream volume read by updateVolumeUi. The volume gesture starts from this value, and
     * the mute button checks it.
     */
    private var currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    /**
     * Non-null only while playing. play replaces it and pause and release cancel it, so at most
     * one timer posts progress.
     */
    private var progressTimer: Timer? = null
    /**
     * Chooses between milliseconds and seconds as the seek bar's unit. updateProgressUi writes it
     * and onProgressChanged reads it to convert a drag back to milliseconds.
     */
    private var progressInSeconds = false
    private var isLocked = false
    /**
     * False from setVideo until STATE_READY. While false, the timer posts no progress updates.
     */
    private var isReady = false
    /**
     * Keeps the volume slider and mute icon in sync when the music stream volume changes
     * elsewhere, for example through hardware keys. Broadcasts for other streams are ignored.
     */
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reading the extra is wrapped so a failure becomes -1, which never equals
            // STREAM_MUSIC and so skips the update.
            val stream = try {
                intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
            } catch (e: Exception) {
                -1
            }
            if (VOLUME_CHANGED_ACTION == intent.action && stream == AudioManager.STREAM_MUSIC) {
                updateVolumeUi()
            }
        }
    }
    /**
     * Current display mode. It is read by adaptVideoSize for the on-screen layout and by
     * cropToAspectRatio for snapshots, so both stay consistent.
     */
    private var aspectRatio = AspectRatio.FIT
    /**
     * Kept so that playback end can dismiss an open dialog. The dialog's own callback clears it.
     */
    private var speedDialog: PlaySpeedBottomDialog? = null

    /**
     * The receiver is registered here and unregistered only in release, so each constructed view
     * needs exactly one release call.
     */
    init {
        context.registerReceiver(volumeReceiver, IntentFilter().also { it.addAction(VOLUME_CHANGED_ACTION) })
        // Without a UTC zone, formatting a duration as a date would add the device's offset, so a
        // 65 000 ms value would not read 00:01:05.
        timeFormat.timeZone = TimeZone.getTimeZone("GMT+0")
        addView(binding.root)
        player.addListener(this)
        // The player takes no wake lock; play keeps the screen on through the window flag instead.
        player.setWakeMode(C.WAKE_MODE_NONE)
        binding.playerView.player = player
        // Re-applies the current aspect ratio whenever the player view reports an orientation
        // change.
        binding.playerView.onOrientationCallback = {
            adaptVideoSize()
        }
        screenHelper.buildFocusRequest()
        screenHelper.registerHeadsetReceiver()
        // Everything starts hidden, including the lock button, because the argument is false.
        setControlsVisible(false)
        // The volume slider uses raw stream steps from 0 to maxVolume, matching the values
        // adjustVolume and updateVolumeUi pass to it.
        binding.seekSoundBar.max = maxVolume
        // The brightness slider is a percentage; adjustBrightness maps the 0..1 window brightness
        // onto 0..100.
        binding.seekLightBar.max = 100

        // Every button goes to one dispatcher that branches on the view id, so a new button needs
        // a matching id branch in handleClick.
        binding.root.setOnClickListener(::handleClick)
        binding.playerBg.setOnClickListener(::handleClick)
        binding.playButton.setOnClickListener(::handleClick)
        binding.previousButton.setOnClickListener(::handleClick)
        binding.nextButton.setOnClickListener(::handleClick)
        binding.muteButton.setOnClickListener(::handleClick)
        binding.autoFitButton.setOnClickListener(::handleClick)
        binding.snapShotButton.setOnClickListener(::handleClick)
        binding.rotateButton.setOnClickListener(::handleClick)
        binding.lockButton.setOnClickListener(::handleClick)
        binding.speedText.setOnClickListener(::handleClick)
        binding.seekPlayBar.setOnSeekBarChangeListener(this)
        // When onTouch returns true the view never performs its own click, so the playerBg click
        // listener only runs while locked, when onTouch returns false.
        binding.playerBg.setOnTouchListener(this)
    }

    fun isPlaying(): Boolean = player.isPlaying

    /**
     * Half of the measured width, updated on each measure. Gestures compare it with raw screen X,
     * so the split matches the view's centre only when the view's left edge is at screen x = 0.
     */
    private var halfWidth = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        halfWidth = measuredWidth / 2
    }

    /**
     * Takes a Configuration orientation value. Any value other than ORIENTATION_PORTRAIT,
     * including undefined, gets the landscape margins. Portrait uses tighter side margins on the
     * seek bar and wider spacing around the centre buttons.
     */
    fun updateLayoutForOrientation(newConfig: Int) {
        if (newConfig == ORIENTATION_PORTRAIT) {
            (binding.seekPlayBar.layoutParams as ConstraintLayout.LayoutParams).also {
                it.bottomMargin = 50f.dpToPx().toInt()
                it.leftMargin = 10f.dpToPx().toInt()
                it.rightMargin = 10f.dpToPx().toInt()
                // Assigning layoutParams back is what requests a new layout; editing the object
                // alone would not move the view.
                binding.seekPlayBar.layoutParams = it
            }
            (binding.nextButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.leftMargin = 21f.dpToPx().toInt()
                binding.nextButton.layoutParams = it
            }
            (binding.previousButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.rightMargin = 21f.dpToPx().toInt()
                binding.previousButton.layoutParams = it
            }
            (binding.muteButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.leftMargin = 24f.dpToPx().toInt()
                binding.muteButton.layoutParams = it
            }
            (binding.speedText.layoutParams as ConstraintLayout.LayoutParams).also {
                it.rightMargin = 24f.dpToPx().toInt()
                binding.speedText.layoutParams = it
            }
            (binding.rotateButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.rightMargin = 0
                binding.rotateButton.layoutParams = it
            }
            (binding.snapShotButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.rightMargin = 0
                binding.snapShotButton.layoutParams = it
            }
            (binding.lockButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.leftMargin = 0
                binding.lockButton.layoutParams = it
            }
            (binding.autoFitButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.leftMargin = 0
                binding.autoFitButton.layoutParams = it
            }
        } else {
            (binding.seekPlayBar.layoutParams as ConstraintLayout.LayoutParams).also {
                it.bottomMargin = 30f.dpToPx().toInt()
                it.leftMargin = 20f.dpToPx().toInt()
                it.rightMargin = 20f.dpToPx().toInt()
                binding.seekPlayBar.layoutParams = it
            }
            (binding.nextButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.leftMargin = 72f.dpToPx().toInt()
                binding.nextButton.layoutParams = it
            }
            (binding.previousButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.rightMargin = 72f.dpToPx().toInt()
                binding.previousButton.layoutParams = it
            }
            (binding.muteButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.leftMargin = 30f.dpToPx().toInt()
                binding.muteButton.layoutParams = it
            }
            (binding.speedText.layoutParams as ConstraintLayout.LayoutParams).also {
                it.rightMargin = 30f.dpToPx().toInt()
                binding.speedText.layoutParams = it
            }
            (binding.rotateButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.rightMargin = 10f.dpToPx().toInt()
                binding.rotateButton.layoutParams = it
            }
            (binding.snapShotButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.rightMargin = 10f.dpToPx().toInt()
                binding.snapShotButton.layoutParams = it
            }
            (binding.lockButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.leftMargin = 10f.dpToPx().toInt()
                binding.lockButton.layoutParams = it
            }
            (binding.autoFitButton.layoutParams as ConstraintLayout.LayoutParams).also {
                it.leftMargin = 10f.dpToPx().toInt()
                binding.autoFitButton.layoutParams = it
            }
        }
        // The player view is told the orientation before adaptVideoSize, so the size is recomputed
        // under the new orientation.
        binding.playerView.setIsPortrait(newConfig == ORIENTATION_PORTRAIT)
        adaptVideoSize()
    }

    /**
     * Pausing first cancels the progress timer and clears keep-screen-on before the player is
     * released; the player must not be used after this.
     */
    fun release() {
        pause()
        // Unregistering a receiver that is not registered throws, so this must not run twice.
        context.unregisterReceiver(volumeReceiver)
        progressTimer?.cancel()
        progressTimer = null
        player.release()
        screenHelper.abandonAudioFocus()
        screenHelper.unregisterHeadsetReceiver()
    }

    /**
     * Despite its name, this pauses playback and gives up audio focus. If the video had been
     * playing, the view is unlocked and the controls are hidden, the controls are shown so the
     * user can resume.
     */
    fun onResume() {
        val needShow = isPlaying()
        pause()
        screenHelper.abandonAudioFocus()
        if (!isLocked && needShow && binding.playerControlGroup.visibility != VISIBLE) {
            showControls()
            listener?.onControlsHidden()
        }
    }

    fun refreshVolume() {
        updateVolumeUi()
    }

    /**
     * Restarts the progress timer with no initial delay and a 300 ms period, hides the volume and
     * brightness sliders, starts the player, keeps the screen on and requests audio focus.
     */
    fun play(showLog: Boolean = false) {
        progressTimer?.cancel()
        // TimerTask.run executes on the Timer's background thread, so scheduleProgressUpdate only
        // posts work to the view's handler.
        progressTimer = Timer().also {
            it.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        scheduleProgressUpdate()
                    }
                }, 0, 300
            )
        }
        // With showLog true the controls are hidden as playback starts, and the lock button is
        // hidden too because the argument is false.
        if (showLog) {
            setControlsVisible(false)
        }
        binding.seekSoundLayout.visibility = GONE
        binding.seekLightLayout.visibility = GONE
        player.play()
        binding.playButton.setImageResource(R.drawable.player_ic_play_pause)
        window?.addFlags(FLAG_KEEP_SCREEN_ON)
        screenHelper.requestAudioFocus()
    }

    /**
     * Also used inside release, setVideo, onResume and at playback end, so it must stay free of
     * listener callbacks and side effects beyond stopping playback.
     */
    fun pause() {
        progressTimer?.cancel()
        progressTimer = null
        player.pause()
        binding.playButton.setImageResource(R.drawable.player_ic_play_play)
        window?.clearFlags(FLAG_KEEP_SCREEN_ON)
        screenHelper.abandonAudioFocus()
    }

    /**
     * Resets per-item state: unlocks, enables previous and next per the caller, loads and prepares
     * the item, pauses, then resets the aspect ratio to FIT and the speed to 1.0.
     */
    fun setVideo(
        window: Window,
        uri: Uri,
        mimeType: String,
        isPreviousButtonEnable: Boolean,
        isNextButtonEnable: Boolean
    ) {
        // Stored before pause and any later play, so keep-screen-on and brightness apply to this
        // window.
        this.window = window
        // Cleared before prepare, so the progress bar stops updating until the new item reaches
        // STATE_READY.
        isReady = false
        setLocked(false)
        binding.previousButton.isEnabled = isPreviousButtonEnable
        binding.nextButton.isEnabled = isNextButtonEnable
        MediaItem.fromUri(uri).let {
            this.mimeType = mimeType
            player.setMediaItem(it)
            player.prepare()
            // Pausing after prepare leaves the new item loaded but not playing, and resets the
            // button icon and timer.
            pause()

            resetToFit()
            resetSpeed()
        }
    }

    /**
     * Converts the bar value back to milliseconds using the unit updateProgressUi last chose. For
     * example, with seconds and progress 120, this seeks to 120 000 ms.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic progress updates from the timer also trigger this callback; the fromUser
        // check keeps them from seeking.
        if (fromUser) {
            if (progressInSeconds) {
                player.seekTo(progress * 1_000L)
            } else {
                player.seekTo(progress.toLong())
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * READY unblocks progress updates. ENDED returns the player to a clean state: paused at
     * position 0, unlocked, controls hidden, speed dialog closed, speed 1.0 and FIT. The host is
     * notified in between.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> isReady = true
            Player.STATE_ENDED -> {
                pause()
                player.seekTo(0)
                setLocked(false)
                setControlsVisible(false)
                listener?.onPlaybackCompleted()
                if (speedDialog?.isShowing == true) {
                    speedDialog?.dismiss()
                }
                resetSpeed()
                resetToFit()
            }
            else -> {}
        }
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    /**
     * Per-gesture tracking. lastTouchY is the previous move's Y for brightness deltas, volume is
     * the stream volume captured when a volume gesture begins, and the touchDown pair is where the
     * finger went down.
     */
    private var lastTouchY = 0f
    private var volume = 0
    /**
     * 0 means undecided, 1 volume, 2 brightness, 3 horizontal drag. The first handler that wins
     * sets it, and it is reset only on ACTION_DOWN.
     */
    private var mode = 0
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Classifies a gesture on the background view. Once a move exceeds 20 px, the gesture is fixed
     * as volume, brightness or horizontal drag. The release then either becomes a tap, finishes a
     * swipe, or restores hidden controls.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val curScreen = halfWidth
        // Returning false while locked lets the view's normal click handling run, which reaches
        // handleClick and toggles only the lock button.
        if (isLocked) {
            return false
        }
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    mode = 0
                    touchDownX = it.rawX
                    touchDownY = it.rawY
                    lastTouchY = it.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // After the first qualifying move, later moves go straight to the chosen
                    // handler without re-checking thresholds or sides.
                    when (mode) {
                        0 -> {
                            // Vertical movement is checked before horizontal, so a diagonal move
                            // past 20 px on both axes becomes volume or brightness. With RTL
                            // support the left half controls volume; otherwise the right half
                            // does.
                            if (AppUtils2.isRtlSupported()) {
                                if (abs(it.rawY - touchDownY) > 20 && it.rawX <= curScreen) {
                                    dismissUnlockHint()
                                    adjustVolume(it)
                                } else if (abs(it.rawY - touchDownY) > 20 && it.rawX > curScreen) {
                                    dismissUnlockHint()
                                    adjustBrightness(it)
                                } else if (abs(it.rawX - touchDownX) > 20) {
                                    dragHorizontal(it)
                                }
                            } else {
                                if (abs(it.rawY - touchDownY) > 20 && (it.rawX >= curScreen)) {
                                    dismissUnlockHint()
                                    adjustVolume(it)
                                } else if (abs(it.rawY - touchDownY) > 20 && (it.rawX < curScreen)) {
                                    dismissUnlockHint()
                                    adjustBrightness(it)
                                } else if (abs(it.rawX - touchDownX) > 20) {
                                    dragHorizontal(it)
                                }
                            }
                        }
                        1 -> {
                            adjustVolume(it)
                        }
                        2 -> {
                            adjustBrightness(it)
                        }
                        3 -> {
                            dragHorizontal(it)
                        }
                    }
                    // Updated after every move so adjustBrightness sees only the step since the
                    // previous event.
                    lastTouchY = it.rawY
                }
                else -> {
                    // Runs for every action other than down and move, including up and cancel, so
                    // the sliders never stay on screen after a gesture.
                    binding.seekSoundLayout.visibility = GONE
                    binding.seekLightLayout.visibility = GONE
                    // With mode 0 the finger never moved more than 20 px, so the release counts as
                    // a tap.
                    when (mode) {
                        0 -> {
                            handleTapGesture(it)
                        }
                        3 -> {
                            handleSwipeEnd(it)
                        }
                        // Controls hidden by dismissUnlockHint at the start of a volume or
                        // brightness swipe are shown again here.
                        2, 1 -> {
                            if (pendingControlsShow) {
                                pendingControlsShow = false
                                showControls()
                                listener?.onControlsHidden()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        // Consuming the event keeps the move and up events flowing to this listener for the rest
        // of the gesture.
        return true
    }

    /**
     * Maps vertical travel to stream volume steps; moving up raises the volume because the Y
     * difference is negative. The result is clamped to [minVolume, maxVolume] and written to the
     * music stream without a sound or vibration.
     */
    private fun adjustVolume(event: MotionEvent) {
        val touchY = event.rawY
        // Only the first move of a gesture captures the starting volume and reports the analytics
        // event.
        if (mode == 0) {
            volume = currentVolume
            VideoAnalytics.reportReady()
        }
        // Steps per pixel, so half the view's height spans the whole range. With min 0, max 15 and
        // height 1000, this is 0.03; a 200 px drag upward gives -200 × 0.03 = -6, so 7 becomes 13.
        val maxSpend: Double = (maxVolume - minVolume) / (height / 2.0)
        mode = 1
        // This uses the distance from touchDownY and the volume captured on the
        // first move. It does not use the step since the previous event, so the result never
        // drifts.
        val targetVolume = volume - ((touchY - touchDownY) * maxSpend).toInt()
        // Clamping happens in two steps, low then high, so an out-of-range drag pins the value at
        // the nearer end.
        var newVolume = if (targetVolume <= minVolume) {
            minVolume
        } else {
            targetVolume
        }
        if (newVolume > maxVolume) {
            newVolume = maxVolume
        }
        binding.seekSoundBar.setProgressAndThumb(newVolume)
        binding.seekSoundLayout.visibility = VISIBLE
        // currentVolume is not updated here; it changes only in updateVolumeUi, through the
        // receiver or refreshVolume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, FLAG_REMOVE_SOUND_AND_VIBRATE)
    }

    /**
     * Adjusts the window brightness by the step since the previous move, with half the view's
     * height corresponding to a full 0..1 change. The result is clamped to 0..1 and mirrored on
     * the percentage slider.
     */
    private fun adjustBrightness(event: MotionEvent) {
        val touchY = event.rawY
        if (mode == 0) {
            VideoAnalytics.reportLoading()
        }
        // With height 1000 this is 0.002 per pixel, so moving up 50 px adds 0.1.
        val maxSpend: Double = (1.0 / (height / 2.0))
        mode = 2
        // Brightness follows the finger relative to the previous move event
        val delta = -((touchY - lastTouchY) * maxSpend).toFloat()
        // Without a window from setVideo the gesture still sets mode 2 but changes nothing.
        window?.let {
            it.attributes.run {
                val brightness = screenBrightness + delta
                screenBrightness = when {
                    brightness > 1.0 -> {
                        1f
                    }
                    brightness < 0 -> {
                        0f
                    }
                    else -> {
                        brightness
                    }
                }
                // The window applies new attributes only when they are assigned back, so this line
                // is what changes the screen brightness.
                it.attributes = this
                // For example, a brightness of 0.35 shows as progress 35.
                binding.seekLightBar.setProgressAndThumb((screenBrightness * 100).toInt())
                binding.seekLightLayout.visibility = VISIBLE
            }
        }
    }

    /**
     * Moves the video with the finger by the total horizontal distance from touch-down;
     * handleSwipeEnd decides the outcome and animates it back.
     */
    private fun dragHorizontal(event: MotionEvent) {
        mode = 3
        val dx = event.rawX - touchDownX
        binding.playerView.translationX = dx
    }

    /**
     * Window for a second tap to count as a double tap. A double tap raises it to 1000 ms so
     * further taps keep seeking, and hideOverlayTask restores 200 ms.
     */
    private var doubleTapTimeOut = 200L
    /**
     * Zero means no recent tap. Both the single-tap runnable and hideOverlayTask reset it, so the
     * next tap starts a fresh sequence.
     */
    private var lastTapTime = 0L

    /**
     * Runs only if no second tap arrives within doubleTapTimeOut. It goes through handleClick with
     * binding.container, so that view's id decides which branch runs.
     */
    private val singleTapRunnable = Runnable {
        lastTapTime = 0L
        handleClick(binding.container)
    }

    /**
     * Dispatches on the clicked view's id. Ids with no branch fall through to the empty else and
     * are ignored.
     */
    private fun handleClick(v: View) {
        when (v.id) {
            R.id.player_bg, R.id.rootView -> {
                // While locked, background taps only toggle the lock button. Any pending fade is
                // cancelled first so it cannot hide a button that was just shown.
                if (isLocked) {
                    binding.lockButton.removeCallbacks(hideHeaderTask)
                    if (binding.lockButton.visibility == VISIBLE) {
                        binding.lockButton.visibility = GONE
                    } else {
                        binding.lockButton.visibility = VISIBLE
                    }
                    return
                }
                // Toggles the control groups and tells the listener, using this class's reversed
                // callback pairing.
                if (binding.playerControlGroup.visibility == VISIBLE) {
                    setControlsVisible(false)
                    listener?.onControlsShown()
                } else {
                    showControls()
                    listener?.onControlsHidden()
                }
            }
            // Uses the player's actual playing state, not the icon, to decide between pause and
            // play.
            R.id.player_iv_play -> {
                if (isPlaying()) {
                    VideoAnalytics.reportPause()
                    pause()
                } else {
                    VideoAnalytics.reportPlay()
                    play()
                }
            }
            R.id.player_iv_previous -> {
                VideoAnalytics.reportPrevious("button")
                listener?.onPreviousClick()
            }
            R.id.player_iv_next -> {
                VideoAnalytics.reportNext("button")
                listener?.onNextClick()
            }
            // Mutes through the player's own volume (0 or 1) and leaves the system stream volume
            // alone, except when unmuting at stream volume 0.
            R.id.player_iv_mute -> {
                if (player.volume > 0) {
                    player.volume = 0f
                    binding.muteButton.setImageResource(R.drawable.player_ic_play_volume_close)
                    VideoAnalytics.reportSilenceClick("silence")
                } else {
                    // Unmuting at stream volume 0 would still be silent, so the stream is set to
                    // half the range first; with min 0 and max 15 that is 7.
                    if (currentVolume == 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            (maxVolume - minVolume) / 2, FLAG_REMOVE_SOUND_AND_VIBRATE
                        )
                    }
                    player.volume = 1f
                    binding.muteButton.setImageResource(R.drawable.player_ic_play_volume_open)
                    VideoAnalytics.reportSilenceClick("unsilence")
                }
            }
            R.id.player_iv_rotate -> {
                listener?.onRotateClick()
            }
            // Locking hides the control groups and schedules the lock button's fade 3 s later.
            // Unlocking cancels that fade and shows everything again.
            R.id.player_iv_lock -> {
                setLocked(!isLocked)
                VideoAnalytics.reportLock(isLocked)
                if (isLocked) {
                    setControlsVisible(true)
                    listener?.onControlsShown()
                } else {
                    binding.lockButton.removeCallbacks(hideHeaderTask)
                    showControls()
                    listener?.onControlsHidden()
                }
            }
            // Advances to the next ratio, applies it, and shows its name for 1 s.
            R.id.player_iv_auto_fit -> {
                aspectRatio = when (aspectRatio) {
                    AspectRatio.FIT -> AspectRatio.FILL
                    AspectRatio.FILL -> AspectRatio.STRETCH
                    AspectRatio.STRETCH -> AspectRatio.ORIGINAL
                    AspectRatio.ORIGINAL -> AspectRatio.R_16_9
                    AspectRatio.R_16_9 -> AspectRatio.R_4_3
                    AspectRatio.R_4_3 -> AspectRatio.FIT
                }
                binding.aspectRatioText.visibility = VISIBLE
                adaptVideoSize()
                binding.aspectRatioText.postDelayed({
                    binding.aspectRatioText.visibility = GONE
                }, 1000)

                VideoAnalytics.reportSize()

                // Removing and reposting means only the ratio still selected 5 s after the last
                // press is reported.
                binding.aspectRatioText.removeCallbacks(aspectLabelTask)
                binding.aspectRatioText.postDelayed(aspectLabelTask, 5000)
            }
            // Only a TextureView surface can return a frame; with any other surface the cast
            // yields null and nothing happens. The frame is grabbed on the main thread, then
            // cropped and saved off it.
            R.id.player_iv_snap_shot -> {
                (binding.playerView.videoSurfaceView as? TextureView)?.getBitmap()?.also {
                    // Cropping, scaling and file writing run on the IO dispatcher so they do not
                    // block the UI.
                    CoroutineScope(Dispatchers.IO).launch {
                        val adaptBitmap = cropToAspectRatio(it)
                        // The file name is the current time in milliseconds plus .jpg. The
                        // helper's hideName is what ImageUtils actually writes under the separate
                        // save directory.
                        val hideFile = HiddenFileUtils.createFileEntity(
                            File(StoragePaths.getVelrevelFilesDir(), SystemClock2.now().toString() + ".jpg")
                        )

                        val saveDir = AppUtils2.toFile(StoragePaths.getFilesVelrevelPath())
                        ImageUtils.saveBitmap(adaptBitmap, saveDir, hideFile.hideName, true).also { saveFile ->
                            if (saveFile.isFile) {
                                // The entity is recorded with the current parent id only after the
                                // file exists, so a failed save leaves no record and no flash or
                                // toast.
                                hideFile.parentId = FileOperations.getInstance().parentId
                                FileOperations.getInstance().saveEntity(hideFile)
                                VideoAnalytics.reportCapture()
                                // Views may only be touched on the main thread, so the flash
                                // animation and toast switch back to it.
                                withContext(Dispatchers.Main) {
                                    binding.snapShotFlashView.visibility = VISIBLE
                                    binding.snapShotFlashView.alpha = 0f

                                    val fadeInAnimator =
                                        ObjectAnimator.ofFloat(binding.snapShotFlashView, "alpha", 0f, 1f)
                                    val fadeOutAnimator =
                                        ObjectAnimator.ofFloat(binding.snapShotFlashView, "alpha", 1f, 0f)

                                    val animatorSet = AnimatorSet()
                                    animatorSet.playTogether(fadeInAnimator, fadeOutAnimator)
                                    animatorSet.duration = 500 // 动画时长

                                    animatorSet.addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}
                                        override fun onAnimationEnd(animation: Animator) {
                                            AppUtils2.showShortResourceToast(R.string.screenshot_saved)
                                            binding.snapShotFlashView.visibility = GONE
                                            binding.snapShotFlashView.alpha = 0f
                                        }
                                        override fun onAnimationCancel(animation: Animator) {}
                                        override fun onAnimationRepeat(animation: Animator) {}
                                    })

                                    animatorSet.start()

                                }
                            }
                        }
                    }
                }
            }
            // Opens a speed picker seeded with the current speed. Speed applies immediately with
            // pitch kept at 1, and the label and analytics change only when the chosen value
            // differs from the speed at opening.
            R.id.player_tv_speed -> {
                val curSpeed = player.playbackParameters.speed
                speedDialog = PlaySpeedBottomDialog(context,
                    curSpeed,
                    {
                        // Comparing with the speed captured when the dialog opened skips
                        // rebuilding parameters when the same value is picked.
                        if (curSpeed != it) {
                            player.playbackParameters = PlaybackParameters(it, 1f)
                            binding.speedText.text = "${it}X"
                        }
                    },
                    {
                        setControlsVisible(false)
                        listener?.onControlsShown()
                    },
                    {
                        // Clearing the reference keeps playback end from dismissing a dialog that
                        // is already gone.
                        speedDialog = null
                    }, {
                        if (curSpeed != it) {
                            VideoAnalytics.reportSpeedChange()
                        }
                    })
                speedDialog?.show()
            }
            else -> {}
        }
    }

    /**
     * Debounced by the auto-fit branch, which reposts it on every press.
     */
    private val aspectLabelTask: Runnable = Runnable {
        VideoAnalytics.reportSizeSet(aspectRatio)
    }

    /**
     * Ends a double-tap seek burst: hides both seek overlays, resets the tap timer, offset and
     * timeout, clears isHide so the next burst fades in again, and fades the background dim out
     * over 280 ms.
     */
    private val hideOverlayTask: Runnable = Runnable {
        binding.fastForwardText.visibility = GONE
        binding.lottieFastForward.visibility = GONE
        binding.fastBackwardText.visibility = GONE
        binding.lottieFastBackward.visibility = GONE
        lastTapTime = 0
        seekOffset = 0
        doubleTapTimeOut = 200L
        isHide = false
        overlayFadeAnimator?.cancel()

        // Any running fade is cancelled first so two animators never drive playerBg's alpha at
        // once.
        overlayFadeAnimator = ObjectAnimator.ofFloat(binding.playerBg, "alpha", 0.3f, 0f)
        overlayFadeAnimator?.duration = 280L
        overlayFadeAnimator?.start()
    }

    /**
     * Shared by the fade-in in seekWithOverlay and the fade-out in hideOverlayTask, so each can
     * cancel the other.
     */
    private var overlayFadeAnimator: ObjectAnimator? = null

    /**
     * Reshapes a captured frame to match the selected aspect ratio, using the screen size as the
     * target for FILL and STRETCH. Any exception returns the frame unchanged, so a snapshot is
     * still saved when a crop or scale fails.
     */
    private fun cropToAspectRatio(originalBitmap: Bitmap): Bitmap {
        try {
            // When the context is not an Activity, portrait is assumed.
            val isPortrait = (context as? Activity)?.isPortrait() ?: true
            val originalWidth = originalBitmap.width
            val originalHeight = originalBitmap.height
            val targetWidth = ImageUtils.getScreenWidth();
            val targetHeight = ImageUtils.getScreenHeight();

            return when (aspectRatio) {
                AspectRatio.FIT -> {
                    // 适应屏幕：保持原始内容完整，无需调整
                    originalBitmap
                }

                AspectRatio.FILL -> {
                    // 填满屏幕：缩放图片以填满目标大小并裁剪多余部分
                    return if (isPortrait) {
                        // Scales to the screen height and crops the centre horizontally. For a
                        // 1920×1080 frame on a 1080×2340 screen, the scale is 2.1667 and the
                        // scaled width 4160, so xOffset = (4160 − 1080) / 2 = 1540. If the scaled
                        // width is narrower than the screen, the crop throws and the catch returns
                        // the original.
                        val scale = targetHeight.toFloat() / originalHeight
                        val scaledWidth = (originalWidth * scale).toInt()
                        val xOffset = if (scaledWidth > targetWidth) (scaledWidth - targetWidth) / 2 else 0
                        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledWidth, targetHeight, false)
                        Bitmap.createBitmap(scaledBitmap, xOffset, 0, targetWidth, targetHeight)
                    } else {
                        // In landscape the frame is first rotated by the requested orientation,
                        // then cropped like portrait, then rotated back by the same angle.
                        val rotate = getRotate()
                        val rotateBitmap = originalBitmap.rotateBitmap(rotate)
                        // After a 90° rotation the original width is the rotated height, which is
                        // why the scale divides by originalWidth and the scaled width comes from
                        // originalHeight.
                        val scale = targetHeight.toFloat() / originalWidth
                        val scaledWidth = (originalHeight * scale).toInt()
                        val xOffset = if (scaledWidth > targetWidth) (scaledWidth - targetWidth) / 2 else 0
                        val scaledBitmap =
                            Bitmap.createScaledBitmap(rotateBitmap, scaledWidth, targetHeight, false)
                        Bitmap.createBitmap(scaledBitmap, xOffset, 0, targetWidth, targetHeight)
                            .rotateBitmap(-rotate)
                    }
                }

                AspectRatio.STRETCH -> {
                    // 拉伸填满屏幕：忽略长宽比，直接拉伸到目标宽高
                    return if (isPortrait) {
                        Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, false)
                    } else {
                        // Same rotate, scale, rotate back sequence as FILL, without cropping; for
                        // a 0° rotation the two rotations leave the image unchanged.
                        val rotate = getRotate()
                        val rotateBitmap = originalBitmap.rotateBitmap(rotate)
                        Bitmap.createScaledBitmap(rotateBitmap, targetWidth, targetHeight, false)
                            .rotateBitmap(-rotate)
                    }
                }

                // Uses the decoded video size; if that size is 0, scaling throws and the catch
                // returns the frame unchanged.
                AspectRatio.ORIGINAL -> {
                    // 视频原始比例：缩放到视频原始宽高
                    Bitmap.createScaledBitmap(originalBitmap, player.videoSize.width, player.videoSize.height, false)
                }

                AspectRatio.R_16_9 -> {
                    // 设置为16:9比例，保持原始宽度，根据16:9调整高度
                    val targetHeightFor16x9 = (originalWidth * 9f / 16).toInt()
                    Bitmap.createScaledBitmap(originalBitmap, originalWidth, targetHeightFor16x9, false)
                }

                AspectRatio.R_4_3 -> {
                    // 设置为4:3比例，保持原始宽度，根据4:3调整高度
                    val targetHeightFor4x3 = (originalWidth * 3f / 4).toInt()
                    Bitmap.createScaledBitmap(originalBitmap, originalWidth, targetHeightFor4x3, false)
                }
            }
        } catch (exception: Exception) {
            // Stack traces are printed only in debuggable builds; release builds fall back
            // silently.
            if (isDebuggable()) {
                exception.printStackTrace()
            }
            return originalBitmap
        }
    }

    /**
     * Applies aspectRatio to the player view and updates the button icon and label text. FIT, FILL
     * and STRETCH use the player view's original size with the letterbox, crop and stretch resize
     * modes; the fixed ratios force 16:9 or 4:3 with letterboxing.
     */
    private fun adaptVideoSize() {
        val width = binding.playerView.originalWidth
        val height = binding.playerView.originalHeight
        when (aspectRatio) {
            AspectRatio.FIT -> {
                binding.playerView.setSize(width, height)
                binding.playerView.updateAspectRatio()
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                binding.autoFitButton.setImageResource(R.drawable.player_ic_play_auto_fit)
                binding.aspectRatioText.text = resources.getString(R.string.fit)
            }

            AspectRatio.FILL -> {
                binding.playerView.setSize(width, height)
                binding.playerView.updateAspectRatio()
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                binding.autoFitButton.setImageResource(R.drawable.player_ic_play_fill)
                binding.aspectRatioText.text = resources.getString(R.string.fill)
            }

            AspectRatio.STRETCH -> {
                binding.playerView.setSize(width, height)
                binding.playerView.updateAspectRatio()
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                binding.autoFitButton.setImageResource(R.drawable.player_ic_play_stretch)
                binding.aspectRatioText.text = resources.getString(R.string.stretch)
            }

            // Sizes the view to the video's pixel size and leaves resizeMode unchanged; when
            // reached through the button cycle, that is STRETCH's RESIZE_MODE_FILL.
            AspectRatio.ORIGINAL -> {
                val videoWidth = player.videoSize.width
                val videoHeight = player.videoSize.height
                binding.playerView.setSize(videoWidth, videoHeight)
                binding.playerView.updateAspectRatio()
                binding.autoFitButton.setImageResource(R.drawable.player_ic_play_orginal)
                binding.aspectRatioText.text = resources.getString(R.string.original)
            }

            // setAspectRatio overrides the video's own ratio, and RESIZE_MODE_FIT then letterboxes
            // the forced shape inside the view.
            AspectRatio.R_16_9 -> {
                binding.playerView.setSize(width, height)
                binding.playerView.setAspectRatio(16f / 9)
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                binding.autoFitButton.setImageResource(R.drawable.player_ic_play_16_9)
                binding.aspectRatioText.text = resources.getString(R.string.r_16_9)
            }

            AspectRatio.R_4_3 -> {
                binding.playerView.setSize(width, height)
                binding.playerView.setAspectRatio(4f / 3)
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                binding.autoFitButton.setImageResource(R.drawable.player_ic_play_4_3)
                binding.aspectRatioText.text = resources.getString(R.string.r_4_3)
            }
        }
    }

    /**
     * Signed running total shown in the seek overlay, in seconds: positive when seeking forward,
     * negative when seeking back. Reset by hideOverlayTask or by a change of direction.
     */
    private var seekOffset = 0
    /**
     * True while the background dim is faded in for the current burst, so repeated seeks do not
     * restart the fade-in.
     */
    private var isHide = false

    /**
     * Seeks to an already clamped position and updates the overlay for the direction. It also
     * restarts the hide timer, so the overlay lasts doubleTapTimeOut after the last tap.
     */
    private fun seekWithOverlay(position: Long, isForward: Boolean) {
        removeCallbacks(hideOverlayTask)
        // Switching direction mid-burst restarts the count, so forward, forward, back shows 10s,
        // 20s, then 10s backward.
        if ((isForward && seekOffset < 0) || (!isForward && seekOffset > 0)) {
            seekOffset = 0
        }

        if (isForward) {
            // At the clamped end the label stops growing, just as at the start going backward.
            if (position != player.duration) {
                seekOffset += 10
            }
            binding.fastForwardText.visibility = VISIBLE
            binding.lottieFastForward.visibility = VISIBLE
            binding.fastBackwardText.visibility = GONE
            binding.lottieFastBackward.visibility = GONE
            binding.fastForwardText.text = "${seekOffset}s"
        } else {
            // Once the target is clamped to the start, more backward taps leave the label unchanged.
            if (position != 0L) {
                seekOffset -= 10
            }
            binding.fastForwardText.visibility = GONE
            binding.lottieFastForward.visibility = GONE
            binding.fastBackwardText.visibility = VISIBLE
            binding.lottieFastBackward.visibility = VISIBLE
            binding.fastBackwardText.text = "${abs(seekOffset)}s"
        }

        // Dims playerBg from 0 to 0.3 only on the first seek of a burst.
        if (isHide.not()) {
            isHide = true
            overlayFadeAnimator?.cancel()
            overlayFadeAnimator = ObjectAnimator.ofFloat(binding.playerBg, "alpha", 0f, 0.30f)
            overlayFadeAnimator?.duration = 280L
            overlayFadeAnimator?.start()
        }
        player.seekTo(position)
        // Reposted after removeCallbacks at the top, so only one hide is ever pending.
        postDelayed(hideOverlayTask, doubleTapTimeOut)
    }

    /**
     * The right half always seeks forward and the left half back, whatever the RTL setting.
     * Targets are clamped to [0, duration]: at 55 s of 60 s, 65 000 is not below 60 000, so the
     * seek goes to 60 000.
     */
    private fun seekOnDoubleTap(event: MotionEvent) {
        val totalDuration = player.duration
        val currentPosition = player.currentPosition
        if (event.rawX >= halfWidth) {
            val newPosition = currentPosition + FORWARD_STEP
            if (newPosition < totalDuration) {
                seekWithOverlay(newPosition, isForward = true)
            } else {
                seekWithOverlay(totalDuration, isForward = true)
            }
        } else {
            val rewindPosition = currentPosition - REWIND_STEP
            if (rewindPosition > 0) {
                seekWithOverlay(rewindPosition, isForward = false)
            } else {
                seekWithOverlay(0L, isForward = false)
            }
        }
    }

    /**
     * Splits taps by time. A tap more than doubleTapTimeOut after the previous one schedules the
     * single-tap action; a quicker one cancels it and seeks. For taps at 0 ms and 150 ms, the
     * second is a double tap, the window becomes 1000 ms, and a third tap at 900 ms seeks again.
     */
    private fun handleTapGesture(event: MotionEvent) {
        val currentTime = SystemClock2.now()
        if (currentTime - lastTapTime > doubleTapTimeOut) {
            // Single tap
            postDelayed(singleTapRunnable, doubleTapTimeOut)
        } else {
            // Double tap
            doubleTapTimeOut = 1000L
            removeCallbacks(singleTapRunnable) // Cancel the single TAP action
            // The single tap queued by the first tap is removed above, so a double tap never also
            // toggles the controls.
            seekOnDoubleTap(event)
        }
        // Recorded for both kinds of tap, so each tap in a burst measures its gap from the one
        // before.
        lastTapTime = currentTime
    }

    /**
     * Finishes a horizontal drag. A release more than half of halfWidth from the start moves to
     * another item; with a 1080 px wide view that is 270 px. The player view then animates back to
     * its resting position either way.
     */
    private fun handleSwipeEnd(event: MotionEvent) {
        val dx = event.rawX - touchDownX
        val width = halfWidth
        // Direction mapping flips with RTL support. Without it, a swipe right goes to previous and
        // a swipe left to next, and only when that button is enabled.
        if (AppUtils2.isRtlSupported()) {
            if (dx > width / 2 && binding.nextButton.isEnabled) {
                listener?.onNextClick()
                VideoAnalytics.reportNext("gesture")
            } else if (dx < -width / 2 && binding.previousButton.isEnabled) {
                listener?.onPreviousClick()
                VideoAnalytics.reportPrevious("gesture")
            }
        } else {
            if (dx > width / 2 && binding.previousButton.isEnabled) {
                listener?.onPreviousClick()
                VideoAnalytics.reportPrevious("gesture")
            } else if (dx < -width / 2 && binding.nextButton.isEnabled) {
                listener?.onNextClick()
                VideoAnalytics.reportNext("gesture")
            }
        }
        // Animates translationX back to 0 over 200 ms, whether or not a navigation happened.
        ObjectAnimator.ofFloat(binding.playerView, "translationX", 0f).also { translationAnimator ->
            translationAnimator.duration = 200
            translationAnimator.interpolator = AccelerateInterpolator()
            translationAnimator.start()
        }
    }

    /**
     * Set when a volume or brightness swipe hides visible controls, so the release can show them
     * again.
     */
    private var pendingControlsShow = false

    /**
     * If the control group is visible, hides it (and the lock button) for a volume or brightness
     * swipe and remembers to restore it; otherwise it does nothing.
     */
    private fun dismissUnlockHint() {
        if (binding.playerControlGroup.visibility == VISIBLE) {
            pendingControlsShow = true
            binding.playerControlGroup.visibility = GONE
            setControlsVisible(false)
            listener?.onControlsShown()
        }
    }

    /**
     * Every lock change goes through here so the icon and the listener stay in step with isLocked.
     */
    private fun setLocked(locked: Boolean) {
        isLocked = locked
        if (isLocked) {
            binding.lockButton.setImageResource(R.drawable.player_ic_lock)
        } else {
            binding.lockButton.setImageResource(R.drawable.player_ic_unlock)
        }
        listener?.onLockChanged(isLocked)
    }

    /**
     * Fades the lock button out over 500 ms, then hides it and restores alpha to 1 so it is fully
     * opaque when shown again.
     */
    private val hideHeaderTask: Runnable = Runnable {
        ObjectAnimator.ofFloat(binding.lockButton, "alpha", 1f, 0f).let {
            it.duration = 500
            it.interpolator = LinearInterpolator()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.lockButton.alpha = 1f
                    binding.lockButton.visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            it.start()
        }
    }

    /**
     * Shows the lock button and both control groups together; callers then notify the listener.
     */
    private fun showControls() {
        binding.lockButton.visibility = VISIBLE
        binding.playerGroup.visibility = VISIBLE
        binding.playerControlGroup.visibility = VISIBLE
    }

    /**
     * Hides both control groups. With showLock false the lock button is hidden at once; with true
     * it stays as it is and hideHeaderTask fades it out 3 s later.
     */
    private fun setControlsVisible(showLock: Boolean = false) {
        if (showLock) {
            binding.lockButton.postDelayed(hideHeaderTask, 3_000L)
        } else {
            binding.lockButton.visibility = GONE
        }
        binding.playerGroup.visibility = GONE
        binding.playerControlGroup.visibility = GONE
    }

    /**
     * Maps the activity's requested orientation to the angle used for landscape snapshots:
     * LANDSCAPE gives 90, REVERSE_LANDSCAPE gives -90, and any other value or a non-Activity
     * context gives 0.
     */
    private fun getRotate(): Float {
        val orientation = (context as? Activity)?.requestedOrientation
        return if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
            90f
        } else if (orientation == SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            -90f
        } else {
            0f
        }
    }

    /**
     * Sets the FIT state and resize mode like adaptVideoSize, but does not touch the label text;
     * used when a new item loads and when playback ends.
     */
    private fun resetToFit() {
        val width = binding.playerView.originalWidth
        val height = binding.playerView.originalHeight
        aspectRatio = AspectRatio.FIT
        binding.playerView.setSize(width, height)
        binding.playerView.updateAspectRatio()
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        binding.autoFitButton.setImageResource(R.drawable.player_ic_play_auto_fit)
    }

    /**
     * Returns early at 1.0 so the playback parameters are not rebuilt when nothing changes.
     */
    private fun resetSpeed() {
        if (player.playbackParameters.speed == 1.0f) return
        player.playbackParameters = PlaybackParameters(1.0f, 1f)
        binding.speedText.text = "1.0X"
    }

    /**
     * Returns a rotated copy made through a rotation matrix; if creation fails, the receiver
     * itself is returned.
     */
    private fun Bitmap.rotateBitmap(degrees: Float): Bitmap {
        return try {
            val matrix = Matrix().apply { setRotate(degrees) }
            val _bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
            _bitmap
        } catch (exception: Exception) {
            if (isDebuggable()) {
                exception.printStackTrace()
            }
            this
        }
    }

    /**
     * Reads the music stream volume into currentVolume and the slider. At the stream minimum the
     * player is muted; any other level sets player volume to 1, which also clears a mute made with
     * the mute button.
     */
    private fun updateVolumeUi() {
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.seekSoundBar.setProgressAndThumb(currentVolume)
        if (currentVolume == minVolume) {
            player.volume = 0f
            binding.muteButton.setImageResource(R.drawable.player_ic_play_volume_close)
        } else {
            player.volume = 1f
            binding.muteButton.setImageResource(R.drawable.player_ic_play_volume_open)
        }
    }

    /**
     * Must run on the main thread because it writes views; scheduleProgressUpdate posts it there.
     * It also picks the seek bar unit for onProgressChanged.
     */
    private val updateProgressUi: () -> Unit = {
        val totalDuration = player.duration
        val currentPosition = player.currentPosition
        binding.totalTimeText.text = timeFormat.format(totalDuration)
        binding.currentTimeText.text = timeFormat.format(currentPosition)
        // Long videos are tracked in seconds so the bar's int range is enough
        if (totalDuration < 65_535L) {
            // Short items use milliseconds directly: a 40 000 ms video gets max 40000, and a 12
            // 345 ms position shows as progress 12345.
            progressInSeconds = false
            binding.seekPlayBar.max = totalDuration.toInt()
            binding.seekPlayBar.progress = currentPosition.toInt()
        } else {
            // A 600 000 ms video gets max 600, and a position of 125 400 ms becomes progress 125.
            progressInSeconds = true
            binding.seekPlayBar.max = (totalDuration / 1_000L).toInt()
            binding.seekPlayBar.progress = (currentPosition / 1_000L).toInt()
        }
    }

    /**
     * Called on the Timer thread. While the player is not ready it posts nothing, so the bar keeps
     * its previous values.
     */
    private fun scheduleProgressUpdate() {
        if (isReady) {
            // getHandler returns null when the view is detached, so ticks before attachment or
            // after detachment are dropped.
            handler?.post {
                updateProgressUi()
            }
        }
    }

    /**
     * Replaces any previous listener; callbacks fired before this call are lost.
     */
    fun setListener(listener: PlayerActionListener) {
        this.listener = listener
    }
}
