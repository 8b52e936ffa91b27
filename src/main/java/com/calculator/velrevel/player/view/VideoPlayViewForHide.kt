/*
 * A FrameLayout that wraps an ExoPlayer surface and turns touches on its background into playback
 * gestures. On the right half a vertical drag sets the music stream volume, and on the left half
 * it sets the window brightness. A horizontal drag shifts the video sideways, a single tap pauses
 * and asks the listener to stop, and quick repeated taps seek by 10 seconds behind a fading
 * overlay. Gesture state lives in gestureMode, the touch anchors and the tap-timing fields, and
 * two posted runnables read and reset that state. Call setVideoSource before startPlayback so the
 * window flags and brightness have a target, and call release once at the end.
 */
package com.calculator.velrevel.player.view

import galbetor.AudioFocusManager
import galbetor.SystemClock2
import galbetor.VideoAnalytics
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.PlayerViewVideoPlayForHideBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class VideoPlayViewForHide @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener, SeekBar.OnSeekBarChangeListener,
    View.OnTouchListener {

    private val binding: PlayerViewVideoPlayForHideBinding
    /**
     * Formats times as HH:mm:ss; the zone is set to GMT+0 in init so millisecond durations are not
     * shifted by the local offset.
     */
    private val timeFormat: SimpleDateFormat
    private val playbackHelper: AudioFocusManager
    private val player: SimpleExoPlayer
    private val audioManager: AudioManager
    /**
     * Lower bound of the music stream volume; it is 0 below API 28, where the platform gives no
     * per-stream minimum.
     */
    private val minVolume: Int
    private val maxVolume: Int
    /**
     * Stays null until setVideoSource runs, so keep-screen-on flags and brightness changes
     * silently do nothing before then.
     */
    private var window: Window? = null
    private var mimeType: String? = null
    /**
     * Records in onHostPaused whether the player was playing at that moment.
     */
    private var wasPlayingBeforeTouch = false
    private var hasStartedPlaying = false
    private var touchLocked = false
    /**
     * Set in onMeasure; rawX at or beyond this value counts as the right half for volume drags and
     * forward seeks.
     */
    private var halfWidth = 0
    // 0：未确定，1：调音量，2：调亮度，3：横向滑动
    private var gestureMode = 0
    /**
     * touchDownX and touchDownY hold where the finger went down; volume and horizontal slide
     * measure from them.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Updated after every move, so brightness changes by the step since the last event rather than
     * from the touch-down point.
     */
    private var lastTouchY = 0f
    /**
     * Chooses whether seek bar progress is read as seconds or milliseconds in onProgressChanged.
     */
    private var seekInSeconds = false
    private var currentVolume = 0
    /**
     * Signed running total of the current seek streak in seconds: positive for forward and
     * negative for backward.
     */
    private var seekOffsetSeconds = 0
    private var startVolume = 0
    /**
     * Time of the previous tap; 0 means no tap is pending, so the next tap always counts as a
     * first tap.
     */
    private var lastTapTime = 0L
    /**
     * Serves as both the double-tap window and the overlay hide delay: 200 ms normally and 1000 ms
     * during a seek streak.
     */
    private var hideDelayMs = 200L
    /**
     * True while the overlay is faded in, so further seeks in the same streak skip the fade-in
     * animation.
     */
    private var overlayShown = false
    private var overlayAnimator: ObjectAnimator? = null
    private var listener: PlayerActionListener? = null

    /**
     * Implemented by the host; onStopRequested fires on pause-by-tap, end of media and host pause,
     * and onControlsLockChanged mirrors touchLocked.
     */
    interface PlayerActionListener {
        fun onStopRequested()
        fun onControlsLockChanged(locked: Boolean)
    }

    /**
     * Keeps the volume bar in step with music-stream volume changes from any source, such as
     * hardware keys.
     */
    private val volumeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "android.media.VOLUME_CHANGED_ACTION" &&
                intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) ==
                AudioManager.STREAM_MUSIC
            ) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                binding.seekSoundBar.setProgressAndThumb(currentVolume)
                // Mutes only the player at the stream minimum; any higher level restores the
                // player's full volume.
                if (currentVolume == minVolume)
                    player.setVolume(0f)
                else
                    player.setVolume(1f)
            }
        }
    }

    init {
        // The layout is inflated detached and attached below with addView, so this view becomes
        // its parent.
        binding = PlayerViewVideoPlayForHideBinding.inflate(LayoutInflater.from(context), this, false)
        timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        playbackHelper = AudioFocusManager(context, this)
        player = SimpleExoPlayer.Builder(context).build()
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        minVolume =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) audioManager.getStreamMinVolume(
                AudioManager.STREAM_MUSIC
            ) else 0
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        val filter = IntentFilter()
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        // Registered for the view's lifetime; release unregisters it, and release must not be
        // called twice.
        context.registerReceiver(volumeReceiver, filter)
        timeFormat.timeZone = TimeZone.getTimeZone("GMT+0")
        addView(binding.root)
        player.addListener(this)
        // With no player wake lock, the screen stays on only through FLAG_KEEP_SCREEN_ON, which is
        // set in startPlayback and cleared in pausePlayback.
        player.setWakeMode(C.WAKE_MODE_NONE)
        binding.exoPlayerView.player = player
        playbackHelper.buildFocusRequest()
        playbackHelper.registerHeadsetReceiver()
        resetGestureState()
        // The volume bar uses raw stream steps, and the brightness bar uses a 0–100 scale matching
        // adjustBrightness.
        binding.seekSoundBar.max = this.maxVolume
        binding.seekLightBar.max = 100

        binding.root.setOnClickListener { this@VideoPlayViewForHide.onClickPlayerArea(it) }
        binding.playerBg.setOnClickListener { this@VideoPlayViewForHide.onClickPlayerArea(it) }
        binding.playButton.setOnClickListener { this@VideoPlayViewForHide.onClickPlayerArea(it) }

        // Gestures come only from playerBg; root and playButton respond only to clicks.
        binding.playerBg.setOnTouchListener(this)
    }

    /**
     * The first tap schedules the pause action for 200 ms later. A second tap inside that window
     * cancels it, raises the window to 1000 ms and seeks, so later taps within a second of each
     * other keep seeking.
     */
    private fun handleTap(event: MotionEvent) {
        val now = SystemClock2.now()
        if (now - lastTapTime > hideDelayMs) {
            postDelayed(toggleControlsRunnable, hideDelayMs)
        } else {
            hideDelayMs = 1000
            removeCallbacks(toggleControlsRunnable)
            seekOnTap(event)
        }
        lastTapTime = now
    }

    /**
     * Moves 10 s toward the tapped side, clamped to the media range; for example, at 5000 ms a
     * left tap gives -5000, so 0 is used.
     */
    private fun seekOnTap(event: MotionEvent) {
        val duration = player.duration
        val currentPosition = player.currentPosition
        if (event.rawX >= halfWidth) {
            val tenSec = 10 * 1000
            val newPosition = currentPosition + tenSec
            if (newPosition < duration) {
                showSeekOverlay(newPosition, true)
            } else showSeekOverlay(duration, true)
        } else {
            val tenSec = 10 * 1000
            val newPosition = currentPosition - tenSec
            if (newPosition > 0) {
                showSeekOverlay(newPosition, false)
            } else showSeekOverlay(0, false)
        }
    }

    private fun endSwipeGesture(event: MotionEvent) {

    }

    /**
     * Updates the counter and the direction labels, fades the overlay in on first use, seeks, then
     * restarts the hide timer so rapid taps keep the overlay visible.
     */
    private fun showSeekOverlay(position: Long, forward: Boolean) {
        removeCallbacks(hideSeekOverlayRunnable)
        // 如果方向反转，就从 0 开始重新计数
        if (forward && seekOffsetSeconds < 0 || !forward && seekOffsetSeconds > 0) {
            seekOffsetSeconds = 0
        }
        if (forward) {
            // A forward seek clamped to the duration adds nothing. For example, taps at 20 s, then
            // 30 s, then clamped at the end show 10s, 20s, 20s.
            if (position != player.duration) {
                seekOffsetSeconds += 10
            }
            binding.fastForwardText.visibility = View.VISIBLE
            binding.lottieFastForward.visibility = View.VISIBLE
            binding.fastBackwardText.visibility = View.GONE
            binding.lottieFastBackward.visibility = View.GONE
            binding.fastForwardText.text = "${seekOffsetSeconds}s"
        } else {
            // A backward seek already floored at 0 adds nothing to the counter.
            if (position != 0L) {
                seekOffsetSeconds -= 10
            }
            binding.fastForwardText.visibility = View.GONE
            binding.lottieFastForward.visibility = View.GONE
            binding.fastBackwardText.visibility = View.VISIBLE
            binding.lottieFastBackward.visibility = View.VISIBLE
            binding.fastBackwardText.text = "${abs(seekOffsetSeconds)}s"
        }
        // 第一次出现时做一次淡入动画；之后保持透明度为 0.3
        if (!overlayShown) {
            overlayShown = true
            overlayAnimator?.cancel()
            overlayAnimator = ObjectAnimator.ofFloat(binding.playerBg, "alpha", 0f, 0.3f).apply {
                duration = 280L
                start()
            }
        }
        player.seekTo(position)
        // Hides the overlay 1000 ms after the last seek in a streak, because handleTap raises the
        // delay before calling seekOnTap.
        postDelayed(hideSeekOverlayRunnable, hideDelayMs)
    }

    /**
     * Ends a seek streak by restoring the 200 ms tap window and clearing the tap time and counter,
     * so the next tap starts fresh.
     */
    private fun resetSeekOverlay() {
        hideDelayMs = 200L
        lastTapTime = 0L
        seekOffsetSeconds = 0
        binding.fastForwardText.visibility = View.GONE
        binding.lottieFastForward.visibility = View.GONE
        binding.fastBackwardText.visibility = View.GONE
        binding.lottieFastBackward.visibility = View.GONE
        // 1) 下次快进/快退时重新淡入
        overlayShown = false

        // 2) 取消上一次动画
        overlayAnimator?.cancel()

        // 3) 淡出 playerBg：0.3 → 0
        overlayAnimator = ObjectAnimator.ofFloat(binding.playerBg, "alpha", 0.3f, 0f).apply {
            duration = 280L
            start()
        }
    }

    private val hideSeekOverlayRunnable = Runnable {
        resetSeekOverlay()
    }

    /**
     * Runs when no second tap came within the window; it clears the tap time and handles the tap
     * as a click on the root view.
     */
    private val toggleControlsRunnable = Runnable {
        lastTapTime = 0L
        val view = this@VideoPlayViewForHide.binding.root
        onClickPlayerArea(view)
    }

    private fun resetGestureState() {

    }

    /**
     * Only the background and root ids pause and request a stop; for the play button's id this
     * does nothing.
     */
    private fun onClickPlayerArea(view: View) {
        val id = view.id
        if (id == R.id.player_bg || id == R.id.rootView) {
            pausePlayback()
            listener?.onStopRequested()
        }
    }

    /**
     * Moving up lowers rawY and gives a negative offset, which raises brightness; the result is
     * clamped to 0..1.
     */
    private fun adjustBrightness(event: MotionEvent) {
        if (gestureMode == 0) {
            VideoAnalytics.reportLoading()
        }
        val halfHeight = this.height / 2.0
        // With a height of 1000 px, halfHeight is 500 and delta is 0.002, so moving up 50 px adds 0.1.
        val delta = 1.0 / halfHeight
        gestureMode = 2
        val offset = event.rawY - lastTouchY
        // Writing the attributes back is what applies the change; a null window skips the whole
        // update.
        window?.attributes?.let { attrs ->
            var brightness = attrs.screenBrightness - (delta * offset).toFloat()
            if (brightness > 1f) brightness = 1f
            if (brightness < 0f) brightness = 0f
            attrs.screenBrightness = brightness
            window?.attributes = attrs
            // Brightness 0.45 shows as 45 on the 0–100 bar.
            binding.seekLightBar.setProgressAndThumb((brightness * 100).toInt())
            binding.seekLightLayout.visibility = View.VISIBLE
        }
    }

    /**
     * While locked, onTouch returns false, so no gestures run until this is called with false.
     */
    private fun setControlsLocked(locked: Boolean) {
        touchLocked = locked
        listener?.onControlsLockChanged(locked)
    }

    /**
     * Captures startVolume on the first move and scales the drag distance from touch-down by range
     * over half the height. For example, with a 0–15 range and a 1000 px view, sensitivity is
     * 0.03, and dragging up 200 px adds 6 steps.
     */
    private fun adjustVolume(event: MotionEvent) {
        if (gestureMode == 0) {
            startVolume = currentVolume
            VideoAnalytics.reportReady()
        }
        val halfHeight = height / 2.0
        val range = maxVolume - minVolume
        val sensitivity = range / halfHeight
        gestureMode = 1
        val offset = event.rawY - touchDownY
        var volume = startVolume - (offset * sensitivity).toInt()
        // Values at or below the minimum use the minimum; the receiver above then mutes the
        // player.
        if (volume <= minVolume) volume = minVolume
        if (volume > maxVolume) volume = maxVolume
        binding.seekSoundBar.setProgressAndThumb(volume)
        binding.seekSoundLayout.visibility = View.VISIBLE
        // The remove-sound-and-vibrate flag keeps each step silent; the change comes back through
        // volumeReceiver.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
    }

    /**
     * Tracks the finger from touch-down; the offset is applied as it stands on every move.
     */
    private fun slideHorizontally(event: MotionEvent) {
        gestureMode = 3
        val offset = event.rawX - touchDownX
        binding.exoPlayerView.translationX = offset
    }

    val isPlaying: Boolean
        get() = player.isPlaying

    /**
     * Pauses, unregisters the volume receiver, frees the player and drops audio focus; the view
     * cannot play again afterwards.
     */
    fun release() {
        pausePlayback()
        context.unregisterReceiver(volumeReceiver)
        player.release()
        playbackHelper.abandonAudioFocus()
        playbackHelper.unregisterHeadsetReceiver()
    }

    /**
     * Pauses for the host's own pause and tells the listener to stop.
     */
    fun onHostPaused() {
        wasPlayingBeforeTouch = player.isPlaying
        pausePlayback()
        playbackHelper.abandonAudioFocus()
        listener?.onStopRequested()
    }

    /**
     * Pairs with startPlayback: it switches the icon to play, lets the screen sleep and gives up
     * audio focus.
     */
    fun pausePlayback() {
        player.pause()
        binding.playButton.setImageResource(R.drawable.player_ic_play_play)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playbackHelper.abandonAudioFocus()
    }

    /**
     * Hides the volume and brightness bars, starts the player, shows the pause icon, keeps the
     * screen on and requests audio focus.
     */
    fun startPlayback(showLoading: Boolean) {
        if (showLoading) resetGestureState()
        binding.seekSoundLayout.visibility = View.GONE
        binding.seekLightLayout.visibility = View.GONE
        player.play()
        binding.playButton.setImageResource(R.drawable.player_ic_play_pause)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playbackHelper.requestAudioFocus()
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        super.onAudioAttributesChanged(audioAttributes)
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        super.onAudioSessionIdChanged(audioSessionId)
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        super.onAvailableCommandsChanged(availableCommands)
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(list: MutableList<Cue>) {
        super.onCues(list)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        super.onDeviceInfoChanged(deviceInfo)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }

    @Deprecated("Deprecated in Java")
    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Recomputed on every measure, so the half split follows size changes such as rotation.
        halfWidth = measuredWidth / 2
    }

    @Deprecated("Deprecated in Java")
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    /**
     * ExoPlayer states 3 and 4 are STATE_READY and STATE_ENDED. At the end the player rewinds to 0
     * paused, unlocks the controls and asks the listener to stop.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            3 -> hasStartedPlaying = true
            4 -> {
                this.pausePlayback()
                player.seekTo(0)
                setControlsLocked(false)
                resetGestureState()
                listener?.onStopRequested()
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onPlaylistMetadataChanged(mediaMetadata)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    /**
     * Only user drags seek; for example, progress 30 seeks to 30000 ms in seconds mode and to 30
     * ms otherwise.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            if (seekInSeconds)
                player.seekTo((progress * 1000).toLong())
            else
                player.seekTo(progress.toLong())
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        super.onSeekBackIncrementChanged(seekBackIncrementMs)
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    @Deprecated("Deprecated in Java")
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    /**
     * Binds the window used for flags and brightness, loads and prepares the item, and always
     * leaves it paused until startPlayback is called.
     */
    fun setVideoSource(
        window: Window,
        uri: Uri,
        mimeType: String,
        autoPlay: Boolean,
        muted: Boolean,
    ) {
        this.window = window
        hasStartedPlaying = false
        setControlsLocked(false)
        val item = MediaItem.fromUri(uri)
        this.mimeType = mimeType
        player.setMediaItem(item)
        player.prepare()
        pausePlayback()
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Returning false while locked leaves the touch unconsumed, so playerBg's own handling
        // still runs.
        if (touchLocked) return false
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each new touch starts undecided, so the first move past the threshold fixes
                    // the gesture for the rest of that touch.
                    gestureMode = 0
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    lastTouchY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    when (gestureMode) {
                        0 -> {
                            when {
                                // Needs more than 20 px of movement; vertical is tested first, so
                                // a diagonal move past 20 px both ways becomes volume or
                                // brightness, not a slide.
                                abs(event.rawY - touchDownY) > 20f && event.rawX >= halfWidth -> {
                                    adjustVolume(event)
                                }

                                abs(event.rawY - touchDownY) > 20f && event.rawX < halfWidth -> {
                                    adjustBrightness(event)
                                }

                                abs(event.rawX - touchDownX) > 20f -> {
                                    slideHorizontally(event)
                                }
                            }
                        }

                        1 -> {
                            adjustVolume(event)
                        }

                        2 -> {
                            adjustBrightness(event)
                        }

                        3 -> {
                            slideHorizontally(event)
                        }
                    }
                    lastTouchY = event.rawY
                }

                else -> {
                    // Every other action ends the gesture: an undecided touch is treated as a tap,
                    // and both bars are hidden.
                    when (gestureMode) {
                        0 -> handleTap(event)
                        3 -> endSwipeGesture(event)
                    }
                    binding.seekSoundLayout.visibility = View.GONE
                    binding.seekLightLayout.visibility = View.GONE
                }
            }
        }
        // Consuming every event keeps playerBg's click listener from firing for these touches, so
        // taps reach onClickPlayerArea only through handleTap.
        return true
    }

    override fun onTrackSelectionParametersChanged(trackSelectionParameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(trackSelectionParameters)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
    }

    /**
     * Replaces any earlier listener; with none set, stop and lock notifications are skipped.
     */
    fun setListener(listener: PlayerActionListener) {
        this.listener = listener
    }
}
