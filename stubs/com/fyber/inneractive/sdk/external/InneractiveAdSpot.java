// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.InneractiveAdSpot (fyber-marketplace is not served here).
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
    void setRequestListener(RequestListener listener);

    void addUnitController(InneractiveUnitController controller);

    void requestAd(InneractiveAdRequest request);

    boolean isReady();

    void destroy();

    interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode);
    }
}
