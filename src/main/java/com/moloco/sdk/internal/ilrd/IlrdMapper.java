/*
 * Converts impression data into a BidTokenInfo; fromImpression only delegates to mapImpression.
 */
package com.moloco.sdk.internal.ilrd;

import com.moloco.sdk.internal.services.bidtoken.providers.BidTokenInfo;

public abstract class IlrdMapper {

    public static final BidTokenInfo fromImpression(ImpressionData impression) {
        return mapImpression(impression);
    }

    public static final BidTokenInfo mapImpression(ImpressionData impression) {
        // The ad unit id and ad format come from the impression itself; the other six values come
        // from its details object, which must be non-null or the getter calls throw a
        // NullPointerException. The constructor receives them in this order: ad unit id, format,
        // network name, revenue, currency, precision, placement, creative id.
        ImpressionData.Details details = impression.getDetails();
        return new BidTokenInfo(impression.getAdUnitId(), impression.getAdFormat(), details.getNetworkName(), details.getRevenue(), details.getCurrency(), details.getPrecision(), details.getPlacement(), details.getCreativeId());
    }
}
