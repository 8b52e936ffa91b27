// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController (fyber-marketplace is not served here):
// a stand-in spot never fills, so there is nothing to show.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

public class InneractiveFullscreenUnitController implements InneractiveUnitController {
    private InneractiveFullscreenAdEventsListener eventsListener;

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        eventsListener = listener;
    }

    public void show(Activity activity) {
    }

    @Override
    public void destroy() {
        eventsListener = null;
    }
}
