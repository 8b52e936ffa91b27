/*
 * Requests a bid from the AppLovin bid server and later reports the auction outcome back to it.
 * requestBid creates a notifier per auction id, builds the JSON payload from the shared Builder,
 * posts it to the configured bid URL and hands the parsed bid to that notifier.
 * notifyDisplayWinner looks up a notifier by the display name it receives and lets it send the win
 * or loss URL. The Builder's auction id is overwritten on every payload call.
 */
package com.facebook.biddingkit.applovin;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.bidders.InternalAuctionBidderWithNotifier;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.AppLovinAdFormat;
import com.facebook.biddingkit.gen.Bid;
import com.zenbevio.biddingkit.gen.FBAdBidAuctionType;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.utils.Utils;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppLovinBidder implements InternalAuctionBidderWithNotifier {

  public static String NAME = "APPLOVIN_BIDDER";
  private static final String TAG = "AppLovinBidder";

  private final ApplovinConfig mConfiguration;
  /**
   * Synchronized map filled by requestBid under the auction id and read by notifyDisplayWinner;
   * this class never removes entries.
   */
  private Map<String, ApplovinNotifier> mNotifiers;
  public final Builder mBidderData;

  private AppLovinBidder (final Builder bidderBuilder) {
    mBidderData = bidderBuilder;
    mNotifiers = Collections.synchronizedMap(new HashMap<String, ApplovinNotifier>());
    // Reads the bid URL from the global BiddingKit configuration once, at construction, so later
    // configuration changes do not reach this bidder.
    mConfiguration = new ApplovinConfig(BiddingKit.getConfiguration());
  }

  @Override
  public String getBidderName() {
    return NAME;
  }

  @Override
  public JSONObject getPayload(String mAuctionId) {
    // Writes into the shared builder; the lock keeps a concurrent request from swapping the id
    // before this payload is built.
    synchronized (mBidderData) {
      mBidderData.setAuctionId(mAuctionId);
      return ApplovinBidderPayloadBuilder.getPayload(mBidderData);
    }
  }

  @Override
  public void notifyBidderWinner(String mAuctionId, @Nullable Waterfall mWaterfall, String otherBidderName) {
    // No op
  }

  @Override
  public void notifyDisplayWinner(String auctionId, @Nullable WaterfallEntry mWinnerEntry, String displayName) {
    if (mWinnerEntry == null) {
      BkLog.e(TAG, "Received null winner entry to notify in display winner");
      return;
    }
    // The notifier is looked up by displayName; without an entry under that key nothing is sent
    // and only an error is logged.
    ApplovinNotifier mNotifier = mNotifiers.get(displayName);
    if (mNotifier != null) {
      mNotifier.notifyDisplayWinner(auctionId, mWinnerEntry);
    } else {
      BkLog.e(TAG, "Applovin Bidder did not get to initialize notifier", new Throwable());
    }
  }

  @Override
  public Bid requestBid(String auctionId) {
    // Get a notifier to use after display bidding
    ApplovinNotifier mNotifier = new ApplovinNotifier();
    mNotifiers.put(auctionId, mNotifier);
    // Start time passed to the bid builder, which logs the elapsed milliseconds.
    final long timeBefore = System.currentTimeMillis();

    // Get a bid back and parse it.
    ApplovinBid applovinBid = ApplovinBidBuilder.get(
        RequestSender.post(
            mConfiguration.getBidUrl(),
            mBidderData.getTimeoutMS(),
            getPayload(auctionId).toString()),
        timeBefore);

    // A missing entry is only logged at debug level; the bid is still returned to the caller.
    if (mNotifiers.containsKey(auctionId)) {
      mNotifiers.get(auctionId).setBid(applovinBid);
    } else {
      BkLog.d(TAG, "Failed to find bidder in notifiers list");
    }

    return applovinBid;
  }

  public static class Builder {

    public static final String IMPRESSION_ID = "AppLovin Ad Impression";
    private final FBAdBidAuctionType mAuctionType = FBAdBidAuctionType.FIRST_PRICE;
    private AppLovinAdFormat mAdFormat;
    private String mAppId;
    private String mPlatformId;
    private String mBidToken;
    private boolean mCoppa;
    private String mAuctionId;
    private boolean mTestMode;
    /**
     * Defaults to the global BiddingKit timeout when the builder is created; it is used as the
     * HTTP timeout and sent as tmax.
     */
    private int mTimeoutMs = BiddingKit.getGlobalTimeoutMs();

    /***
     * APPInfo fields:
     * @param appId - Applovin app id
     * @param platformId - The id of the application platform
     * @param format - enum of possible formats
     * @param userIdentifier - the bid token, sent as the buyer user id
     */
    public Builder(
        String appId,
        String platformId,
        AppLovinAdFormat format,
        String userIdentifier) {
      mAppId = appId;
      mPlatformId = platformId;
      mAdFormat = format;
      mBidToken = userIdentifier;
    }

    public Bidder build() {
      return new AppLovinBidder(this);
    }

    public AppLovinAdFormat getAdFormat() {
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

    public boolean getCoppa() {
      return mCoppa;
    }

    public String getImpressionId() {
      return IMPRESSION_ID;
    }

    /**
     * Read from the device on each call rather than stored, so every payload carries the current
     * limit-ad-tracking setting.
     */
    public boolean getLmt() {
      return Utils.getLimitAdTrackingEnabled(BiddingKit.getAppContext());
    }

    public String getPlatformId() {
      return mPlatformId;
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

    public Builder setCoppa(boolean coppaFlag) {
      mCoppa = coppaFlag;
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
