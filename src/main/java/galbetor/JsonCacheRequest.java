/*
 * Base for JSON load tasks that carry a set of ids, a JSON payload and a timestamp.
 */
package galbetor;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonCacheRequest extends JsonLoadTask {

    protected final HashSet<String> idSet;

    protected final JSONObject payload;

    protected final long timestamp;

    public JsonCacheRequest(JsonLoadTask.JsonSource callback, HashSet<String> idSet, JSONObject payload, long timestamp) {
        super(callback);
        // The id set is copied, so later changes to the caller's set don't reach this request.
        this.idSet = new HashSet<>(idSet);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
