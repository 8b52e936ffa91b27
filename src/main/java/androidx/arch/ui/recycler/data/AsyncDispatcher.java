package androidx.arch.ui.recycler.data;

import java.util.concurrent.Callable;

/**
 * Runs a data set's diff off the main thread and hands the result back on the main thread.
 */
public interface AsyncDispatcher {

    /** Cancels the work still running, if any; its result is then not delivered. */
    void cancelCurrent();

    <T> void runOnBackground(Callable<T> call, Callback<T> callback);

    interface Callback<T> {
        void onResult(T result);
    }
}
