/*
 * Task step that notifies the media scanner about the file at the task's path and name, then runs
 * the parent execute. A suspended marker is passed back unchanged so the coroutine can resume
 * later. Any other result becomes Unit.OooO00o.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.io.File;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FileDeleteWorker extends AbstractSyncTask {
    @Override
    public Object execute(TaskModel taskModel, int inputPercent, int outputPercent, Continuation<? super Unit> continuation) {
        // The scan is requested before the parent step runs.
        MediaUtils.notifyMediaScanner(new File(taskModel.getPath(), taskModel.getFileName()));

        Object obj = super.execute(taskModel, inputPercent, outputPercent, continuation);
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.OooO00o;
    }
}
