package galbetor;

public abstract class CoroutineHelper {
    /**
     * Bit 0 of the mask means the job was omitted, so null is passed.
     */
    public static CompletableHandle wrapScope$default(CoroutineJob3 coroutineJob3, int i, Object obj) {
        if ((i & 1) != 0) {
            coroutineJob3 = null;
        }
        return wrapScope(coroutineJob3);
    }

    public static final CompletableHandle wrapScope(CoroutineJob3 coroutineJob3) {
        return new ErrorPolicy(coroutineJob3);
    }

    /**
     * Runs the task undispatched. When the result is the intrinsics marker, the suspend frame is
     * checked before the marker is returned.
     */
    public static final Object awaitResult(Invoker coroutineTask, ContinuationRef continuation) {
        RunBlockingContext runBlockingContext = new RunBlockingContext(continuation.getContext(), continuation);
        Object result = CoroutineRunner.awaitUndispatched(runBlockingContext, runBlockingContext, coroutineTask);
        if (result == kotlin.coroutines.intrinsics.OooO00o.OooO0o()) {
            ContinuationHelpersKt.checkSuspendFrame(continuation);
        }
        return result;
    }
}
