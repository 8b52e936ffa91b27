package com.lanbelor.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lanbelor.ads.utils.ActivityLifeAware;

/**
 * The ad SDK's side of the consent (UMP) flow: updates the consent information, shows the consent
 * or privacy-options form when one is required, and tells whether ads may be requested. Forms are
 * shown over the activity in front; without one, a form that would be needed is skipped and the
 * callback still runs.
 */
public final class UmpController {
    private static volatile UmpController sInstance;

    private final ConsentInformation consentInformation;

    /** Told when an update or a form has finished; error is null on success. */
    public interface ConsentCallback {
        void onFinished(@Nullable FormError error);
    }

    private UmpController(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context.getApplicationContext());
    }

    public static UmpController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UmpController.class) {
                if (sInstance == null) sInstance = new UmpController(context);
            }
        }
        return sInstance;
    }

    public boolean canRequestAd() {
        return consentInformation.canRequestAds();
    }

    /** The consent status (ConsentInformation.ConsentStatus). */
    public int getStatusCode() {
        return consentInformation.getConsentStatus();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Updates the consent information only. */
    public void requestConsentUpdate(ConsentCallback callback) {
        consentInformation.requestConsentInfoUpdate(ActivityLifeAware.INSTANCE.getResumedActivity(),
                new ConsentRequestParameters.Builder().build(),
                () -> callback.onFinished(null),
                callback::onFinished);
    }

    /** Updates the consent information, then shows the consent form if it is required. */
    public void updateAndShowFormIfRequired(ConsentCallback callback) {
        requestConsentUpdate(error -> {
            if (error != null) {
                callback.onFinished(error);
            } else {
                loadAndShowConsentFormIfRequired(callback);
            }
        });
    }

    /** Shows the consent form if the last update said it is required. */
    public void loadAndShowConsentFormIfRequired(ConsentCallback callback) {
        Activity activity = ActivityLifeAware.INSTANCE.getResumedActivity();
        if (activity == null) {
            callback.onFinished(null);
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback::onFinished);
    }

    public void showPrivacyOptionsForm() {
        Activity activity = ActivityLifeAware.INSTANCE.getResumedActivity();
        if (activity == null) return;
        UserMessagingPlatform.showPrivacyOptionsForm(activity, (ConsentForm.OnConsentFormDismissedListener) error -> { });
    }
}
