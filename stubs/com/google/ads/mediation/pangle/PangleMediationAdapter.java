// Stand-in for the Pangle mediation adapter com.google.ads.mediation.pangle.PangleMediationAdapter (not served
// here); the app only passes its consent settings to it.
package com.google.ads.mediation.pangle;

public final class PangleMediationAdapter {
    private PangleMediationAdapter() {
    }

    public static void setGDPRConsent(int gdpr) {
    }

    public static void setPAConsent(int pa) {
    }
}
