/*
 * Bidder that fetches a Unity bid over HTTP and later relays auction outcomes. prepareBid stores a
 * fresh UnityAuctionNotifier under the placement id and posts the JSON payload from
 * UnityBidderPayloadBuilder to the token generator's bid URL. It then gives the parsed
 * UnityBidResponse to that notifier. The notify methods look up a notifier by their third argument
 * and forward the outcome; when none is found they only log. State lives in the builder, which the
 * bidder keeps as its config, and in the synchronized notifiers map.
 */
package galbetor;

import com.facebook.biddingkit.http.util.RequestSender;
import com.zenbevio.biddingkit.bidders.Bidder;
import com.zenbevio.biddingkit.gen.FBAdBidAuctionType;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnityBidder implements Bidder {
    public static String bidderTag = "UNITY_BIDDER";
    /**
     * Keyed by the placement id passed to prepareBid; a later prepareBid for the same id replaces
     * the earlier notifier. Wrapped with Collections.synchronizedMap.
     */
    private Map notifiers;
    protected final UnityBidderBuilder config;
    private final UnityConfig tokenGenerator;

    /**
     * Holds the bid settings; the auction type is fixed at FIRST_PRICE, and the timeout is read
     * from ContextHolder2 once, at construction.
     */
    public static class UnityBidderBuilder {
        private boolean debugEnabled;
        private final FBAdBidAuctionType auctionType;
        private int timeoutMillis;
        private String placementId;
        private String bidderId;
        private String displayName;
        private VideoSpec bidSettings;
        protected int requestCounter;
        private String sourceId;

        public UnityBidderBuilder(String bidderId, String displayName, VideoSpec bidSettings, String sourceId) {
            this.requestCounter = 0;
            this.timeoutMillis = ContextHolder2.getTimeoutMillis();
            this.auctionType = FBAdBidAuctionType.FIRST_PRICE;
            this.bidderId = bidderId;
            this.displayName = displayName;
            this.bidSettings = bidSettings;
            this.sourceId = sourceId;
        }

        protected int getTimeoutMillis() {
            return this.timeoutMillis;
        }

        public Bidder createBidder() {
            return new UnityBidder(this);
        }

        protected VideoSpec getBidSettings() {
            return this.bidSettings;
        }

        protected String getBidderId() {
            return this.bidderId;
        }

        protected String getPlacementId() {
            return this.placementId;
        }

        protected String getSourceId() {
            return this.sourceId;
        }

        /**
         * Pre-increment counter: the first call returns "1", the next "2".
         */
        protected String nextRequestId() {
            this.requestCounter++;
            return "" + this.requestCounter;
        }

        public UnityBidderBuilder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public UnityBidderBuilder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        protected boolean isDebugEnabled() {
            return this.debugEnabled;
        }

        protected FBAdBidAuctionType getAuctionType() {
            return this.auctionType;
        }

    }

    /**
     * Reachable only through createBidder; the builder itself is kept, so later changes to it,
     * such as setPlacementId, affect this bidder.
     */
    private UnityBidder(UnityBidderBuilder builder) {
        this.config = builder;
        this.notifiers = Collections.synchronizedMap(new HashMap<>());
        this.tokenGenerator = new UnityConfig(ContextHolder2.getAppSuffix());
    }

    /**
     * Writes the placement id into the shared builder before building, so the payload and any
     * later getPlacementId call see this id.
     */
    public JSONObject createBidPayload(String placementId) {
        config.setPlacementId(placementId);
        return UnityBidderPayloadBuilder.buildBidRequest(this.config);
    }

    public void notifyDisplayWinner(String auction, CpmEntry cpm, String bidderId) {
        // A null winner entry is logged and dropped without touching any notifier.
        if (cpm == null) {
            BidLog.logError("UnityBidder", "Received null winner entry to notify in display winner");
            return;
        }

        UnityAuctionNotifier notifier = (UnityAuctionNotifier) this.notifiers.get(bidderId);
        if (notifier != null) {
            notifier.notifyBidderWinner(auction, cpm);
            return;
        }

        // The new Throwable only carries a stack trace for the log; nothing is thrown.
        BidLog.logErrorWithThrowable(
                "UnityBidder",
                "Unity Bidder did not get to initialize notifier",
                new Throwable()
        );
    }

    public void notifyWinner(String auction, CpmEntry cpm, String bidderId) {
        if (cpm == null) {
            BidLog.logError("UnityBidder", "Received null winner entry to notify in display winner");
            return;
        }

        UnityAuctionNotifier notifier = (UnityAuctionNotifier) this.notifiers.get(bidderId);
        if (notifier != null) {
            notifier.notifyDisplayWinner(auction, cpm);
            return;
        }

        BidLog.logErrorWithThrowable(
                "UnityBidder",
                "Unity Bidder did not get to initialize notifier",
                new Throwable()
        );
    }

    public void notifyLoss(String auction, CpmEntry cpm, String bidderId) {
        UnityAuctionNotifier notifier = (UnityAuctionNotifier) this.notifiers.get(bidderId);
        if (notifier != null) {
            notifier.notifyLoss(auction, cpm);
            return;
        }

        BidLog.logErrorWithThrowable(
                "UnityBidder",
                "Unity Bidder did not get to initialize notifier",
                new Throwable()
        );
    }

    public BidInfo prepareBid(String placementId) {
        this.notifiers.put(placementId, new UnityAuctionNotifier());
        // The start time is taken before the request and passed to buildBid along with the
        // response.
        long requestStart = System.currentTimeMillis();
        UnityBidResponse bidResponse = UnityBidBuilder.buildBid(
                RequestSender.post(
                        this.tokenGenerator.getBidUrl(),
                        this.config.getTimeoutMillis(),
                        createBidPayload(placementId).toString()
                ),
                requestStart
        );
        // The entry put above is looked up again to attach the response; if it is absent, the
        // response is still returned, with only a log line.
        if (notifiers.containsKey(placementId)) {
            ((UnityAuctionNotifier) notifiers.get(placementId)).setAuctionData(bidResponse);
            return bidResponse;
        }

        BidLog.logLong("UnityBidder", "Failed to find bidder in notifiers list");
        return bidResponse;
    }
}
