/*
 * Platform creator for IronSource that builds no ad objects, reports initialization success at
 * once without touching the SDK, and reads its flags from the manifest metadata integer.
 * applyLayout forwards privacy and test settings to LevelPlay.
 */
package galbetor;

import android.content.Context;

import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.unity3d.mediation.LevelPlay;

public class IronSourceCreator extends AbstractAdPlatformCreator {
    @Override // com.lanbelor.ads.AbstractAdPlatformCreator
    protected LoadableAd createPlatformAd(AdRequestManager adRequestController, Settings2 adSettings) {
        // Returns null, so no ad object is built for any request.
        return null;
    }

    @Override
    public int getFlags() {
        return AppUtils.getMetaDataInt("LIB_AD_IRONSOURCE_VERSION_CODE");
    }

    @Override
    public String getTitle() {
        return "IronSource";
    }

    @Override
    public int getRequestCode() {
        return 50037;
    }

    @Override // com.lanbelor.ads.AbstractAdPlatformCreator
    protected void startInitialization(Context context, String appPid) {
        notifyInitSuccess();
    }

    @Override // com.lanbelor.ads.AbstractAdPlatformCreator
    public void applyLayout(Context context, boolean isSubjectToGDPR, boolean isUnderAge) {
        // The isSubjectToGDPR flag is sent as the do_not_sell value, in the text form true or
        // false; isUnderAge is not used.
        LevelPlay.setMetaData("do_not_sell", String.valueOf(isSubjectToGDPR));
        LevelPlay.setAdaptersDebug(AmberAdSdk.getInstance().isTestAd());
    }
}
