/*
 * Pauses the wrapped video view when this app loses or must duck audio focus, or when wired
 * headphones are unplugged or a Bluetooth link drops. One focus request is built lazily and
 * reused. Its listener feeds handleFocusChange, while requestFocus and abandonFocus set the same
 * focusState from the caller's side. register and unregister bracket a broadcast receiver that
 * shares the same pause path. Only VideoPlayView and VideoPlayViewForHide are acted on; any other
 * FrameLayout passed in is left alone.
 */
package com.calculator.velrevel.player

import galbetor.DebugLogger

import android.annotation.SuppressLint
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

@SuppressLint("MissingPermission", "UnspecifiedRegisterReceiverFlag")
class AudioFocusController(private val context: Context, private val videoPlayerView: FrameLayout) {

    // 音频管理器
    private val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)!!

    // 焦点状态：NO_FOCUS(失去), HAS_FOCUS_DUCK(有焦点但降低音量), HAS_FOCUS(有完整焦点)
    private var focusState: Int = STATE_NO_FOCUS

    // 焦点请求对象 (适配低版本 API)
    private var focusRequest: AudioFocusRequestCompat? = null

    // 常量定义
    companion object {
        /**
         * Only STATE_HAS_FOCUS is compared anywhere, so the duck and no-focus states behave alike
         * apart from requestFocus retrying from either.
         */
        private const val STATE_NO_FOCUS = 0
        private const val STATE_HAS_FOCUS_DUCK = 1
        private const val STATE_HAS_FOCUS = 2
    }

    // 音频焦点变化监听器
    private val focusChangeListener =
        AudioManager.OnAudioFocusChangeListener { handleFocusChange(it) }

    /**
     * Permanent loss, transient loss and CAN_DUCK all pause. Unknown values leave the state
     * unchanged.
     */
    private fun handleFocusChange(focusChange: Int) {
        DebugLogger.d("PLAYER", "focusChange: $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                focusState = STATE_HAS_FOCUS
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                focusState = STATE_NO_FOCUS
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                focusState = STATE_NO_FOCUS
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                focusState = STATE_HAS_FOCUS_DUCK
            }
        }

        // Runs after every change that leaves no full focus, including a repeated loss.
        if (focusState != STATE_HAS_FOCUS) {
            // For example, a duck (STATE_HAS_FOCUS_DUCK) or an unknown code arriving while the
            // state is already NO_FOCUS both reach this call, but it does nothing unless the view
            // reports it is playing.
            pausePlayer()
        }
    }

    private fun pausePlayer() {
        // The isPlaying checks keep an already paused view from being toggled or paused again by
        // repeated events.
        if (videoPlayerView is VideoPlayView && videoPlayerView.isPlaying()) {
            videoPlayerView.onResume() // VideoPlayView pauses for its host in onResume
        } else if (videoPlayerView is VideoPlayViewForHide && videoPlayerView.isPlaying) {
            videoPlayerView.onHostPaused()
        }
    }

    // 耳机/蓝牙断开广播接收器
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A disconnect from any Bluetooth device pauses, not only one carrying audio.
            if (intent?.action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                pausePlayer()
            } else if (intent != null && intent.action == Intent.ACTION_HEADSET_PLUG && intent.hasExtra(
                    "state"
                ) && intent.getIntExtra("state", -1) == 0
            )
                // A headset-plug broadcast with state 0 means the headset was removed. A missing
                // extra reads as -1, and a plug-in (1) is ignored.
                pausePlayer()
        }
    }

    // 注册耳机/蓝牙断开监听
    fun register() {
        try {
            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                addAction(Intent.ACTION_HEADSET_PLUG)
            }
            // Registered with no export flag. A second register call without an unregister would
            // add the same receiver again.
            context.registerReceiver(noisyReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 注销监听
    fun unregister() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught here.
            context.unregisterReceiver(noisyReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求音频焦点 (兼容 Android 8.0+ 和低版本)
     */
    fun requestFocus() {
        // 如果已经有焦点，直接返回
        if (focusState == STATE_HAS_FOCUS) return

        // 1. 尝试获取音频焦点
        if (focusRequest == null) {
            // Builds the request only on the first call; later calls reuse it, including after
            // abandonFocus.
            createFocusRequest()
        }
        // focusRequest is non-null here because createFocusRequest has just filled it.
        val result = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest!!)
        // Any result other than granted leaves NO_FOCUS, so the next call asks again. A ducked
        // state also passes the early return and asks again.
        focusState = if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            STATE_HAS_FOCUS
        } else {
            STATE_NO_FOCUS
        }
    }

    /**
     * 丢弃音频焦点 (兼容)
     */
    fun abandonFocus() {
        // Does nothing before the first requestFocus or createFocusRequest, so focusState is not
        // reset then.
        focusRequest?.let {
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest!!)
            focusState = STATE_NO_FOCUS
        }
    }

    fun createFocusRequest() {
        if (focusRequest == null) {
            val audioAttributeBuilder = AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()

            val focusRequestCompatBuilder =
                AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributeBuilder)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
            focusRequest = focusRequestCompatBuilder.build()
        }
    }
}
