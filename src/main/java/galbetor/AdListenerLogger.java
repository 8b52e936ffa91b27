/*
 * Logs each ad controller callback together with the unit id given at construction. Impressions,
 * closes and clicks also send an attribution analytics event keyed by that id before logging. Load
 * and request callbacks only log at debug level, and errors are logged at error level with the
 * given message.
 */
package galbetor;

public class AdListenerLogger implements AdControllerListener
{


	public AdListenerLogger(String unitId)
	{
		this.unitId = unitId;
	}


	@Override
	public void onAdLoaded(AdControllerBase adObject)
	{
		// A null controller prints null in place of its ad unit id, so this logging does not
		// dereference it.
		AppLogger.debug(null, "onAdLoaded " + (adObject != null ? adObject.getAdUnitId() : null) + " unitid: " + unitId, null, 5, null);
	}

	@Override
	public void onAdImpression(AdControllerBase adObject)
	{
		AnalyticsEvents.INSTANCE.trackAttrAdShow(unitId);
		AppLogger.debug(null, "onLoggingImpression " + (adObject != null ? adObject.getAdUnitId() : null) + " unitid: " + unitId, null, 5, null);
	}

	@Override
	public void onAdClosed(AdControllerBase adObject)
	{
		AnalyticsEvents.INSTANCE.trackAttrAdClose(unitId);
		AppLogger.debug(null, "onAdClose " + (adObject != null ? adObject.getAdUnitId() : null) + " unitid: " + unitId, null, 5, null);

	}

	@Override
	public void onAdClicked(AdControllerBase adObject)
	{
		AnalyticsEvents.INSTANCE.trackAttrAdClick(unitId);
		AppLogger.debug(null, "onAdClicked " + (adObject != null ? adObject.getAdUnitId() : null) + " unitid: " + unitId, null, 5, null);
	}

	@Override
	public void onAdRequest(AdControllerBase adObject)
	{
		AppLogger.debug(null, "onAdRequest " + (adObject != null ? adObject.getAdUnitId() : null) + " unitid: " + unitId, null, 5, null);
	}

	@Override
	public void onError(String errorMsg)
	{
		AppLogger.error(null, "onError: " + errorMsg + " unitid: " + unitId, null, 5, null);
	}

	private final String unitId;
}
