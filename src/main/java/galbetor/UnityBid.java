/*
 * Bid built from an HTTP response body. It reads the response id and the first bid of the first
 * seatbid, putting lurl, burl and nurl into the loss, billing and win URL fields, adm into
 * payload, and price scaled by 100. Any parse failure is logged, and the remaining fields keep
 * their defaults.
 */
package galbetor;

import com.facebook.biddingkit.http.client.HttpResponse;

import org.json.JSONObject;

class UnityBid implements Bid2 {
    private String payload = "";
    private String bidId = "";
    private String lossUrl = "";
    private String billingUrl = "";
    private String winUrl = "";
    private String auxText = "";
    private String currency = "";
    private double price;

    protected UnityBid(HttpResponse httpResponse) {
        try {
            JSONObject response = new JSONObject(httpResponse.getBodyAsString());
            JSONObject seatBid = response.getJSONArray("seatbid").getJSONObject(0);
            JSONObject bid = seatBid.getJSONArray("bid").getJSONObject(0);
            this.bidId = response.getString("id");
            this.lossUrl = bid.getString("lurl");
            this.billingUrl = bid.getString("burl");
            this.winUrl = bid.getString("nurl");
            this.payload = bid.getString("adm");
            // Price is multiplied by 100, so 1.25 becomes 125.0.
            this.price = bid.getDouble("price") * 100.0d;
            this.auxText = "";
            this.currency = "USD";
        } catch (Exception e) {
            AmberLog.logErrorWithThrowable("UnityBid", "Failed to parse response body", e);
        }
    }

    @Override
    public double getPrice() {
        return this.price;
    }

    @Override
    public String getBidderName() {
        return UnityBidder.bidderTag;
    }

    @Override
    public String getPayload() {
        return this.payload;
    }

    public String getBidId() {
        return this.bidId;
    }

    public String getLossUrl() {
        return this.lossUrl;
    }

    public String getBillingUrl() {
        return this.billingUrl;
    }

    public String getWinUrl() {
        return this.winUrl;
    }
}
