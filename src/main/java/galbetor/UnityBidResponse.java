/*
 * Parses a bid HTTP response body as JSON. It keeps the first bid of the first seatbid and exposes
 * that bid's price, markup and notification URLs. Parse failures are logged, not thrown.
 */
package galbetor;

import com.facebook.biddingkit.http.client.HttpResponse;

import org.json.JSONObject;

class UnityBidResponse implements BidInfo {
    /**
     * Price in hundredths of the response's unit, taken from the parsed price times 100.
     */
    private double price;
    private String payload = "";
    private String placeholder = "";
    private String currency = "";
    private String lossUrl = "";
    private String notifyUrl = "";
    private String billingUrl = "";
    private String auctionId = "";

    @Override
    public String getBidderName() {
        return UnityBidder.bidderTag;
    }

    protected UnityBidResponse(HttpResponse httpResponse) {
        try {
            String body = httpResponse.getBodyAsString();
            JSONObject response = new JSONObject(body);
            // Only element 0 of each array is read; an empty array throws and lands in the catch.
            JSONObject bid = response.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0);
            this.auctionId = response.getString("id");
            this.lossUrl = bid.getString("lurl");
            this.billingUrl = bid.getString("burl");
            this.notifyUrl = bid.getString("nurl");
            this.payload = bid.getString("adm");
            // A price of 1.25 is stored as 125.0.
            this.price = bid.getDouble("price") * 100.0d;
            this.placeholder = "";
            // The currency is fixed to USD whatever the body says.
            this.currency = "USD";
        } catch (Exception e) {
            BidLog.logErrorWithThrowable("UnityBid", "Failed to parse response body", e);
        }
    }

    public String getAuctionId() {
        return this.auctionId;
    }

    public String getBillingUrl() {
        return this.billingUrl;
    }

    public String getLossUrl() {
        return this.lossUrl;
    }

    public String getNotifyUrl() {
        return this.notifyUrl;
    }

    @Override
    public String getPayload() {
        return this.payload;
    }

    @Override
    public double getPrice() {
        return this.price;
    }
}
