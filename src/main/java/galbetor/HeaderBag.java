/*
 * Mutable holder for a URL, null until set, and a header map; getHeaders returns the live map, and
 * adding an existing key replaces its value.
 */
package galbetor;

import java.util.HashMap;
import java.util.Map;

public class HeaderBag {
    private Map<String, String>headers=new HashMap<String,String>();
    private String url=null;

    public HeaderBag() {
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String key, String val) {
        headers.put(key, val);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
