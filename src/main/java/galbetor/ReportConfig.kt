package galbetor

/** What StatsReporter reports for a screen: the event its stay time goes under. */
class ReportConfig(val event: String) {
    object Defaults {
        @JvmStatic
        fun create(): ReportConfig = ReportConfig("launcher_boost_stay")
    }
}
