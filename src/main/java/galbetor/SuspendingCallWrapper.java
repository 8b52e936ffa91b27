/*
 * Sets the task's progress to its downloaded size from DownloadSizeCalculator and then runs the
 * inherited execute. A COROUTINE_SUSPENDED result is passed back so the caller suspends. Any other
 * result is replaced by Unit.
 */
package galbetor;


import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class SuspendingCallWrapper extends AbstractSyncTask {
    @Override
    public Object execute(TaskModel taskModel, int i, int i2, Continuation<? super Unit> continuation) {
        taskModel.setProgress(DownloadSizeCalculator.INSTANCE.getDownloadedSize(taskModel));
        Object objExecute = super.execute(taskModel, i, i2, continuation);
        return objExecute == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objExecute : Unit.INSTANCE;
    }
}
