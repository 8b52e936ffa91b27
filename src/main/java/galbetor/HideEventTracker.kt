package galbetor

/** Counts hide runs for the analytics. */
object HideEventTracker {
    fun logHideStart(count: Int) = AnalyticsReporter.trackEvent("filemgr_hide_start", mapOf("count" to count.toString()))
}
