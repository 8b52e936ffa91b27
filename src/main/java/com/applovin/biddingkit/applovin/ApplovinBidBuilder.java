/*
 * Turns the HTTP result of a bid request into an ApplovinBid, or null when there is no response or
 * the body is empty, logging the status and the elapsed time.
 */
package com.applovin.biddingkit.applovin;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.logging.BkLog;

import app.text.TextHelper;

public class ApplovinBidBuilder {

  private static final String TAG = "ApplovinBidBuilder";

  public static ApplovinBid get(HttpResponse httpResponse, final long initialTimestamp) {
    if (httpResponse == null) {
      BkLog.d(TAG, "Got empty http response");
      return null;
    }
    BkLog.d(TAG, getBidderLogMessage(httpResponse.getStatus(), initialTimestamp));
    final String responseBody = httpResponse.getBodyAsString();
    ApplovinBid bid = null;
    // Any non-empty body is parsed whatever the status; the status only feeds the logs.
    if (responseBody != null && !responseBody.isEmpty()) {
      BkLog.d(TAG, "Bid response from Applovin: " + responseBody);
      bid = new ApplovinBid(httpResponse);
    } else {
      // With no body, the status code is mapped to an error message for the log.
      BkLog.e(TAG, HttpStatusCode.getValue(httpResponse.getStatus())
          .getErrorMessage());
    }
    return bid;
  }

  private static String getBidderLogMessage(final int httpStatus, final long initialTimestamp) {
    // Elapsed time runs from the timestamp requestBid took just before the post.
    return new StringBuilder(TextHelper.concatIntBetween(
        "Bid request for Applovin finished. HTTP status: ", httpStatus, ". "))
        .append("Time taken: " + (System.currentTimeMillis() - initialTimestamp) + "ms")
        .toString();
  }
}
