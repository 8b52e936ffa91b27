/*
 * Runs the inherited execute and maps its outcome to Unit. A value equal to OooO00o.OooO0Oo() is
 * passed through unchanged, and any other value becomes Unit.INSTANCE.
 */
package galbetor;


import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.OooO00o;
import kotlin.Unit;

public final class UnitResultWrapper extends AbstractSyncTask {

    @Override
    public Object execute(TaskModel taskModel, int retryCount, int totalRetry, Continuation<? super Unit> completion) {
        Object result = super.execute(taskModel, retryCount, totalRetry, completion);
        // Comparison is by identity, so only that exact object escapes; every other result,
        // including null, is reported as Unit.INSTANCE.
        return result == OooO00o.OooO0Oo() ? result : Unit.INSTANCE;
    }
}
