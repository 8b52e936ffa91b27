/*
 * Chartboost bidder for the in-app auction. A Builder gathers the request options, and the bidder
 * keeps that Builder plus a ChartboostConfig read from the global BiddingKit configuration.
 * requestBid posts a JSON payload built from the Builder to the configured URL and converts the
 * response through ChartboostBidBuilder. Each payload first writes the auction id into the
 * Builder, so the Builder is state shared by every request from this bidder. BiddingKit.init
 * should run before construction, since both the configuration and the app context used for
 * payloads come from it.
 */
package com.facebook.biddingkit.chartboost;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.bidders.InternalAuctionBidderWithNotifier;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.ChartboostAdFormat;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.utils.Utils;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import org.json.JSONObject;

public class ChartboostBidder implements InternalAuctionBidderWithNotifier {
  public static String NAME = "CHARTBOOST_BIDDER";

  private static final String TAG = "ChartboostBidder";

  public final Builder mBidderData;
  private final ChartboostConfig mConfiguration;

  public ChartboostBidder(Builder builder) {
    mBidderData = builder;
    // The configuration is read once, here; a null or empty global configuration yields the
    // default bid URL.
    mConfiguration = new ChartboostConfig(BiddingKit.getConfiguration());
  }

  private JSONObject getPayload(String auctionId, long startTime) {
    // The auction id must be on the Builder before building, because the payload's top-level id is
    // read from it.
    synchronized (mBidderData) {
      mBidderData.setAuctionId(auctionId);
      return ChartboostBidderPayloadBuilder.getPayload(
          mBidderData,
          startTime);
    }
  }

  @Override
  public String getBidderName() {
    return NAME;
  }

  @Override
  public JSONObject getPayload(String impressionId) {
    return getPayload(impressionId, System.currentTimeMillis());
  }

  @Override
  public void notifyBidderWinner(String impressionId, @Nullable Waterfall waterfall, String bidId) {
  }

  @Override
  public void notifyDisplayWinner(String impressionId, @Nullable WaterfallEntry waterfallEntry, String bidId) {
  }

  @Override
  public Bid requestBid(String auctionId) {
    // startTime is taken before the payload is built, so the logged time covers payload building
    // and the HTTP round trip.
    long startTime = System.currentTimeMillis();
    HttpResponse response = RequestSender.post(
        mConfiguration.getBidUrl(),
        mBidderData.getTimeoutMS(),
        getPayload(auctionId, startTime).toString());
    // Returns null when there is no response or the body is empty.
    return ChartboostBidBuilder.get(response, startTime);
  }

  /**
   * Holds the bid request options (with default values) and builds a Chartboost bidder.
   */
  public static class Builder {
    /**
     * Returned by getImpressionId for every request.
     */
    public static final String IMPRESSION_ID = "FB Ad Impression";

    private final String mDisplayManagerVersion;

    private boolean mConsent;
    private boolean mCoppa;
    private boolean mGdpr;
    private boolean mSkippable;
    private boolean mTestMode;

    private int mMaxVideoDuration;
    private int mMinVideoDuration;
    private int mTimeoutMs;

    private String mAppId;
    private String mAuctionId;
    private String mPlacementId;
    private String mPublisherId;
    private String mPublisherName;
    private String mStoreUrl;

    private String[] mCategories;
    private ChartboostAdFormat mAdFormat;

    public Builder(
        String appId,
        String placementId,
        String publisherId,
        String publisherName,
        ChartboostAdFormat adFormat,
        String storeUrl,
        String[] categories,
        String displayManagerVersion) {
      // The timeout is copied from the global timeout at construction, so later setGlobalTimeoutMs
      // calls leave this Builder unchanged. Video defaults to 5 to 30 and skippable, with consent
      // given and no GDPR; COPPA and test mode default to false.
      mTimeoutMs = BiddingKit.getGlobalTimeoutMs();
      mMinVideoDuration = 5;
      mMaxVideoDuration = 30;
      mSkippable = true;
      mConsent = true;
      mGdpr = false;

      mAppId = appId;
      mPlacementId = placementId;
      mAdFormat = adFormat;
      mStoreUrl = storeUrl;
      mPublisherId = publisherId;
      mCategories = categories;
      mPublisherName = publisherName;
      mDisplayManagerVersion = displayManagerVersion;
    }

    // Build a Chartboost bidder
    public Bidder build() {
      // Each bidder keeps a reference to this Builder, so setters called later change its future
      // requests.
      return new ChartboostBidder(this);
    }

    @Nullable
    public ChartboostAdFormat getAdFormat() {
      return mAdFormat;
    }
    public String getAppId() {return mAppId; }
    /**
     * Null until setAuctionId is called, which the bidder does before building every payload.
     */
    public String getAuctionId() {
      return mAuctionId;
    }
    public String[] getCategories() {
      return mCategories;
    }
    public boolean getConsent() {
      return mConsent;
    }
    public boolean getCoppa() {
      return mCoppa;
    }
    public String getDisplayManagerVersion() {return mDisplayManagerVersion;}
    public boolean getGdpr() {
      return mGdpr;
    }
    public String getImpressionId() {
      return IMPRESSION_ID;
    }
    public boolean getLmt() {
      // Read from the device on each call, not stored.
      return Utils.getLimitAdTrackingEnabled(BiddingKit.getAppContext());
    }
    public int getMaxVideoDuration() {
      return mMaxVideoDuration;
    }
    public int getMinVideoDuration() {
      return mMinVideoDuration;
    }
    public String getPlacementId() {return mPlacementId; }
    public String getPublisherId() {return mPublisherId;}
    public String getPublisherName() {return mPublisherName;}
    public boolean getSkippable() {return mSkippable;}
    public String getStoreUrl() {return mStoreUrl;}
    public boolean getTestMode() {
      return mTestMode;
    }
    /**
     * Used both as the HTTP timeout and as the tmax field of the payload.
     */
    public int getTimeoutMS() {
      return mTimeoutMs;
    }

    public Builder setAuctionId(String auctionId) {
      mAuctionId = auctionId;
      return this;
    }

    public Builder setConsent(boolean consent) {
      mConsent = consent;
      return this;
    }

    public Builder setCoppa(boolean coppa) {
      mCoppa = coppa;
      return this;
    }
    public Builder setGdpr(boolean gdpr) {
      mGdpr = gdpr;
      return this;
    }
    public Builder setMaxVideoDuration(int maxVideoDuration) {
      mMaxVideoDuration = maxVideoDuration;
      return this;
    }
    public Builder setMinVideoDuration(int minVideoDuration) {
      mMinVideoDuration = minVideoDuration;
      return this;
    }
    public Builder setSkippable(boolean skippable) {
      mSkippable = skippable;
      return this;
    }

    public Builder setTestMode(boolean testMode) {
      mTestMode = testMode;
      return this;
    }

    public Builder setTimeoutMs(int timeoutMs) {
      mTimeoutMs = timeoutMs;
      return this;
    }
  }
}
