/*
 * Handles the outcome of one task. On success it records itemId and paramName in reporter, stores
 * data in delegate when a delegate was given, then calls finishCallback.decrement. On failure it
 * passes the error code to reporter.setToken and also decrements. Each call to either method
 * decrements once.
 */
package galbetor;

import androidx.annotation.NonNull;

public class TaskCallback<T> implements ResultCallback6<T> {

    private PendingTaskCounter finishCallback;

    private TypedRegistry<T> delegate;
    private ParamHolder reporter;

    public TaskCallback(PendingTaskCounter finishCallback, ParamHolder reporter) {
        // Leaves delegate null, so onSuccess skips storing the data.
        this(finishCallback, null, reporter);
    }

    public TaskCallback(PendingTaskCounter finishCallback, TypedRegistry<T> delegate, ParamHolder reporter) {
        this.finishCallback = finishCallback;
        this.delegate = delegate;
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(@NonNull String itemId, @NonNull String paramName, @NonNull T data) {
        reporter.put(itemId, paramName);
        if (delegate != null) {
            delegate.put(itemId, data);
        }
        finishCallback.decrement();
    }

    @Override
    public void onFailure(@NonNull String errorCode) {
        reporter.setToken(errorCode);
        finishCallback.decrement();
    }
}
