// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData (fyber-marketplace is not served here).
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullscreenAdEventsListenerWithImpressionData extends InneractiveFullscreenAdEventsListener {
    void onAdImpression(InneractiveAdSpot adSpot, ImpressionData impressionData);
}
