/*
 * The bidder asks a remote endpoint for a bid by posting a JSON payload built from the Builder's
 * settings, then turns the response into a bid object. In auction mode, requestBid stores a
 * notifier per auction id in a map so that notifyBidderWinner and notifyDisplayWinner can later
 * find it by that id. In standalone mode, retrieveBidWithNotificationCompleted runs on an executor
 * under a random auction id, attaches a new notifier to the bid itself and reports through a
 * callback. All requests share one Builder, so the auction id is written into it and read into the
 * payload under that Builder's lock.
 */
package com.facebook.biddingkit.facebook.bidder;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.bidders.InternalAuctionBidderWithNotifier;
import com.facebook.biddingkit.bidders.Notifier;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.Bid;
import com.zenbevio.biddingkit.gen.FBAdBidAuctionType;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.logging.BkLog;
import galbetor.AdTaskExecutor;
import com.facebook.biddingkit.utils.RandomString;
import com.facebook.biddingkit.utils.Utils;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import app.text.TextHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * Facebook bidder. Makes the call to get the facebook bid.
 */
public class FacebookBidder implements InternalAuctionBidderWithNotifier, BidderWithNotifier {

  private static final String TAG = "FacebookBidder";

  /**
   * getBidderName returns this value as the bidder's identifier.
   */
  public static String NAME = "FACEBOOK_BIDDER";

  /**
   * Every request from this bidder uses this one builder; getFacebookBid and getPayload(String)
   * overwrite its auction id, so they hold its monitor while doing so.
   */
  public final Builder mBidderData;
  /**
   * Built once from the global configuration; it gives the default bid URL and is handed to every
   * notifier this bidder creates.
   */
  public final FacebookConfig mConfiguration;

  // Notifiers keyed by auction id
  private Map<String, FacebookNotifier> mFacebookNotifiers;

  private FacebookBidder(Builder bidderData) {
    mBidderData = bidderData;
    // requestBid fills this map with one notifier per auction id, and a repeated id replaces the
    // earlier notifier.
    mFacebookNotifiers = TextHelper.createSynchronizedMap();
    mConfiguration = new FacebookConfig(BiddingKit.getConfiguration());
  }

  /**
   * Builder for the Facebook Bidder
   * <br>
   * Fields
   * <ul>
   * <li>appId</li>
   * <li>adFormat</li>
   * <li>placementId</li>
   * <li>bidToken</li>
   * <li>platformId: for Facebook bidder, platformId = appId</li>
   * <li>limitedDataUse: false</li>
   * </ul>
   */
  public static class Builder {

    public static final String IMPRESSION_ID = "FB Ad Impression";

    /**
     * Stays null until setAuctionId runs, which getFacebookBid and getPayload(String) do before
     * each payload is built.
     */
    private String mAuctionId;
    private String mPlatformId;
    private String mAppId;
    private String mBidToken;
    private String mPlacementId;
    private boolean mLimitedDataUse;
    /**
     * Set only by build or buildWithNotifier, and read by getBiddingKitSource.
     */
    private boolean mIsStandalone;
    private boolean mCoppa;
    @Nullable
    private String mBidUrlOverride;
    @Nullable
    private FacebookAdBidFormat mAdFormat;

    private boolean mTestMode;
    /**
     * Defaults to the global timeout and is passed to the post as its timeout.
     */
    private int mTimeoutMs;

    private FBAdBidAuctionType mAuctionType;

    public Builder(
        String appId,
        String placementId,
        @Nullable final FacebookAdBidFormat adFormat,
        final String bidToken) {

      // Stays first price unless setAuctionType changes it.
      mAuctionType = FBAdBidAuctionType.FIRST_PRICE;
      mTimeoutMs = BiddingKit.getGlobalTimeoutMs();
      mAppId = appId;
      mPlacementId = placementId;
      mAdFormat = adFormat;
      mBidToken = bidToken;
      // For facebook, these are the same
      mPlatformId = appId;
    }

