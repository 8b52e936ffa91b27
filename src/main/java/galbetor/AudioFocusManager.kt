/*
 * Tracks audio focus for a video view and reacts to lost focus or disconnected headphones by
 * calling pauseVideoPlayback. buildFocusRequest creates one media-usage focus request, and its
 * listener updates focusState. requestAudioFocus builds that request lazily and records whether it
 * was granted. abandonAudioFocus releases the request and resets the state. A broadcast receiver,
 * added by registerHeadsetReceiver and removed by unregisterHeadsetReceiver, sends Bluetooth ACL
 * disconnects and wired-headset unplugs to the same pauseVideoPlayback call.
 */
package galbetor

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.calculator.velrevel.player.view.VideoPlayView
import com.calculator.velrevel.player.view.VideoPlayViewForHide

class AudioFocusManager(private val context: Context, private val videoPlayerView: FrameLayout) {

    /**
     * The !! makes construction throw if the system returns no AudioManager.
     */
    private val audioManager: AudioManager = ContextCompat.getSystemService(context, AudioManager::class.java)!!
    /**
     * Stays null until buildFocusRequest runs; after that the same request is reused for every
     * request and abandon call.
     */
    private var focusRequest: AudioFocusRequestCompat? = null

    private val NO_FOCUS = 0
    private val USE_FOCUS = 2
    private val CHECK_FOCUS = 1

    /**
     * Written by the listener, requestAudioFocus and abandonAudioFocus; while it is USE_FOCUS,
     * requestAudioFocus sends no new request.
     */
    private var focusState = NO_FOCUS
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
        VelrevelLog.debugFull("AudioFocus", "focusChange: $it")
        when(it) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                focusState = USE_FOCUS
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                focusState = NO_FOCUS
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                focusState = NO_FOCUS
            }
            // With setWillPauseWhenDucked(true) the system reports ducking here instead of
            // lowering volume itself; it is recorded as CHECK_FOCUS and pauses.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                focusState = CHECK_FOCUS
            }
        }
        // Any change that leaves focusState short of USE_FOCUS pauses, including an unmatched code
        // while focus is already missing.
        if (focusState != USE_FOCUS) {
            pauseVideoPlayback()
        }
    }

    /**
     * Acts on only the two known view types, and only while isPlaying reports true; any other
     * FrameLayout is ignored.
     */
    private fun pauseVideoPlayback() {
        val player = videoPlayerView
        if (player is VideoPlayView) {
            if (player.isPlaying()) {
                player.onResume()
            }
        } else if (player is VideoPlayViewForHide) {
            if (player.isPlaying) {
                player.onHostPaused() // 暂停播放
            }
        }
    }

    companion object {
        /**
         * Gives the anonymous receiver a route to the private pauseVideoPlayback of the given
         * manager instance.
         */
        fun pauseOnDisconnect(manager: AudioFocusManager) {
            manager.pauseVideoPlayback()
        }
    }

    // 广播接收器来监听耳机连接断开事件
    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // 检查是否是蓝牙或耳机断开的事件
            if (intent?.action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                pauseOnDisconnect(this@AudioFocusManager)
            } else if (intent?.action == Intent.ACTION_HEADSET_PLUG) {
                // A plug intent without a "state" extra is dropped; state 0 means unplugged, and
                // any other value (plugged in) is ignored.
                if (!intent.hasExtra("state")) return
                if (intent.getIntExtra("state", -1) == 0) {
                    // 断开耳机
                    pauseOnDisconnect(this@AudioFocusManager)
                }
            }
        }
    }

    fun registerHeadsetReceiver() {
        try {
            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                addAction(Intent.ACTION_HEADSET_PLUG)
            }
            // If registration throws, the stack trace is printed and the manager keeps working
            // without headset events.
            context.registerReceiver(headsetReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterHeadsetReceiver() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught and printed here.
            context.unregisterReceiver(headsetReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun abandonAudioFocus() {
        // Does nothing when no request was ever built, so focusState is left as it was.
        focusRequest?.let {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, it)
            focusState = NO_FOCUS
        }
    }

    fun buildFocusRequest() {
        // Safe to call repeatedly, because an existing request is kept rather than rebuilt.
        if (focusRequest == null) {
            val audioAttributes = AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()
            focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
        }
    }

    fun requestAudioFocus() {
        if (focusState != USE_FOCUS) {
            if (focusRequest == null) {
                buildFocusRequest()
            }
            focusRequest?.let {
                val res = AudioManagerCompat.requestAudioFocus(audioManager, it)
                // Any result other than AUDIOFOCUS_REQUEST_GRANTED records NO_FOCUS, so a later
                // call will try again.
                focusState = if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) USE_FOCUS else NO_FOCUS
            }
        }
    }
}
