package galbetor

/**
 * Brackets the app's own deletion of hidden files: between start and stop the delete observer is
 * paused, so files the recycle bin removes are not taken for files deleted from outside the app
 * (as RecycleBinRepository.deleteEntries does).
 */
object ProgressTracker {

    fun start() = DeleteFileObserver.pauseWatching()

    fun stop() = DeleteFileObserver.resumeWatching()
}
