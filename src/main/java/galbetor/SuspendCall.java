package galbetor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendCall extends BaseTrackingTask {
    @Override
    public Object handle(Object data, int target, int options, Continuation result) {
        // The data must be a TaskModel2, or the cast throws ClassCastException.
        return this.runTask((TaskModel2) data, target, options, result);
    }

    @Override
    public Object runTask(TaskModel2 data, int target, int options, Continuation result) {
        // Progress is set before delegating, so the stored task holds the bytes already on disk.
        data.setProgress(data.getFile().length());
        Object outcome = super.runTask(data, target, options, result);
        // The suspension marker passes through so the caller suspends. Any other result is
        // replaced by Unit.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
    }
}
