/*
 * Relays a Google Mobile Ads query-info result to a ResultCallback2. The callback and an ad unit
 * id are both fixed at construction.
 */
package galbetor;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Callback wrapper for ad query token generation.
 */
public class QueryInfoCallback extends QueryInfoGenerationCallback {
    private String adUnitId;
    private ResultCallback2 listener;

    public QueryInfoCallback(String adUnitId, ResultCallback2 listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public void onFailure(String errorMessage) {
        // The error message passes through unchanged, without the ad unit id.
        this.listener.onFailure(errorMessage);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // Success hands over the stored ad unit id, the query string taken from queryInfo, and
        // queryInfo itself.
        this.listener.onSuccess(this.adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
