// Stand-in for Moloco's com.moloco.sdk.publisher.privacy.MolocoPrivacy (the Moloco SDK is not served here).
package com.moloco.sdk.publisher.privacy;

public final class MolocoPrivacy {
    private MolocoPrivacy() {
    }

    public static final class PrivacySettings {
        public PrivacySettings(Boolean isUserConsent, Boolean isAgeRestrictedUser, Boolean isDoNotSell) {
        }
    }

    public static void setPrivacy(PrivacySettings settings) {
    }
}
