/*
 * Sets the task's progress to its calculated size before passing the status update to the base
 * class.
 */
package galbetor

class PauseAction : BaseDownloadTask() {

    override suspend fun updateStatus(task: DownloadTask3, status: Int, reason: Int) {
        val progress = CacheSizeCalculator.calculateSize(task)
        task.setProgress(progress)
        super.updateStatus(task, status, reason)
    }

}
