package galbetor

import java.io.File

/**
 * Action step of a finished download (type 5): the downloaded file is taken into the vault, the
 * status is recorded, and the executor may start the next waiting task.
 */
class DesktopTransformer : BaseUpdateTask() {

    override suspend fun runTask(task: TaskModel, name: Int, action: Int) {
        BrowserEventReporter.reportDownloadSuccess()
        if (task.path.isNotEmpty()) {
            val file = File(task.path, task.fileName)
            if (file.isFile) {
                FileDataRepository.importFiles(listOf(file))
            }
        }
        super.runTask(task, name, action)
        HttpClients.getInstance().taskExecutor?.onTaskFinished(task)
    }
}
