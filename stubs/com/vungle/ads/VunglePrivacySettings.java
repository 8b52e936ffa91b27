// Stand-in for Vungle/Liftoff's com.vungle.ads.VunglePrivacySettings (vungle-ads is not served here).
package com.vungle.ads;

public final class VunglePrivacySettings {
    private VunglePrivacySettings() {
    }

    public static void setCCPAStatus(boolean optedIn) {
    }
}
