/*
 * Sends one analytics event per player action, each with a fixed event name. Methods that take an
 * argument send it as a single string parameter. Nothing is stored, so calls are independent and
 * can come in any order.
 */
package com.calculator.velrevel.player

import galbetor.Analytics

import com.calculator.velrevel.player.view.VideoPlayView

/**
 * A singleton so that any screen can report events without holding an instance.
 */
object VideoEventTracker {
    fun trackRotate() {
        // 视频 - 旋转
        Analytics.logEvent("video_rotate")
    }

    fun trackBrightnessAdjust() {
        // 视频 - 亮度调节
        Analytics.logEvent("video_brightness_adjust")
    }

    fun trackCapture() {
        // 视频 - 截图
        Analytics.logEvent("video_capture")
    }

    fun trackLock(isLock: Boolean) {
        // 视频 - 锁屏/解锁
        val params = mutableMapOf<String, String>()
        // Both outcomes go under the one event name, told apart by the type parameter.
        val type = if (isLock) "lock" else "unlock"
        params["type"] = type
        Analytics.logEventWithParams("video_lock", params)
    }

    fun trackNext(type: String) {
        // 视频 - 下一个
        val params = mutableMapOf<String, String>()
        // The caller's string is sent unchecked. Only the event name distinguishes it from
        // trackPrevious.
        params["type"] = type
        Analytics.logEventWithParams("video_next", params)
    }

    fun trackPlay() {
        // 视频 - 播放
        Analytics.logEvent("video_play")
    }

    fun trackOpen(openFrom: String) {
        // 视频入口
        val params = mutableMapOf<String, String>()
        // The entry point is sent under the key "from", not "type".
        params["from"] = openFrom
        Analytics.logEventWithParams("video_open", params)
    }

    fun trackPause() {
        // 视频 - 暂停
        Analytics.logEvent("video_pause")
    }

    fun trackPrevious(type: String) {
        // 视频 - 上一个
        val params = mutableMapOf<String, String>()
        params["type"] = type
        Analytics.logEventWithParams("video_previous", params)
    }

    fun trackSilenceClick(value: String) {
        // 视频 - 静音点击
        val params = mutableMapOf<String, String>()
        // The argument is sent under "type" even though it is named value.
        params["type"] = value
        Analytics.logEventWithParams("video_silence_click", params)
    }

    fun trackSize() {
        // 视频 - 尺寸选择
       Analytics.logEvent("video_size")
    }

    fun trackSizeSet(currRatio: VideoPlayView.AspectRatio) {
        // 视频 - 尺寸设置（选择结果）
        val sizeResult = when (currRatio) {
            VideoPlayView.AspectRatio.FIT -> "fit"
            VideoPlayView.AspectRatio.FILL -> "fill"
            VideoPlayView.AspectRatio.STRETCH -> "stretch"
            VideoPlayView.AspectRatio.ORIGINAL -> "original"
            // Fixed ratios send only their first number, so R_16_9 becomes "16" and R_4_3 becomes
            // "4".
            VideoPlayView.AspectRatio.R_16_9 -> "16"
            VideoPlayView.AspectRatio.R_4_3 -> "4"
        }
        val params = mutableMapOf<String, String>()
        // The selected ratio goes under "result", unlike the "type" key of the other events.
        params["result"] = sizeResult
        Analytics.logEventWithParams("video_size_set", params)

    }

    fun trackVolumeAdjust() {
        // 视频 - 音量调节
        Analytics.logEvent("video_volume_adjust")
    }

    fun trackSpeedChange() {
        // 视频 - 速度切换
        Analytics.logEvent("video_speed_change")
    }
}
