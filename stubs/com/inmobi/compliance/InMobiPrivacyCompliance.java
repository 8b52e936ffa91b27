// Stand-in for the InMobi SDK's com.inmobi.compliance.InMobiPrivacyCompliance (inmobi-ads is not served here).
package com.inmobi.compliance;

public final class InMobiPrivacyCompliance {
    private InMobiPrivacyCompliance() {
    }

    public static void setDoNotSell(boolean doNotSell) {
    }
}
