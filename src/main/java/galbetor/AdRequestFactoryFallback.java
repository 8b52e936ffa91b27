/*
 * Builds Google Mobile Ads requests the same way AdRequestFactory does: request agent and
 * AdMobAdapter extras from QueryInfoParams, plus an optional bid response set as the ad string.
 */
package galbetor;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactoryFallback {

    private QueryInfoParams queryInfoParams;

    public AdRequestFactoryFallback(QueryInfoParams QueryInfoParams) {
        this.queryInfoParams = QueryInfoParams;
    }

    public AdRequest buildRequest() {
        return createBuilder()
                .build();
    }

    public AdRequest buildRequest(String bidResponse) {
        // An empty bid response falls back to the request without an ad string.
        if (bidResponse.isEmpty()) {
            return buildRequest();
        }
        return createBuilder()
                .setAdString(bidResponse)
                .build();
    }

    public AdRequest.Builder createBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(queryInfoParams.getValue())
                .addNetworkExtrasBundle(AdMobAdapter.class, queryInfoParams.toBundle());
    }
}
