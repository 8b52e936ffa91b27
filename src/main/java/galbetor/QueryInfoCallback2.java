/*
 * Passes ad query-info generation results to a ResultCallback6. Failures forward the error text
 * unchanged, and successes add the stored ad unit id and the query string.
 */
package galbetor;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * A QueryInfo generation callback.
 */
public class QueryInfoCallback2 extends QueryInfoGenerationCallback {
  private String adUnitId;
  private ResultCallback6 listener;

  public QueryInfoCallback2(String adUnitId, ResultCallback6 listener) {
    this.adUnitId = adUnitId;
    this.listener = listener;
  }

  @Override
  public void onFailure(String error) {
    listener.onFailure(error);
  }

  @Override
  public void onSuccess(QueryInfo queryInfo) {
    listener.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
  }
}
