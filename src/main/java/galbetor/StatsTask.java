/*
 * Background task that turns the stored JSON payload into a string, then hands that string and the
 * task's timestamp to matching registry listeners and the parent's notification.
 */
package galbetor;

import java.util.HashSet;

import org.json.JSONObject;

public class StatsTask
        extends JsonCacheRequest {
    public StatsTask(JsonLoadTask.JsonSource source, HashSet<String> ids, JSONObject payload, long time) {
        super(source, ids, payload, time);
    }

    private void reportToRegistry(String string) {
        ActiveItemRegistry registry =
                ActiveItemRegistry.getInstance();
        // With no registry instance, only the inherited notification runs.
        if (registry != null) {
            for (ListenableItem listener : registry.getListeners()) {
                // Listeners whose id is outside this task's id set are skipped.
                if (!this.idSet.contains(listener.getId())) continue;
                listener.getCallback().onResult(string, this.timestamp);
            }
        }
    }

    @Override
    protected void notifyResult(String string) {
        // Registry listeners hear the result before the inherited notification does.
        this.reportToRegistry(string);
        super.notifyResult(string);
    }

    protected String buildRequest(Object ... options) {
        return this.payload.toString();
    }
    @Override
    protected Object doInBackground(Object[] options) {
        return this.buildRequest(options);
    }
    @Override
    protected void onPostExecute(Object result) {
        this.notifyResult((String)result);
    }

}
