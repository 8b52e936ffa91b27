package com.facebook.biddingkit.facebook.bidder;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.logging.BkLog;

public class FacebookBidBuilder {

  private static final String TAG = "FacebookBidBuilder";

  /** The bid of a response; null for no response or an empty body. */
  @Nullable
  public static FacebookBid get(@Nullable HttpResponse response, long timeBeforeRequest) {
    if (response == null) {
      BkLog.d(TAG, "Got empty http response");
      return null;
    }
    BkLog.d(TAG, "Bid request for Facebook finished. HTTP status: " + response.getStatus()
        + ". Time taken: " + (System.currentTimeMillis() - timeBeforeRequest) + "ms");
    String body = response.getBodyAsString();
    if (body == null || body.isEmpty()) {
      BkLog.e(TAG, HttpStatusCode.getValue(response.getStatus()).getErrorMessage());
      return null;
    }
    BkLog.d(TAG, "Bid response from Facebook: " + body);
    return new FacebookBid(response);
  }
}