    /**
     * The mode flag is kept on the builder, not the bidder, so a later buildWithNotifier call on
     * the same builder also changes the source reported by bidders already built from it.
     */
    public Bidder build() {
      mIsStandalone = false;
      return new FacebookBidder(this);
    }

    public BidderWithNotifier buildWithNotifier() {
      mIsStandalone = true;
      return new FacebookBidder(this);
    }

    /**
     * @return the Ad format
     */
    @Nullable
    public FacebookAdBidFormat getAdFormat() {
      return mAdFormat;
    }

    public String getAppId() {
      return mAppId;
    }

    public String getAuctionId() {
      return mAuctionId;
    }

    public FBAdBidAuctionType getAuctionType() {
      return mAuctionType;
    }

    public String getBidToken() {
      return mBidToken;
    }

    public String getBiddingKitSource() {
      if (mIsStandalone) {
        return "standalone";
      }
      return "auction";
    }

    public boolean getCoppa() {
      return mCoppa;
    }

    public String getImpressionId() {
      return IMPRESSION_ID;
    }

    public boolean getLimitedDataUse() {
      return mLimitedDataUse;
    }

    public boolean getLmt() {
      // This is read from the app context on each call rather than stored.
      return Utils.getLimitAdTrackingEnabled(BiddingKit.getAppContext());
    }

    public String getPlacementId() {
      return mPlacementId;
    }

    public String getPlatformId() {
      // If setPlatformId was given null, this falls back to the app id; for example, app id "a"
      // with setPlatformId(null) returns "a".
      return mPlatformId == null ? mAppId : mPlatformId;
    }

    public boolean getTestMode() {
      return mTestMode;
    }

    public int getTimeoutMS() {
      return mTimeoutMs;
    }

    public Builder setAuctionId(String auctionId) {
      mAuctionId = auctionId;
      return this;
    }

    public Builder setAuctionType(FBAdBidAuctionType auctionType) {
      mAuctionType = auctionType;
      return this;
    }

    public Builder setBidUrlOverride(@Nullable String bidUrlOverride) {
      mBidUrlOverride = bidUrlOverride;
      return this;
    }

    public Builder setCoppa(boolean coppa) {
      mCoppa = coppa;
      return this;
    }

    public Builder setLimitedDataUse(boolean limitedDataUse) {
      mLimitedDataUse = limitedDataUse;
      return this;
    }

    public Builder setPlatformId(String platformId) {
      mPlatformId = platformId;
      return this;
    }

    /**
     * Default is false.
     */
    public Builder setTestMode(boolean testMode) {
      mTestMode = testMode;
      return this;
    }

    public Builder setTimeoutMs(int timeoutMs) {
      mTimeoutMs = timeoutMs;
      return this;
    }

  }

  /**
   * Makes a notifier from an already encoded bid, using a fresh copy of the global configuration,
   * without needing any bidder instance.
   */
  public static Notifier getDefaultInternalNotifier(final String encodedFacebookBid) {
    FacebookConfig configuration = new FacebookConfig(BiddingKit.getConfiguration());
    return new FacebookNotifier(encodedFacebookBid, configuration);
  }

  private FacebookBid getFacebookBid(String auctionId) {
    // Taken before the request and passed to both the payload and the bid builder, so both use the
    // same start time.
    long requestTs = System.currentTimeMillis();
    String payload;
    // The id is set on the shared builder and read into the payload under one lock, so a
    // concurrent request cannot swap it in between; the network call runs outside the lock.
    synchronized (mBidderData) {
      mBidderData.setAuctionId(auctionId);
      payload = getPayload(requestTs).toString();
    }
    // Callers treat a null result as no bid.
    return FacebookBidBuilder.get(
        RequestSender.post(
            mBidderData.mBidUrlOverride != null ? mBidderData.mBidUrlOverride
                : mConfiguration.getBidUrl(), mBidderData.getTimeoutMS(),
            payload), requestTs);
  }

  private JSONObject getPayload(long requestTs) {
    return FacebookBidderPayloadBuilder.getPayload(mBidderData, requestTs);
  }

