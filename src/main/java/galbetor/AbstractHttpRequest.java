/*
 * Base for HTTP requests that builds the full URL once, in the constructor, from a path and an
 * optional query map. Only the values are URL-encoded. The method and body are protected fields
 * with no setter here, so they stay null unless a subclass assigns them. getUrlString returns the
 * bare url and getFullUrl returns it with the query appended.
 */
package galbetor;

import android.util.Log;

import com.zenbevio.biddingkit.http.client.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class AbstractHttpRequest {

    public AbstractHttpRequest(String url, Map<String, String> queries) {
        this.url = url;
        if (url != null) {
            // The fullUrl field initializer runs before this constructor body, so fullUrl starts
            // as the empty string. If url is null and queries are given, the result begins with
            // "?".
            fullUrl = fullUrl + url;
        }
        if (queries != null) {
            String queryStr = buildQuery(queries);
            fullUrl += "?" + queryStr;
        }
    }

    /**
     * 将 Map 转换成 query 的字符串，默认进行了 url 编码
     *
     * @param queries queries
     */
    private String buildQuery(Map<String, String> queries) {
        StringBuilder sb = new StringBuilder();
        // Keys are appended unencoded and pairs are joined with "&", in the map's key iteration
        // order. For example, iterating a="x y" then b=null gives a=x+y&b, because a null value
        // adds no "=" at all.
        for (String key : queries.keySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key);
            String value = queries.get(key);
            if (value != null) {
                sb.append("=");
                try {
                    // If encoding fails, the error is logged and the value is dropped, leaving
                    // "key=" in the query.
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Log.e("HttpRequest", "Failed url encode: ", e);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取请求的 body
     */
    public byte[] getBody() {
        return body;
    }

    /**
     * 获取请求的 url
     */
    public String getUrlString() {
        return url;
    }

    /**
     * 获取请求的 method。请求的 method 见 {@link HttpMethod}。
     */
    public HttpMethod getMethod() {
        return method;
    }

    /**
     * 获取包含 query 的完整 url
     */
    public String getFullUrl() {
        return fullUrl;
    }

    protected HttpMethod method;

    protected String url;

    protected String fullUrl = "";

    protected byte[] body;

}
