// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.InneractiveAdSpotManager (fyber-marketplace is not served here):
// hands out spots that answer every request with no fill.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdSpotManager {
    private static final InneractiveAdSpotManager INSTANCE = new InneractiveAdSpotManager();

    public static InneractiveAdSpotManager get() {
        return INSTANCE;
    }

    public InneractiveAdSpot createSpot() {
        return new NoFillSpot();
    }

    private static final class NoFillSpot implements InneractiveAdSpot {
        private RequestListener requestListener;

        @Override
        public void setRequestListener(RequestListener listener) {
            requestListener = listener;
        }

        @Override
        public void addUnitController(InneractiveUnitController controller) {
        }

        @Override
        public void requestAd(InneractiveAdRequest request) {
            final RequestListener l = requestListener;
            if (l == null) return;
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(() -> l.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL));
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void destroy() {
            requestListener = null;
        }
    }
}
