/*
 * Adapts a query-info generation callback to a ResultCallback6 listener. Failures pass the error
 * string straight through. Successes forward the stored ad unit id, the query string and the
 * QueryInfo object.
 */
package galbetor;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class AdQueryCallback2 extends QueryInfoGenerationCallback {
   private String adUnitId;
   private ResultCallback6 listener;

   @Override
   public void onFailure(String error) {
      this.listener.onFailure(error);
   }

   @Override
   public void onSuccess(QueryInfo queryInfo) {
      this.listener.onSuccess(this.adUnitId, queryInfo.getQuery(), queryInfo);
   }

   public AdQueryCallback2(String adUnitId, ResultCallback6 listener) {
      super();
      this.adUnitId = adUnitId;
      this.listener = listener;
   }
}
