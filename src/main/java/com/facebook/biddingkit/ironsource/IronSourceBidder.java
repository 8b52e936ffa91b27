/*
 * Builds the bid request JSON for one ironSource placement inside an auction. A Builder holds the
 * app id, placement id, ad format, token, test flag and timeout. build() wraps that same Builder
 * in an IronSourceBidder, which keeps it by reference instead of copying it. When the auction asks
 * for a payload, the bidder writes the auction id onto the shared Builder and hands it to
 * IronSourceBidderPayloadBuilder. Because the Builder is shared, any setter called on it after
 * build() shows up in later payloads.
 */
package com.facebook.biddingkit.ironsource;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.bidders.InternalAuctionBidderWithNotifier;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.IronSourceAdFormat;
import com.facebook.biddingkit.utils.Utils;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import org.json.JSONObject;

public class IronSourceBidder implements InternalAuctionBidderWithNotifier {
    public static String NAME = "IRONSOURCE_BIDDER";
    private static final String TAG = "IronSourceBidder";

    /**
     * Shared, mutable state that every payload build reads; getPayload(String, long) also uses it
     * as its lock.
     */
    public final IronSourceBidder.Builder mBidderData;

    public IronSourceBidder(IronSourceBidder.Builder builder) {
        mBidderData = builder;
    }

    /**
     * Writes the auction id into the shared builder before building, so the payload's "id" is this
     * call's id. Two overlapping calls on one bidder write the same field, so both steps hold its
     * lock.
     */
    private JSONObject getPayload(String auctionId, long requestGTime) {
        synchronized (mBidderData) {
            mBidderData.setAuctionId(auctionId);
            return IronSourceBidderPayloadBuilder.getPayload(mBidderData, requestGTime);
        }
    }

    @Override
    public String getBidderName() {
        return NAME;
    }

    @Override
    public Bid requestBid(String auctionId) {
        return null;
    }

    @Override
    public JSONObject getPayload(String auctionId) {
        // Passes the current wall-clock time in milliseconds as the request time.
        return getPayload(auctionId, System.currentTimeMillis());
    }

    @Override
    public void notifyBidderWinner(String impressionId, @Nullable Waterfall auctionResult,
                                   String winningBidderName) {
    }

    @Override
        public void notifyDisplayWinner(String impressionId, @Nullable WaterfallEntry winningEntry,
            String winningBidderName) {
    }

    public static class Builder {

        /**
         * The single impression in every payload uses this fixed text as its "id".
         */
        public static final String IMPRESSION_ID = "IronSource Ad Impression";
        private String mAuctionId;
        private String mAppId;
        private String mToken;
        private String mPlacementId;
        private boolean mTestMode;
        /**
         * Evaluated when the Builder is created, so a later change to the global timeout does not
         * reach an existing Builder; only setTimeoutMs changes it afterwards.
         */
        private int mTimeoutMs = BiddingKit.getGlobalTimeoutMs();
        private IronSourceAdFormat mAdFormat;

        public Builder(String appId, String placementId, IronSourceAdFormat adFormat, String token) {
            mAppId = appId;
            mPlacementId = placementId;
            mAdFormat = adFormat;
            mToken = token;
        }

        public Bidder build() {
            return new IronSourceBidder(this);
        }

        @Nullable
        public IronSourceAdFormat getAdFormat() {
            return mAdFormat;
        }

        public String getAppId() {
            return mAppId;
        }

        public String getAuctionId() {
            return mAuctionId;
        }

        public String getImpressionId() {
            return IMPRESSION_ID;
        }

        /**
         * Read from the app context on each call instead of being stored, so each payload carries
         * the limit-ad-tracking setting current at build time.
         */
        public boolean getLmt() {
            return Utils.getLimitAdTrackingEnabled(BiddingKit.getAppContext());
        }

        public String getPlacementId() {
            return mPlacementId;
        }

        public boolean getTestMode() {
            return mTestMode;
        }

        public int getTimeoutMs() {
            return mTimeoutMs;
        }

        public String getToken() {
            return mToken;
        }

        /**
         * getPayload calls this for every auction, so a value set here by hand is overwritten by
         * the next payload request.
         */
        public IronSourceBidder.Builder setAuctionId(String auctionId) {
            mAuctionId = auctionId;
            return this;
        }

        public IronSourceBidder.Builder setTestMode(boolean testMode) {
            mTestMode = testMode;
            return this;
        }

        public IronSourceBidder.Builder setTimeoutMs(int timeoutMs) {
            mTimeoutMs = timeoutMs;
            return this;
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot be chained; a new token
         * applies to every payload built after the call.
         */
        public void setToken(String token) {
            mToken = token;
        }
    }
}
