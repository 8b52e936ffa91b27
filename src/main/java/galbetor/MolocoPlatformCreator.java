package galbetor;

import android.content.Context;

import com.moloco.sdk.publisher.privacy.MolocoPrivacy;
import com.lanbelor.ads.AbstractAdPlatformCreator;

public class MolocoPlatformCreator extends AbstractAdPlatformCreator {

    @Override
    public int getPlatformId() {
        return 50050;
    }

    @Override
    public String getPlatformName() {
        return "Moloco";
    }

    @Override
    public int getSdkVersionCode() {
        return AppUtils.getMetaDataInt("LIB_AD_Moloco_VERSION_CODE");
    }

    /**
     * Reports success at once without calling into the SDK, so initialization here never fails.
     */
    @Override
    protected void startInitialization(Context context, String appId) {
        notifyInitSuccess();
    }

    @Override
    public void updatePrivacySettings(Context context, boolean consent, boolean limitDataProcessing) {
        // The middle privacy flag is always false; only consent and the data-processing limit come
        // from the caller.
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
