/*
 * Holds the parts of an HTTP request (body, content type, method and URL) for subclasses to fill
 * in. The constructor builds the URL by adding a query string encoded from a parameter map. After
 * that the getters only read the fields.
 */
package galbetor;

import android.util.Log;

import com.zenbevio.biddingkit.http.client.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class HttpRequest3{
    protected byte[] body;
    protected String contentType;
    protected HttpMethod method;
    /**
     * Starts empty so that a null url argument still leaves a non-null string to append to.
     */
    protected String url = "";

    public HttpRequest3(String url, Map<String, String> parameters) {
        if (url != null) {
            this.url = url;
        }
        // 拼接get的url
        if (parameters != null) {
            // Any non-null map adds "?" and the query, even if the url already holds one. An empty
            // map leaves a bare "?" at the end.
            String queryString = buildQueryString(parameters);
            this.url += "?" + queryString;
        }

    }
    private String buildQueryString(Map<String, String> data) {
        StringBuilder result = new StringBuilder();
        // Pairs appear in the map's key iteration order. Only values are URL-encoded; names are
        // appended as they are.
        for (String name : data.keySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(name);
            String value = data.get(name);
            // 当value为null时，仅使用”name”
            if (value != null) {
                // The "=" is written before encoding starts, so if encoding fails the pair ends as
                // "name=" with no value.
                result.append("=");
                try {
                    // With {"q": "a b", "n": null} the query becomes "q=a+b&n", because URLEncoder
                    // turns spaces into "+".
                    result.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported on the platform, so this branch only logs.
                    Log.e("HttpRequest", "Failed url encode: ", e);
                }
            }
        }
        return result.toString();
    }

    public byte[] getBody(){
        return body;
    }
    public String getContentType(){
        return contentType;
    }
    public HttpMethod getMethod(){
        return method;
    }
    public String getUrl(){
        return url;
    }

}
