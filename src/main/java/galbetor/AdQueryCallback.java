/*
 * Relays QueryInfo generation to a ResultCallback2: a failure passes its message straight on,
 * while a success sends the ad unit id stored at construction along with the query string and the
 * QueryInfo.
 */
package galbetor;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class AdQueryCallback extends QueryInfoGenerationCallback {
  private ResultCallback2 listener;
  private String adUnitId;

  public AdQueryCallback(String adUnitId, ResultCallback2 result) {
    this.adUnitId = adUnitId;
    this.listener = result;
  }

  @Override
  public void onFailure(String s) {
    listener.onFailure(s);
  }

  @Override
  public void onSuccess(QueryInfo queryInfo) {
    listener.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
  }
}
