package galbetor;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;

/**
 * Static helpers for the bidders' requests; each goes out on its own connection (RequestSender).
 */
public abstract class HttpRequests {
    public static HttpResponse createGetRequest(String link, int connectTimeoutMs) {
        return RequestSender.get(link, connectTimeoutMs);
    }

    public static HttpResponse createJsonPostRequest(String link, int connectTimeoutMs, String body) {
        // The body is sent as UTF-8 JSON; a null body sends the POST without one.
        return RequestSender.post(link, connectTimeoutMs, body);
    }
}
