package com.facebook.biddingkit.applovin;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.logging.BkLog;

public class ApplovinBidBuilder {

  private static final String TAG = "ApplovinBidBuilder";

  /**
   * @param response - the http response from Applovin's bid server, if it is empty then nothing is returned.
   */
  public static ApplovinBid get(HttpResponse response, long timeBeforeRequest) {
    // Returns null both for a missing response and for an empty body. Callers must handle null.
    ApplovinBid applovinBid = null;
    if (response == null) {
      // No response was received.
      BkLog.d(TAG, "Got empty http response");
      return applovinBid;
    }

    BkLog.d(TAG, getBidderLogMessage(response.getStatus(), timeBeforeRequest));

    // If we get a body response lets turn it into a Bid
    String bidResponse = response.getBodyAsString();
    if (bidResponse != null && !bidResponse.isEmpty()) {
      BkLog.d(TAG, "Bid response from Applovin: " + bidResponse);
      // A non-empty body always produces a bid, even if it fails to parse.
      applovinBid = new ApplovinBid(response);
    } else {
      BkLog.e(TAG, HttpStatusCode.getValue(response.getStatus()).getErrorMessage());
    }

    return applovinBid;
  }

  /**
   * Elapsed time is measured from the caller's timestamp, which is taken before the request is
   * sent.
   */
  private static String getBidderLogMessage(int responseCode, long timeBeforeRequest) {
    return new StringBuilder()
        .append("Bid request for Applovin finished. HTTP status: " + responseCode + ". ")
        .append("Time taken: " + (System.currentTimeMillis() - timeBeforeRequest) + "ms")
        .toString();
  }
}
