/*
 * Pauses a hosted video view when audio focus is lost or ducked, when a Bluetooth link drops, or
 * when a wired headset is unplugged. The focus listener and the broadcast receiver both route to
 * pausePlayback, which checks which of the two view types is hosted. focusState is 0 for no focus,
 * 1 for ducked and 2 for held, and requestAudioFocus returns early when it is 2. Receiver
 * registration and the focus request each have a matching release call.
 */
package com.calculator.velrevel.player

import galbetor.AppLogger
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

class AudioFocusHandler(
    private val context: Context,
    private val videoPlayerView: FrameLayout
) {
    private var audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)!!
    /**
     * Only requestAudioFocus reads this value; the listener, abandonAudioFocus and
     * requestAudioFocus all write it.
     */
    private var focusState = 0
    /**
     * Built once and reused, so abandonAudioFocus releases the same request that requestAudioFocus
     * granted.
     */
    private var focusRequest: AudioFocusRequestCompat? = null

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        AppLogger.d("PLAYER", "focusChange: $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                focusState = 0
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                focusState = 0
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                focusState = 1
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                focusState = 2
            }
        }
        // Full loss, transient loss and a duck all pause. Regaining
        // focus does not resume anything here.
        if (focusState != 2) {
            pausePlayback()
        }
    }

    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Pauses for any device named in the broadcast, without checking what kind of device
            // it is.
            if (intent?.action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                pausePlayback()
            } else if (intent != null) {
                if (intent.action == Intent.ACTION_HEADSET_PLUG && intent.hasExtra("state")) {
                    // A state of 0 means unplugged, and a missing value falls back to -1, so only
                    // an unplug event pauses.
                    if (intent.getIntExtra("state", -1) == 0) {
                        pausePlayback()
                    }
                }
            }
        }
    }

    private fun pausePlayback() {
        // Any other FrameLayout subtype is left alone, and a view that is not playing is skipped.
        if (videoPlayerView is VideoPlayView && videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        } else if (videoPlayerView is VideoPlayViewForHide && videoPlayerView.isPlaying) {
            videoPlayerView.pausePlayback()
        }

    }

    fun unregisterNoisyReceiver() {
        // Unregistering a receiver that was never registered throws, and catching it lets teardown
        // run in any order.
        try {
            context.unregisterReceiver(noisyReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun abandonAudioFocus() {
        // Does nothing if no request was ever built. Resetting focusState to 0 makes the next
        // requestAudioFocus ask the system again.
        focusRequest?.let {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, it)
            focusState = 0
        }
    }

    fun createAudioFocusRequest() {
        if (focusRequest == null) {
            val attributes = AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()

            focusRequest = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
        }
    }

    fun registerNoisyReceiver() {
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
            context.registerReceiver(noisyReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestAudioFocus() {
        when (focusState) {
            2 -> return // Already focused
        }
        if (focusRequest == null) {
            createAudioFocusRequest()
        }
        // This is non-null because the check just above builds the request when it is missing.
        val result = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest!!)
        // Any result other than AUDIOFOCUS_REQUEST_GRANTED leaves focusState at 0, so a later call
        // retries the request.
        focusState = when (result) {
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> 0
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> 2
            else -> 0
        }
    }
}
