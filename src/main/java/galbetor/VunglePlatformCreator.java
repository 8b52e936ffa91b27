/*
 * Registers Vungle as an ad platform titled "Vungle" with a fixed request code, and with flags
 * taken from the LIB_AD_VUNGLE_VERSION_CODE value through AppUtils.getMetaDataInt. It builds no ad
 * object, its privacy setup forwards only the CCPA flag, and initialization reports success at
 * once without using its context or consent string.
 */
package galbetor;

import android.content.Context;

import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.vungle.ads.VunglePrivacySettings;

/**
 * Vungle sdk initialize creator
 */
public class VunglePlatformCreator extends AbstractAdPlatformCreator {
  @Override
  public String getTitle() {
    return "Vungle";
  }

  @Override
  public int getRequestCode() {
    return 50038;
  }

  @Override
  public int getFlags() {
    return AppUtils.getMetaDataInt("LIB_AD_VUNGLE_VERSION_CODE");
  }

  @Override
  protected LoadableAd createPlatformAd(AdRequestManager context, Settings2 settings) {
    return null;
  }

  @Override
  public void applyLayout(Context context, boolean consent, boolean ccpaPrivateData) {
    VunglePrivacySettings.setCCPAStatus(ccpaPrivateData);
  }

  @Override
  protected void startInitialization(Context context, String consent) {
    this.notifyInitSuccess();
  }
}
