// Stand-in for Google's User Messaging Platform com.google.android.ump.UserMessagingPlatform
// (user-messaging-platform is not served here). Without the consent service no consent is required:
// an update succeeds at once with status NOT_REQUIRED, ads may be requested, and no form is ever shown
// (the dismissed listener is called at once with no error).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        private boolean updated;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            updated = true;
            if (onSuccess != null) onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public int getConsentStatus() {
            return updated ? ConsentStatus.NOT_REQUIRED : ConsentStatus.UNKNOWN;
        }

        @Override
        public boolean canRequestAds() {
            return updated;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) listener.onConsentFormDismissed(null);
    }
}
