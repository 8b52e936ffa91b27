/*
 * Wraps the ReportImpressionRequest constructor so that an ad selection id and its
 * AdSelectionConfig become one impression-report request.
 */
package galbetor;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

public abstract class AdImpressionRequests {
  public static ReportImpressionRequest createRequest(
      long adSelectionId, AdSelectionConfig selectionConfig) {
    return new ReportImpressionRequest(adSelectionId, selectionConfig);
  }
}
