/*
 * Collects one event and either turns it into JSON or stores it. An event holds an optional
 * auction id, database id and exception text, plus per-bidder values for cpm, latency, result and
 * error. Per-bidder values are kept as strings in nested maps that are created on first write, and
 * the JSON methods turn cpm and latency back into numbers. saveEvent passes the object to
 * EventLogDatabaseAdapter on an AsyncTask worker, so the insert runs off the calling thread.
 */
package com.facebook.biddingkit.logging;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLog {
    private static final String TAG = "EventLog";

    //Base Keys
    public static final String ID = "ID";
    public static final String AUCTION_ID = "auction_id";
    public static final String BIDDER_DATA = "bidder_data";
    public static final String EXCEPTION = "exception";

    //Bidder Data Keys
    public static final String CPM_CENTS = "cpm_cents";
    public static final String LATENCY_MS = "latency_ms";
    public static final String RESULT = "result";
    public static final String ERROR = "error";

    //BidderName is the key, Map<BidderDataKey, value> is the value
    private final Map<String, Map<String, String>> mBidderData = new HashMap<>();

    //BaseData
    private String mId;
    private String mAuctionId;
    private String mException;

    public EventLog() {
    }

    public void addAuctionId(String auctionId) {
        mAuctionId = auctionId;
    }
    /**
     * Stored as Double.toString text: 150.0 becomes "150.0", which getBidderJsonData parses back
     * into the number 150.0.
     */
    public void addCpmCentsData(String bidderName, double cpmCents) {
        addCpmCentsData(bidderName, Double.toString(cpmCents));
    }

    public void addCpmCentsData(String bidderName, String cpmCents) {
        // Null or empty values and bidder names are dropped without notice; a second call for the
        // same bidder overwrites the earlier cpm.
        if (TextUtils.isEmpty(cpmCents) || TextUtils.isEmpty(bidderName)) {
            return;
        }

        Map<String, String> bidderData = mBidderData.get(bidderName);

        if (bidderData == null) {
            bidderData = new HashMap<>();
            mBidderData.put(bidderName, bidderData);
        }

        bidderData.put(CPM_CENTS, cpmCents);
    }

    /**
     * The database id is kept only for getDatabaseId and is never written into the JSON output.
     */
    public void addDatabaseId(String id) {
        mId = id;
    }

    public void addError(String bidderName, String error) {
        if (TextUtils.isEmpty(error) || TextUtils.isEmpty(bidderName)) {
            return;
        }

        Map<String, String> bidderData = mBidderData.get(bidderName);

        if (bidderData == null) {
            bidderData = new HashMap<>();
            mBidderData.put(bidderName, bidderData);
        }

        bidderData.put(ERROR, error);
    }

    /**
     * Holds a single exception text; each call replaces the previous one.
     */
    public void addException(String exception) {
        mException = exception;
    }

    public void addLatencyMs(String bidderName, long latencyMs) {
        addLatencyMs(bidderName, Long.toString(latencyMs));
    }

    /**
     * Follows the same rules as the cpm setter: empty input is ignored, and a repeat call replaces
     * the old value.
     */
    public void addLatencyMs(String bidderName, String latencyMs) {
        if (TextUtils.isEmpty(latencyMs) || TextUtils.isEmpty(bidderName)) {
            return;
        }

        Map<String, String> bidderData = mBidderData.get(bidderName);

        if (bidderData == null) {
            bidderData = new HashMap<>();
            mBidderData.put(bidderName, bidderData);
        }

        bidderData.put(LATENCY_MS, latencyMs);
    }

    public void addResultData(String bidderName, String data) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(bidderName)) {
            return;
        }

        Map<String, String> bidderData = mBidderData.get(bidderName);

        if (bidderData == null) {
            bidderData = new HashMap<>();
            mBidderData.put(bidderName, bidderData);
        }

        bidderData.put(RESULT, data);
    }

    /**
     * Unlike getJsonData, this leaves out the auction id and exception and lets a JSONException
     * reach the caller.
     */
    public JSONObject getAllBidderJson() throws JSONException {
        JSONObject json = new JSONObject();

        for (Map.Entry<String, Map<String, String>> entry : mBidderData.entrySet()) {
            String bidderName = entry.getKey();

            json.put(bidderName, getBidderJsonData(bidderName));
        }

        return json;
    }

    /**
     * Returns "" instead of null when no auction id was added.
     */
    public String getAuctionId() {
        return TextUtils.isEmpty(mAuctionId) ? "" : mAuctionId;
    }

    public JSONObject getBidderJsonData(String bidderName) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // An unknown bidder yields an empty object instead of an error.
        if (!mBidderData.containsKey(bidderName)) {
            return jsonObject;
        }

        Map<String, String> bidderData = mBidderData.get(bidderName);

        for (Map.Entry<String, String> currEntry : bidderData.entrySet()) {
            //cpm_cents and latency_ms are written with their numeric types
            if (CPM_CENTS.equals(currEntry.getKey())) {
                // A cpm added through the String overload must parse as a double, or a
                // NumberFormatException is thrown here, which is not a JSONException.
                jsonObject.put(currEntry.getKey(), Double.parseDouble(currEntry.getValue()));
            } else if (LATENCY_MS.equals(currEntry.getKey())) {
                jsonObject.put(currEntry.getKey(), Long.parseLong(currEntry.getValue()));
            } else {
                jsonObject.put(currEntry.getKey(), currEntry.getValue());
            }
        }

        return jsonObject;
    }

    /**
     * The bidder must have a cpm entry. For an unknown bidder the outer lookup returns null and
     * the call throws NullPointerException.
     */
    public double getCpmCents(String bidderName) {
        return Double.parseDouble(mBidderData.get(bidderName).get(CPM_CENTS));
    }

    public String getDatabaseId() {
        return mId;
    }

    /**
     * Returns null when the bidder has other data but no error. The bidder itself must already
     * have at least one entry.
     */
    public String getError(String bidderName) {
        return mBidderData.get(bidderName).get(ERROR);
    }

    public String getException() {
        return TextUtils.isEmpty(mException) ? "" : mException;
    }

    /**
     * The auction id and exception are added only when non-empty, and each bidder's object sits
     * beside them under its bidder name. A JSON failure is logged and the partly filled object is
     * returned.
     */
    public JSONObject getJsonData() {
        JSONObject jsonObject = new JSONObject();

        try {
            if(!TextUtils.isEmpty(mAuctionId)) {
                jsonObject.put(AUCTION_ID, mAuctionId);
            }

            if (!TextUtils.isEmpty(mException)) {
                jsonObject.put(EXCEPTION, mException);
            }

            for (Map.Entry<String, Map<String, String>> entry : mBidderData.entrySet()) {
                String bidderName = entry.getKey();

                jsonObject.put(bidderName, getBidderJsonData(bidderName));
            }
        } catch (JSONException jse) {
            BkLog.e(TAG, "Failed to create json data", jse);
        }

        return jsonObject;
    }

    /**
     * Same precondition as getCpmCents: the bidder must have a latency entry, and the stored text
     * must parse as a long.
     */
    public long getLatencyMs(String bidderName) {
        return Long.parseLong(mBidderData.get(bidderName).get(LATENCY_MS));
    }

    public String getResultData(String bidderName) {
        return mBidderData.get(bidderName).get(RESULT);
    }

    public void saveEvent() {
        // The worker receives this same object, not a copy, so the caller should finish filling it
        // in before calling saveEvent.
        new AsyncTask<EventLog, Void, Void>() {
            @Override
            public Void doInBackground(EventLog... params) {
                EventLogDatabaseAdapter.insertEntry(params[0]);

                return null;
            }
        }.execute(this);
    }
}
