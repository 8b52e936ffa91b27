package galbetor;

import kotlin.coroutines.Continuation;

public interface AsyncStep {

    boolean isActive2();

    void onResult(Invokable2 invokable);

    Object transform(Object obj);

    Object process(Object obj, Continuation continuation);

    boolean handleFailure(Throwable th);

    abstract class Defaults {
        /**
         * Emulates a default argument: bit 0 of defaultMask means th was omitted and is passed as
         * null. A non-null obj is rejected.
         */
        public static boolean handleFailure(AsyncStep asyncStep, Throwable th, int defaultMask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            if ((defaultMask & 1) != 0) {
                th = null;
            }
            return asyncStep.handleFailure(th);
        }
    }
}
