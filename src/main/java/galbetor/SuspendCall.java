package galbetor;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendCall extends BaseTrackingTask {
    @Override
    public Object execute(Object data, int target, int options, oOooOO0 result) {
        // The data must be a TaskData, or the cast throws ClassCastException.
        return this.runTask((TaskData) data, target, options, result);
    }

    @Override
    public Object runTask(TaskData data, int target, int options, oOooOO0 result) {
        // Progress is set before delegating, so the parent task already sees it.
        data.setProgress(ProgressValue.Companion.from(data));
        Object outcome = super.runTask(data, target, options, result);
        // The suspension marker passes through so the caller suspends. Any other result is
        // replaced by Oe0.OooO00o.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Oe0.OooO00o;
    }
}
