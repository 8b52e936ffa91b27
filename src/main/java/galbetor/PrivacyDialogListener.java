/*
 * Handles the privacy dialog opened from MoreMenuPopup. Showing the dialog logs an analytics
 * event, and dismissing it may record consent to data collection against the popup's activity.
 */
package galbetor;

import com.renrafen.lib.statistical.privacy.PrivacyManager;

public final class PrivacyDialogListener implements PrivacyManager.IPrivacyDialogListener {
    final MoreMenuPopup popup;

    PrivacyDialogListener(MoreMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismissed(int i, int i2) {
        // When the first value is 2 or more, consent is set only if the user has not refused.
        // Below 2 it is always set. For example, 1 sets consent, while 3 with a prior refusal
        // changes nothing.
        if (i >= 2) {
            if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(this.popup.getActivity())) {
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this.popup.getActivity(), true);
            }
        } else {
            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this.popup.getActivity(), true);
        }
    }

    @Override
    public void onShow() {
        Analytics.trackEvent$default("privacy_calculator_click", null, 2, null);
    }
}
