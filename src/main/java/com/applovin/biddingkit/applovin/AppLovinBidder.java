/*
 * Runs an AppLovin bid request for one auction and keeps a per-auction notifier that reports the
 * outcome afterwards. A Builder holds the app, platform, format, bid token and flags, and build()
 * wraps it in a bidder that reads the bid endpoint from the global BiddingKit configuration once,
 * at construction. requestBid registers a fresh ApplovinNotifier under the auction id, posts the
 * JSON payload built from the Builder, parses the reply into an ApplovinBid and hands that bid to
 * the notifier. notifyDisplayWinner later takes a notifier out of the shared map and lets it fire
 * the win or loss URL.
 */
package com.applovin.biddingkit.applovin;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.bidders.InternalAuctionBidderWithNotifier;
import com.applovin.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.AppLovinAdFormat;
import com.facebook.biddingkit.gen.Bid;
import com.zenbevio.biddingkit.gen.FBAdBidAuctionType;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.utils.Utils;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import app.text.TextHelper;

import java.util.Map;

import org.json.JSONObject;

public class AppLovinBidder implements InternalAuctionBidderWithNotifier {
  private static final String TAG = "AppLovinBidder";
  public static String NAME = "APPLOVIN_BIDDER";

  private final ApplovinConfig mConfiguration;
  public final Builder mBidderData;
  /**
   * One notifier per id: requestBid adds entries and notifyDisplayWinner removes them, so an entry
   * whose display winner is never reported stays in the map.
   */
  private Map<String, ApplovinNotifier> mNotifiers;

  private AppLovinBidder(Builder bidderData) {
    mBidderData = bidderData;
    mNotifiers = TextHelper.createSynchronizedMap();
    mConfiguration = new ApplovinConfig(BiddingKit.getConfiguration());
  }

  @Override
  public String getBidderName() {
    return NAME;
  }

  @Override
  public Bid requestBid(String auctionId) {
    // Registered before the network call, so a failed request still leaves a notifier; its bid is
    // then null and it sends nothing. A repeated auction id replaces the earlier notifier.
    mNotifiers.put(auctionId, new ApplovinNotifier());
    // Start time for the elapsed-time log written by ApplovinBidBuilder.
    final long initialTimestamp = System.currentTimeMillis();
    final HttpResponse response = RequestSender.post(
        mConfiguration.getBidUrl(),
        mBidderData.getTimeoutMS(),
        getPayload(auctionId).toString());
    final ApplovinBid bid = ApplovinBidBuilder.get(response, initialTimestamp);
    // Guards against the entry having been removed during the blocking post.
    if (mNotifiers.containsKey(auctionId)) {
      mNotifiers.get(auctionId).setBid(bid);
    } else {
      BkLog.d(TAG, "Failed to find bidder in notifiers list");
    }
    // Null when there was no response or the body was empty.
    return bid;
  }

  @Override
  public JSONObject getPayload(String auctionId) {
    // Stores the auction id on the shared Builder, which the payload then sends as its top-level
    // "id"; the lock keeps a concurrent request from swapping it in between.
    synchronized (mBidderData) {
      mBidderData.setAuctionId(auctionId);
      return ApplovinBidderPayloadBuilder.getPayload(mBidderData);
    }
  }

  @Override
  public void notifyBidderWinner(String auctionId, @Nullable Waterfall waterfall, String impressionId) {
  }

  @Override
  public void notifyDisplayWinner(String auctionId, @Nullable WaterfallEntry winnerEntry, String impressionId) {
    if (winnerEntry == null) {
      BkLog.e(TAG, "Received null winner entry to notify in display winner");
      return;
    }
    // Removing rather than reading means a second call for the same id finds nothing and logs the
    // error below, so each notifier reports at most once.
    final ApplovinNotifier notifier = mNotifiers.remove(impressionId);
    if (notifier != null) {
      notifier.notifyDisplayWinner(auctionId, winnerEntry);
    } else {
      BkLog.e(TAG, "Applovin Bidder did not get to initialize notifier", new Throwable());
    }
  }

  /**
   * Doubles as the data source for the payload; its auction id is overwritten on every request, so
   * one Builder is shared by all auctions of its bidder.
   */
  public static class Builder {
    /**
     * Fixed value sent as the impression "id", the same for every request.
     */
    public static final String IMPRESSION_ID = "AppLovin Ad Impression";
    /**
     * Always first price; its value is sent as the payload's "at".
     */
    private final FBAdBidAuctionType mAuctionType = FBAdBidAuctionType.FIRST_PRICE;
    private String mAppId;
    private AppLovinAdFormat mAdFormat;
    private String mBidToken;
    private String mAuctionId;
    private String mPlatformId;
    private boolean mCoppa;
    private boolean mTestMode;
    /**
     * Taken from the global BiddingKit timeout when the Builder is created; the same value is both
     * the HTTP post timeout and the payload's "tmax".
     */
    private int mTimeoutMs = BiddingKit.getGlobalTimeoutMs();

    public Builder(String appId, String platformId, AppLovinAdFormat adFormat, String bidToken) {
      mAppId = appId;
      mPlatformId = platformId;
      mAdFormat = adFormat;
      mBidToken = bidToken;
    }

    public Builder setAuctionId(String auctionId) {
      mAuctionId = auctionId;
      return this;
    }

    public Builder setCoppa(boolean coppa) {
      mCoppa = coppa;
      return this;
    }

    public Builder setTestMode(boolean test) {
      mTestMode = test;
      return this;
    }

    public Builder setTimeoutMs(int timeoutMs) {
      mTimeoutMs = timeoutMs;
      return this;
    }

    public Bidder build() {
      return new AppLovinBidder(this);
    }

    public int getTimeoutMS() {
      return mTimeoutMs;
    }

    public AppLovinAdFormat getAdFormat() {
      return mAdFormat;
    }

    public String getAppId() {
      return mAppId;
    }

    public FBAdBidAuctionType getAuctionType() {
      return mAuctionType;
    }

    public String getAuctionId() {
      return mAuctionId;
    }

    public boolean getCoppa() {
      return mCoppa;
    }

    public String getImpressionId() {
      return IMPRESSION_ID;
    }

    /**
     * Read from the device on each call rather than stored, so each payload reflects the current
     * setting.
     */
    public boolean getLmt() {
      return Utils.getLimitAdTrackingEnabled(BiddingKit.getAppContext());
    }

    public String getBidToken() {
      return mBidToken;
    }

    public String getPlatformId() {
      return mPlatformId;
    }

    public boolean getTestMode() {
      return mTestMode;
    }
  }
}
