package galbetor;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The answer of a bidding request: the status code the connection got and the body read from it (null when
 * nothing was read). A status that cannot be read counts as -1.
 */
public class BidResponseBody {
    private final int statusCode;
    private final byte[] body;

    public BidResponseBody(HttpURLConnection connection, byte[] body) {
        int code;
        try {
            code = connection.getResponseCode();
        } catch (IOException e) {
            code = -1;
        }
        this.statusCode = code;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }
}
