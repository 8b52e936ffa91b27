package galbetor;

import java.nio.charset.Charset;

/**
 * Static helpers that create a new client for every request rather than sharing one.
 */
public abstract class HttpRequests {

    public static HttpResult createGetRequest(String link, int connectTimeoutMs) {

        RequestClient httpClient = HttpClientFactory.create();
        httpClient.setReadTimeout(connectTimeoutMs);
        return httpClient.get(link, null);

    }

    public static HttpResult createJsonPostRequest(String link, int connectTimeoutMs, String body) {

        RequestClient httpClient = HttpClientFactory.create();

        httpClient.setReadTimeout(connectTimeoutMs);

        // The body is sent as UTF-8 bytes, so a null body throws NullPointerException before any
        // request is made.
        return httpClient.post(link,"application/json", body.getBytes(Charset.forName("UTF-8")));

    }

}
