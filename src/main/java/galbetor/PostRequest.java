/*
 * Builds a POST request. The base class gets the URL and params, and then the method, content type
 * and raw body bytes are set here.
 */
package galbetor;

import com.zenbevio.biddingkit.http.client.HttpMethod;

import java.util.Map;

public class PostRequest extends HttpRequest3 {
    public PostRequest(String url, Map params, String contentType, byte[] body) {
        super(url, params);
        this.method = HttpMethod.POST;
        this.contentType = contentType;
        this.body = body;
    }
}
