/*
 * Turns the HTTP response of a Chartboost bid request into a ChartboostBid, logging the status and
 * elapsed time, and returns null when there is no response or no body.
 */
package com.facebook.biddingkit.chartboost;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.logging.BkLog;

public class ChartboostBidBuilder {
  private static final String TAG = "ChartboostBidBuilder";

  /**
   * Converts response from the bid request into ChartboostBid.
   */
  public static ChartboostBid get(
      HttpResponse response,
      long timeStart) {
    if (response == null) {
      BkLog.d(TAG, "Got empty http response");
      return null;
    }

    BkLog.d(TAG, getBidderLogMessage(response.getStatus(), timeStart));

    String body = response.getBodyAsString();
    // A bid is built whenever the body is non-empty, whatever the HTTP status; an empty or null
    // body logs the status's error message instead.
    if (body != null && !body.isEmpty()) {
      BkLog.d(TAG, "Bid response from Chartboost: " + body);
      return new ChartboostBid(response);
    } else {
      BkLog.e(
          TAG,
          HttpStatusCode.getValue(response.getStatus()).getErrorMessage());
      return null;
    }
  }

  private static String getBidderLogMessage(int responseStatus, long timeStart) {
    StringBuilder logMessages = new StringBuilder(
        "Bid request for Chartboost finished. HTTP status: " + responseStatus + ". ");
    // Elapsed time is now minus timeStart, so a start at 1000 and an end at 1350 logs 350ms.
    logMessages.append("Time taken: " + (System.currentTimeMillis() - timeStart) + "ms");
    return logMessages.toString();
  }
}
