/*
 * Wraps one ad-source entry of a Settings2 config: the constructor copies the entry's ids, step,
 * type, platform and price into final fields, and the interface getters hand them out under other
 * names (for example getAdImage returns the app id and getAdHeight the step). Test mode, read from
 * AmberAdSdk on every call, switches the effective app and placement ids to the test ones when
 * those are non-empty. Price has three forms: the raw ecpm, a weighted ecpm scaled by
 * priceMultiplier, and a separately cached price.
 */
package galbetor;

import android.text.TextUtils;

import com.lanbelor.ads.AmberAdSdk;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AdItem2 implements LoadedAd {
  protected final Settings2 adConfig;   // 配置
  protected final int adStep;  // step -> 获取Step id
  protected final int adTypeId; // type -> 获取AdTypeId id
  protected final int platformId; // 平台id
  protected final int transformedLoadMethod; // transformedAdLoadMethod
  protected final String amberAppId;
  protected final String amberPlacementId;
  protected final String sdkAppId;
  protected final String sdkPlacementId;
  protected final String sdkTestAppId;
  protected final String sdkTestPlacementId;
  protected double ecpm;        // price -> 价格

  /**
   * Holds a double as its raw long bits, because AtomicLong gives atomic reads and writes that a
   * plain double field lacks. It starts as -1 until setCachedPrice stores a value.
   */
  protected AtomicLong ecpmBits = new AtomicLong(Double.doubleToLongBits(-1));

  /**
   * Scales the weighted ecpm only; getEcpm and the cached price ignore it.
   */
  protected double priceMultiplier = 1.0D;

  /**
   * Every field except the cached price is fixed here from the config, so later config changes do
   * not reach an existing item.
   */
  protected AdItem2(Settings2 config2) {
    this.adConfig = config2;
    this.adStep = config2.limit;
    this.adTypeId = config2.rows;
    this.platformId = config2.depth;
    this.transformedLoadMethod = config2.columns;
    this.amberAppId = config2.category;
    this.amberPlacementId = config2.tag;
    this.sdkAppId = config2.summary;
    this.sdkPlacementId = config2.detail;
    this.sdkTestAppId = config2.label;
    this.sdkTestPlacementId = config2.hint;
    this.ecpm = config2.ratio;

  }

  @Override
  public String getAdId() {
    return AdPlatformNames.getPlatformName(getAdType())
        + "_" + AdTypeNames.getTypeName(getAdWidth());
  }

  @Override
  public int getAdType() {
    return platformId;
  }

  @Override
  public final String getAdImage() {
    return amberAppId;
  }

  @Override
  public String getAdCategory() {
    return sdkAppId;
  }

  @Override
  public String getAdSource() {
    return sdkPlacementId;
  }

  public final String getAdTypeName() {
    return AdTypeNames.getTypeName(getAdWidth());
  }

  @Override
  public final int getAdPosition() {
    return transformedLoadMethod;
  }

  /**
   * An empty or null test id falls back to the production id, so test mode without test ids still
   * requests the real unit.
   */
  public String getEffectiveSdkAppId() {
    String sdkTestAppIdTmp =
        AmberAdSdk.getInstance().isTestAd() ? sdkTestAppId : null;
    return TextUtils.isEmpty(sdkTestAppIdTmp) ? sdkAppId : sdkTestAppIdTmp;
  }

  /**
   * Not clamped like getEcpm. Example: ecpm 2.0 with multiplier 0.8 gives 1.6, but ecpm 0 stays 0
   * here while getEcpm reports -1.
   */
  public double getWeightedEcpm() {
    return ecpm * priceMultiplier;
  }

  /**
   * Maps any non-positive price, such as 0 or -3, to the single value -1.
   */
  public double getEcpm() {
    return ecpm > 0 ? ecpm : -1;
  }

  public double getCachedPrice() {
    return Double.longBitsToDouble(ecpmBits.get());
  }

  public final String getEffectiveSdkPlacementId() {
    String sdkTestPlacementIdTmp =
        AmberAdSdk.getInstance().isTestAd() ? sdkTestPlacementId : null;
    return TextUtils.isEmpty(sdkTestPlacementIdTmp) ? sdkPlacementId : sdkTestPlacementIdTmp;
  }

  /** The placement id the ad network is asked for (the test one in test mode). */
  public String getAdUnitId() {
    return getEffectiveSdkPlacementId();
  }

  @Override
  public final String getAdUrl() {
    return amberPlacementId;
  }

  @Override
  public final int getAdWidth() {
    return adTypeId;
  }

  @Override
  public int getAdHeight() {
    return adStep;
  }

  public void setPriceMultiplier(double priceFactor) {
    this.priceMultiplier = priceFactor;
  }

  public void setCachedPrice(double price) {
    ecpmBits.set(Double.doubleToLongBits(price));
  }

  @Override
  public final Settings2 getAdConfig() {
    return adConfig;
  }

  public void setEcpm(double ecpm) {
    this.ecpm = ecpm;
  }

  @Override
  public String toString() {
    // Labels use the config meaning of each value, not the getter name, and the mEcpm entry prints
    // the weighted price.
    return getClass().getSimpleName() + "{UniqueChainId='"
        + getAdTitle()
        + '\''
        + ", mAdStep="
        + getAdHeight()
        + ", mAdOriginLoadMethod="
        + getAdConfig().subtitle
        + ", mTransformedAdLoadMethod="
        + getAdPosition()
        + ", mAdTypeId="
        + getAdWidth()
        + ", mAdTypeName='"
        + getAdTypeName()
        + '\''
        + ", mAdPlatformId="
        + getAdType()
        + ", mAdPlatformName='"
        + getAdId()
        + '\''
        + ", mAmberAppId='"
        + getAdImage()
        + '\''
        + ", mAmberPlacementId='"
        + getAdUrl()
        + '\''
        + ", mSdkAppId='"
        + getAdCategory()
        + '\''
        + ", mSdkPlacementId='"
        + getAdSource()
        + '\''
        + ", mSdkTestAppId='"
        + sdkTestAppId
        + '\''
        + ", mSdkTestPlacementId='"
        + sdkTestPlacementId
        + '\''
        + ", mEcpm='"
        + getWeightedEcpm()
        + '\''
        + '}';
  }
}
