/*
 * Keeps one JSONObject and, for each enqueue or clear call, wraps itself with the given arguments
 * into a task that goes to the SerialTaskExecutor. Those tasks read and replace the state through
 * getJson and setJson. The field is not synchronized here, so the order of reads and writes
 * depends on the executor.
 */
package galbetor;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Holds the current JSON state and submits tasks working on it to the executor.
 */
public class EventDispatcher implements JsonLoadTask.JsonSource {
    /**
     * Null until setJson is first called.
     */
    private JSONObject data;
    private final SerialTaskExecutor executor;

    public EventDispatcher(SerialTaskExecutor executor) {
        this.executor = executor;
    }

    public void enqueueUpdate(JSONObject settings, HashSet<String> keyFilter, long token) {
        UpdateTask task = new UpdateTask(this, keyFilter, settings, token);
        executor.submit(task);
    }

    public void clearQueue() {
        BackgroundTask cleaner = new BackgroundTask(this);
        executor.submit(cleaner);
    }

    public void enqueueCommit(JSONObject settings, HashSet<String> skipList, long commitId) {
        StatsTask task = new StatsTask(this, skipList, settings, commitId);
        executor.submit(task);
    }

    @Override
    @VisibleForTesting
    public JSONObject getJson() {
        return data;
    }

    @Override
    @VisibleForTesting
    public void setJson(JSONObject jsonObject) {
        data = jsonObject;
    }
}
