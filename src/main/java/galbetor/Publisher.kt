/*
 * Reports download failures and applies status or action updates to download tasks. Each path runs
 * a handler from BlockPageFactory chosen by an action code, then emits a DownloadEvent on
 * SharedFlowBus. Tasks are looked up by id in TaskScheduler and converted from stored records. An
 * id with no record is reported under action code 4, and error paths log the flag to
 * BrowserAnalytics.
 */
package galbetor

class Publisher {
    /**
     * Runs the action-4 handler only when the id resolves to a task, but emits the event and logs
     * analytics either way, so a missing task yields an event with a null model.
     */
    suspend fun reportError(id: Long, error: String, flag: Int) {
        var entity = TaskScheduler.getById(id)
        var task: DownloadTask3? = null
        if (entity != null) {
            task = entity.toDownloadTask()
        }
        if (task != null) {
            val blockPage: SuspendOperation<DownloadTask3> = BlockPageFactory.COMPANION.createBlockPage(4)
            blockPage.process(task, flag, 4)
        }
        SharedFlowBus.getFlow(DownloadEvent::class.java).emit(DownloadEvent(4, task?.toTaskModel()))
        BrowserAnalytics.INSTANCE.logDownloadError(flag)
    }

    suspend fun reportTaskError(task: DownloadTask3, error: String?, flag: Int) {
        val blockPage: SuspendOperation<DownloadTask3> = BlockPageFactory.COMPANION.createBlockPage(4)
        blockPage.process(task, flag, 4)
        SharedFlowBus.getFlow(DownloadEvent::class.java).emit(DownloadEvent(4, task.toTaskModel()))
        BrowserAnalytics.INSTANCE.logDownloadError(flag)
    }

    suspend fun updateById(id: Long, status: Int, action: Int) {
        val entity = TaskScheduler.getById(id)
        var task: DownloadTask3? = null
        if (entity != null) {
            task = entity.toDownloadTask()
        }
        AppLogger.d("TAG", "update: ".plus(task))

        if (task == null) {
            // The requested status is passed as the error flag, so it reaches analytics and the
            // action-4 event.
            reportError(id, "task with id ".plus(id).plus(" not exist"), status)
            return
        }
        updateTask(task, status, action)
    }

    suspend fun updateTask(task: DownloadTask3, status: Int, action: Int) {
        // For action 1 the task is updated and the event posted before the handler runs
        if (action == 1) {
            task.setStatus(status)
            task.setAction(action)
            SharedFlowBus.getFlow(DownloadEvent::class.java).emit(DownloadEvent(action, task.toTaskModel()))
            val blockPage: SuspendOperation<DownloadTask3> = BlockPageFactory.COMPANION.createBlockPage(action)
            blockPage.process(task, status, action)
        } else {
            val blockPage: SuspendOperation<DownloadTask3> = BlockPageFactory.COMPANION.createBlockPage(action)
            blockPage.process(task, status, action)
            SharedFlowBus.getFlow(DownloadEvent::class.java).emit(DownloadEvent(action, task.toTaskModel()))
        }
    }

    /** The stored record as the task the block pages work on. */
    private fun TaskEntity.toDownloadTask() = DownloadTask3(
        url, path, fileName, status, action, fileType, mimeType, priority, progress, total,
        hideFileId, timestamp, localId, speed, thumbnailUrl, createTime, originalUrl, duration, null
    )

    /** The task as the download events carry it. */
    private fun DownloadTask3.toTaskModel() = toTaskInfo().toTaskItem(fileEntity)
}
