/*
 * An AsyncTask base that holds a JsonSource for subclasses. When the task completes on the main
 * thread, it reports itself to an optional listener.
 */
package galbetor;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonLoadTask extends AsyncTask {
    protected final JsonSource source;

    private ResultListener listener;

    public JsonLoadTask(JsonSource source) {
        this.source = source;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * The result string is not passed on. Listeners receive only the task and must read any data
     * from it.
     */
    protected void notifyResult(String print) {
        if (listener != null) listener.onTaskComplete(this);
    }

    public void executeOn(ThreadPoolExecutor executorService) {
        // Runs with no parameters; an AsyncTask instance can be executed only once.
        executeOnExecutor(executorService);
    }

    @Override
    protected void onPostExecute(Object o) {
        // Background work must return a String or null, or this cast throws ClassCastException.
        String print = (String) o;
        notifyResult(print);
    }

    public interface ResultListener {
        void onTaskComplete(JsonLoadTask task);
    }

    public interface JsonSource {

        JSONObject getJson();

        void setJson(JSONObject json);
    }
}
