// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentForm
// (user-messaging-platform is not served here).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
