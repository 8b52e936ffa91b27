/*
 * Saves a download task's new status, action and current timestamp, then broadcasts it as a
 * DownloadEvent on the shared flow bus. transform lets callers drive runTask through the untyped
 * Transformer2 interface. Save or emit failures are reported and then swallowed, except
 * cancellation.
 */
package galbetor

import java.util.concurrent.CancellationException

abstract class BaseUpdateTask : Transformer2
{
    init
    {
        AppLog.debug("TAG", this::class.java.name + " init ")
    }

    // The cast fails for null or any value that is not a TaskModel; the returned value is the Unit
    // from runTask.
    override suspend fun transform(value: Any?, arg0: Int, arg1: Int): Any = runTask(value as TaskModel, arg0, arg1)

    open suspend fun runTask(task: TaskModel, name: Int, action: Int)
    {
        // These fields change before the try, so the in-memory task keeps the new values even when
        // saving fails.
        task.status = name
        task.action = action
        task.timestamp = System.currentTimeMillis()


        try
        {
            // The record is upserted before the event is emitted, so listeners can read the stored
            // state.
            val downloadRecord = task.toDownloadRecord()
            DownloadTaskRepository.upsertTask(downloadRecord)
            SharedFlowBus.getFlow(DownloadEvent::class.java)
                .emit(
                    DownloadEvent(
                        action,
                        task
                    )
                )
        }
        catch (e: Exception)
        {
            // Cancellation is passed on, without a crash report or analytics event.
            if (e is CancellationException)
            {
                throw e
            }

            // Each report carries the same message with the cause attached; analytics gets free
            // storage bytes and the message, or "unknown" when it has none.
            CrashReporter.recordError(Exception("base_action_update_task", e))
            val availableSize = StoragePaths.getAvailableStorageBytes()
            AnalyticsManager.sendEventNoFlag("crash_update_download_task_status",
                                             mapOf("available_size" to availableSize.toString(),
                                                   "msg" to (e.localizedMessage ?: "unknown")
                                                  )
                                            )
        }
    }
}
