/*
 * Holds a mutable string-to-string parameter map and an optional token that starts as null.
 * getParams returns the live HashMap, so changes made by callers show up in this holder.
 */
package galbetor;

import java.util.HashMap;
import java.util.Map;

public class ParamHolder {
    private Map<String, String> params;
    private String token;

    public ParamHolder() {
        this.params = new HashMap<>();
        this.token = null;
    }

    public void put(String key, String value) {
        this.params.put(key, value);
    }

    public String getToken() {
        return token;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
