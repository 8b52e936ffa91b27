package galbetor;

import android.content.Context;

import com.renrafen.lib.statistical.privacy.PrivacyManager;
import com.lanbelor.ads.UmpController;

//判断是否启用个性化广告
public abstract class AdConsentChecker {

    public static boolean isPersonalizedAdAllowed(Context context) {
        // Without agreed consent, the result depends only on whether the status is 3. With agreed
        // consent, it depends on the data-collection setting.
        if (isConsentNotAgreed(context)) {
            return isConsentRejected(context);
        }
        return isDataCollectionAllowed(context);
    }

    //广告标识符是否符合要求
    public static boolean isAdIdAllowed(Context context) {
        // Both the device ad-tracking limit and the consent checks must allow it.
        return (!DeviceIdentifiers.isLimitAdTracking()) && isPersonalizedAdAllowed(context);
    }

    /** Whether a personalized request may be made: the same check as the ad identifier's. */
    public static boolean canLoadAd(Context context) {
        return isAdIdAllowed(context);
    }

    /** Whether ads of platforms that take no consent signal of their own may be requested. */
    public static boolean isAdAllowed(Context context) {
        return isPersonalizedAdAllowed(context);
    }

    /** Logs the consent state before a request and returns whether it may be personalized. */
    public static boolean checkConsent(Context context) {
        boolean allowed = canLoadAd(context);
        AdLog.debug("consent status " + UmpController.getInstance(context).getStatusCode()
                + ", personalized " + allowed);
        return allowed;
    }

    public static boolean isConsentNotAgreed(Context context) {
        // Any status other than 1 counts as not agreed.
        return UmpController.getInstance(context).getStatusCode() != 1;
    }

    public static boolean isRefusedWithConsent(Context context) {
        return !isConsentNotAgreed(context) && !isDataCollectionAllowed(context);
    }

    public static boolean isConsentRejected(Context context) {
        return UmpController.getInstance(context).getStatusCode() == 3;
    }


    private static boolean isDataCollectionAllowed(Context context) {
        return !PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(context);
    }

}
