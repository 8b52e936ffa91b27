/*
 * Builds Google Mobile Ads requests from stored QueryInfoParams, optionally carrying an ad string.
 */
package galbetor;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

//构建AdRequest
public class AdRequestFactory {
    private QueryInfoParams queryInfoParams;

    public AdRequestFactory(QueryInfoParams QueryInfoParams) {
        this.queryInfoParams = QueryInfoParams;
    }

    //构建AdRequest
    public AdRequest buildRequest() {
        return createBuilder()
                .build();
    }

    //构建AdRequest
    public AdRequest buildRequest(String adString) {
        // An empty string yields the plain request; a null one throws NullPointerException here.
        if (adString.isEmpty()) {
            return buildRequest();
        }
        return createBuilder()
                .setAdString(adString)
                .build();
    }

    //构建AdRequest.Builder
    public AdRequest.Builder createBuilder() {
        // Each builder gets the params' request agent and an AdMobAdapter extras bundle; a null
        // params object fails here, not in the constructor.
        return new AdRequest.Builder()
                .setRequestAgent(queryInfoParams.getValue())
                .addNetworkExtrasBundle(AdMobAdapter.class, queryInfoParams.toBundle());
    }
}
