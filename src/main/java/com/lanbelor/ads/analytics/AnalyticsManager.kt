package com.lanbelor.ads.analytics

/**
 * Starts the ad library's own analytics when the SDK initializes: the impression duration
 * tracker is created, which reports the durations stored in an earlier run.
 */
class AnalyticsManager private constructor() {

    fun init() {
        ImpressionDurationTracker.getInstance().prepare()
    }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
