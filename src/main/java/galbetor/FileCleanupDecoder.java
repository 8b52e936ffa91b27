/*
 * Download task step that deletes the file at the task's path and file name, then runs the
 * inherited task logic. It passes a suspension marker through and otherwise returns the Unit
 * result.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import java.io.File;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FileCleanupDecoder extends BaseTrackingTask {
    @Override
    public Object runTask(Object task, int i, int i2, Continuation continuation) {
        return runTask((DownloadTaskInfo) task, i, i2, continuation);
    }

    @Override
    public Object runTask(DownloadTaskInfo downloadTaskInfo, int i, int i2, Continuation continuation) {
        // The file is deleted before the parent step runs, so the deletion happens even if that
        // step suspends.
        FileCleaner.delete(new File(downloadTaskInfo.getPath(),downloadTaskInfo.getFileName()));
        Object runTask = super.runTask(downloadTaskInfo, i, i2, continuation);
        // A result from the parent that is not the suspension marker is replaced by the Unit
        // result.
        return runTask == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runTask : UnitResult.INSTANCE;
    }
}
