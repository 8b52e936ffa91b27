/*
 * Hands a JSON string to t1.a.a and returns its result, letting any JSONException propagate.
 */
package galbetor;

import com.ironsource.t1;

import org.json.JSONException;

public abstract class ConfigParser {

    public static t1 parseConfig(String json) throws JSONException {
        return t1.a.a(json);
    }
}
