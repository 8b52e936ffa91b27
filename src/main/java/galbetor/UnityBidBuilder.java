/*
 * Turns a bidding-kit HTTP response into a bid response object, logging the status and the time
 * elapsed since the given start. It returns null for a missing response. It also returns null for
 * a null or empty body, after logging the error message for that status code.
 */
package galbetor;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;

abstract class UnityBidBuilder {

    protected static UnityBidResponse buildBid(HttpResponse httpResponse, long startTime) {
        if (httpResponse == null) {
            BidLog.logLong("UnityBidBuilder", "Got empty http response");
            return null;
        }

        BidLog.logLong("UnityBidBuilder", formatTiming(httpResponse.getStatus(), startTime));

        String responseBody = httpResponse.getBodyAsString();
        if (responseBody == null || responseBody.isEmpty()) {
            BidLog.logError("UnityBidBuilder", HttpStatusCode.getValue(httpResponse.getStatus()).getErrorMessage());
            return null;
        } else {
            BidLog.logLong("UnityBidBuilder", "Bid response from Unity: " + responseBody);
            return new UnityBidResponse(httpResponse);
        }
    }

    /**
     * Elapsed time is taken at call time, as current epoch milliseconds minus startTime.
     */
    private static String formatTiming(int statusCode, long startTime) {
        return new StringBuilder(
                "Bid request for Unity finished. "
                        + "HTTP status: "
                        + statusCode
                        + ". ")
                .append("Time taken: " + (System.currentTimeMillis() - startTime) + "ms")
                .toString();
    }
}