  /**
   * A null bid, or any status other than success, ends in handleBidResponseFailure; only a
   * successful bid reaches handleBidResponse.
   */
  private static void handleBidCallback(BidResponseCallback callback, FacebookBid facebookBid) {
    if (facebookBid == null) {
      callback.handleBidResponseFailure("Failed to get a bid");
      return;
    }
    if (facebookBid.getStatusCode() != HttpStatusCode.SUCCESS) {
      callback.handleBidResponseFailure(
          "Failed to get a bid with " + facebookBid.getStatusCode() + " http status code");
      return;
    }
    callback.handleBidResponse(facebookBid);
  }

  @Override
  public String getBidderName() {
    return NAME;
  }

  @Override
  public JSONObject getPayload(String bidId) {
    synchronized (mBidderData) {
      mBidderData.setAuctionId(bidId);
      return getPayload(System.currentTimeMillis());
    }
  }

  @Override
  public void notifyBidderWinner(String bidId, @androidx.annotation.Nullable Waterfall waterfall, String auctionId) {
    // Without a waterfall nothing is notified, and the call is only logged.
    if (waterfall == null) {
      BkLog.e(TAG, "Received null waterfall to notify in bidder winner");
      return;
    }
    // The notifier comes from requestBid; if requestBid never ran for this auction id, the lookup
    // finds nothing and only an error is logged.
    FacebookNotifier bidder = mFacebookNotifiers.get(auctionId);
    if (bidder != null) {
      bidder.notifyBidderWinner(bidId, waterfall);
      return;
    }
    BkLog.e(TAG, "Facebook Bidder did not get to initialize notifier", new Throwable());
  }

  @Override
  public void notifyDisplayWinner(String price, @androidx.annotation.Nullable WaterfallEntry winningEntry,
      String auctionId) {
    if (winningEntry == null) {
      BkLog.e(TAG, "Received null winner entry to notify in display winner");
      return;
    }
    // This uses the same lookup as notifyBidderWinner, keyed by the auction id given to
    // requestBid.
    FacebookNotifier bidder = mFacebookNotifiers.get(auctionId);
    if (bidder != null) {
      bidder.notifyDisplayWinner(price, winningEntry);
      return;
    }
    BkLog.e(TAG, "Facebook Bidder did not get to initialize notifier", new Throwable());
  }

  @Override
  public Bid requestBid(String auctionId) {
    // The notifier is registered before the network call, so notify calls that arrive meanwhile
    // still find it; the bid is attached once it returns.
    mFacebookNotifiers.put(auctionId, new FacebookNotifier(auctionId, mConfiguration));
    FacebookBid facebookBid = getFacebookBid(auctionId);
    // The bid, which may be null, goes to whichever notifier is stored under the id now; a
    // concurrent requestBid with the same id would have replaced the one put above.
    if (mFacebookNotifiers.containsKey(auctionId)) {
      mFacebookNotifiers.get(auctionId).setFacebookBid(facebookBid);
    } else {
      BkLog.d(TAG, "Failed to find bidder in notifiers list");
    }
    return facebookBid;
  }

  @Override
  public void retrieveBidWithNotificationCompleted(final BidResponseCallback bidResponseCallback) {
    // The request runs on the shared executor rather than the caller's thread, and the callback is
    // invoked from there.
    AdTaskExecutor.GENERAL_EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        // Each call gets a new random id that never enters the notifier map, so this bidder's
        // notify methods cannot reach the notifier; the bid carries it instead.
        String auctionId = RandomString.get();

        FacebookBid facebookBid = getFacebookBid(auctionId);
        // A notifier is attached only when a bid came back; a null bid goes straight to the
        // failure callback.
        if (facebookBid != null) {
          FacebookNotifier notifier = new FacebookNotifier(auctionId, mConfiguration);
          notifier.setFacebookBid(facebookBid);
          facebookBid.setNotifier(notifier);
        }
        handleBidCallback(bidResponseCallback, facebookBid);
      }
    });
  }

}
