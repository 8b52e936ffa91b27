/*
 * Runs produceResult on a background executor, one run at a time, and delivers the result to
 * callbacks on the main thread. Callers of execute during a run are queued and served in the same
 * dispatch. Once a non-empty result exists, later calls reuse it without running again. reset
 * clears the result and starts a new run with no callback.
 */
package galbetor;

import android.text.TextUtils;

import com.renrafen.lib.thread.ThreadDispatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleTaskRunner {
    private final List pendingCallbacks = new ArrayList();
    private volatile boolean running;
    protected Object result;
    protected String tag;

    public SingleTaskRunner(String tag){
        this.tag = tag;
    }

    private synchronized void dispatchCallback(final ResultCallback4 callback){
        if (callback != null) {
            callback.onResult(result);
        }

        // A copy is iterated because entries are removed inside the loop. A callback that calls
        // execute here finds running still true and is queued for the next dispatch.
        for (ResultCallback4 cb : new ArrayList<ResultCallback4>(pendingCallbacks)) {
            cb.onResult(result);
            pendingCallbacks.remove(cb);
        }

        // running is cleared only after every callback has run, so each execute call during
        // dispatch is queued.
        this.running = false;
        this.log("SingleTaskRunner dispatchTaskCallback.");
    }

    private synchronized void postDispatch(final ResultCallback4 callback) {
        ThreadDispatcher.postMain(() -> dispatchCallback(callback));
    }

    private boolean hasResult(){
        // A String result counts only when it is non-empty, so an empty string triggers another
        // run just as null does.
        if (this.result instanceof String){
            return !TextUtils.isEmpty(this.result.toString());
        }
        return this.result != null;
    }

    private void log(String message){
        StringBuilder sb = new StringBuilder();
        sb.append(this.tag).append(" => ");
        sb.append(message);
    }

    public synchronized void execute(ResultCallback4 callback){
        if (running){
            this.log("SingleTaskRunner is running, please wait.");
            // A null callback is not queued, so it gets nothing from the current run.
            if (callback != null){
                pendingCallbacks.add(callback);
            }
        }else {
            running = true;
            if (hasResult()) {
                postDispatch(callback);
            }else {
                // produceResult runs outside the lock. If it throws, finally still posts the
                // dispatch, so running is reset and waiting callbacks receive the old null or
                // empty result.
                BiddingExecutor.generalExecutor.execute(() -> {
                    try {
                        result = produceResult();
                    } finally {
                        postDispatch(callback);
                    }
                });
            }
        }
    }

    protected abstract Object produceResult();

    public synchronized void reset(){
        this.result = null;
        // If a run is in progress, reset only clears the result and the null callback is dropped.
        // Otherwise it starts a new run.
        this.execute(null);
    }

}
