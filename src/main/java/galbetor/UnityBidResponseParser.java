/*
 * Turns an HTTP bid response into a UnityBid and logs the status code and elapsed time. It returns
 * null for a null response. It also returns null for an empty or null body, logging the error
 * message that HttpStatusCode maps from the status code. Any non-empty body yields a bid, whatever
 * the status code.
 */
package galbetor;

import com.facebook.biddingkit.http.util.HttpStatusCode;

class UnityBidResponseParser {
    protected static UnityBid parse(HttpResponse response, long startTime) {
        if (response == null) {
            DebugLog.logLongMessage("UnityBidBuilder", "Got empty http response");
            return null;
        }
        UnityBid bid = null;
        DebugLog.logLongMessage("UnityBidBuilder", buildLogMessage(response.getResponseCode(), startTime));
        String bodyText = response.getBodyText();
        if(bodyText != null && !bodyText.isEmpty()) {
            DebugLog.logLongMessage("UnityBidBuilder", "Bid response from Unity: " + bodyText);
            bid = new UnityBid(response);
        }
        else {
            DebugLog.logError("UnityBidBuilder", HttpStatusCode.getValue(response.getResponseCode()).getErrorMessage());
        }
        return bid;
    }

    private static String buildLogMessage(int responseCode, long startTime) {
        final StringBuilder builder = new StringBuilder();
        builder.append("Bid request for Unity finished. ");
        builder.append("HTTP status: " + responseCode + ". ");
        // startTime must use the same clock as System.currentTimeMillis. For example, a start of
        // 1000 with a current time of 1250 logs 250ms.
        builder.append("Time taken: " + (System.currentTimeMillis() - startTime) + "ms");
        return builder.toString();
    }
}
