/*
 * Static factory building an Android ReportImpressionRequest from an ad selection id.
 */
package galbetor;

import android.adservices.adselection.ReportImpressionRequest;

public abstract class ReportImpressionRequests {
   public static ReportImpressionRequest create(long adSelectionId) {
      return new ReportImpressionRequest(adSelectionId);
   }
}
