/*
 * HTTP request for bidding that sets its method to GET after the base constructor runs, which
 * overrides any method the base chose.
 */
package galbetor;

import com.zenbevio.biddingkit.http.client.HttpMethod;

import java.util.Map;

/**
 *BID HTTP请求
 * */
public class BidHttpRequest extends HttpRequest3 {
    public BidHttpRequest(String url, Map headers) {
        super(url, headers);
        method = HttpMethod.GET;
    }
}
