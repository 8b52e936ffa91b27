package galbetor;

import kotlin.coroutines.Continuation;

public interface AsyncStep {

    boolean isActive2();

    void onResult(Invokable2 invokable);

    Object transform(Object value);

    Object process(Object value, Continuation continuation);

    boolean handleFailure(Throwable cause);

    abstract class Defaults {
        /**
         * Emulates a default argument: bit 0 of defaultMask means cause was omitted and is passed as
         * null. A non-null marker is rejected.
         */
        public static boolean handleFailure(AsyncStep asyncStep, Throwable cause, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            if ((defaultMask & 1) != 0) {
                cause = null;
            }
            return asyncStep.handleFailure(cause);
        }
    }
}
