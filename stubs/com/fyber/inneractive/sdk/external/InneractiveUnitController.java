// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.InneractiveUnitController (fyber-marketplace is not served here).
package com.fyber.inneractive.sdk.external;

public interface InneractiveUnitController {
    void destroy();

    class AdDisplayError extends Exception {
        public AdDisplayError(String message) {
            super(message);
        }
    }
}
