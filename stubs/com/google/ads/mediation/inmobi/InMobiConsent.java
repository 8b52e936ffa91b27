// Stand-in for the InMobi mediation adapter's com.google.ads.mediation.inmobi.InMobiConsent (not served here);
// the app only passes its consent object to it.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    private InMobiConsent() {
    }

    public static void updateGDPRConsent(JSONObject consent) {
    }
}
