/*
 * Sets up Moloco as an ad platform with a fixed request code and title. Its version flag is read
 * from app metadata. It reports initialization success at once and maps consent choices onto
 * Moloco privacy settings.
 */
package galbetor;

import android.content.Context;

import com.moloco.sdk.publisher.privacy.MolocoPrivacy;
import com.lanbelor.ads.AbstractAdPlatformCreator;

public class MolocoPlatformCreator extends AbstractAdPlatformCreator {

    @Override
    public int getRequestCode() {
        return 50050;
    }

    @Override
    public String getTitle() {
        return "Moloco";
    }

    @Override
    public int getFlags() {
        return AppUtils.getMetaDataInt("LIB_AD_Moloco_VERSION_CODE");
    }

    @Override
    protected void startInitialization(Context context, String appId) {
        // Reports success with no further setup, so anything waiting on initialization can go on
        // right away.
        notifyInitSuccess();
    }

    @Override
    public void applyLayout(Context context, boolean consent, boolean limitDataProcessing) {
        // consent fills the first setting and limitDataProcessing the third, while the middle one
        // is always false.
        MolocoPrivacy.setPrivacy(new MolocoPrivacy.PrivacySettings(
                consent,
                false,
                limitDataProcessing));
    }

    @Override
    protected LoadableAd createPlatformAd(AdRequestManager sdkAd, Settings2 settings) {
        return null;
    }

}
