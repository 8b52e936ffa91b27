/*
 * Fixes the HTTP method to GET for a BaseRequest built from a URL and a parameter map.
 */
package galbetor;

import com.zenbevio.biddingkit.http.client.HttpMethod;

import java.util.Map;

public class GetRequest extends BaseRequest {
    public GetRequest(String url, Map<String, String> params) {
        super(url, params);
        this.method  = HttpMethod.GET;
    }
}
