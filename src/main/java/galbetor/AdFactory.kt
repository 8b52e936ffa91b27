package galbetor

abstract class AdFactory {
    companion object {
        fun create(adType: Int): DataLoader {
            // Action 1 starts the download and action 3 pauses it; every other action only stores
            // the task's new status and action. Each call builds a new handler.
            return when (adType) {
                1 -> HttpDownloadTask()
                3 -> SuspendCall()
                else -> object : BaseTrackingTask() {}
            }
        }
    }
}
