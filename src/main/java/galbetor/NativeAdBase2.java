/*
 * Base for a native ad that holds its display texts and image links as nullable strings, written
 * through setters and read through getters. The constructor hands the loader to the parent
 * controller and then narrows the inherited ad config to AdConfig2 as adSlot. getNativeAdConfig
 * reads the parent's config payload as NumericArrayConfig, and toString joins the parent's
 * description with every stored field.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NativeAdBase2 extends BaseAdController implements CompositeCallback {
    /**
     * 广告标题
     */
    @Nullable
    private String title;

    /**
     * 广告描述
     */
    @Nullable
    private String description;

    /**
     * 广告按钮/行动呼吁文本(Call To Action)
     */
    @Nullable
    private String callToAction;

    /**
     * 广告标记图片链接
     */
    @Nullable
    private String adChoiceUrl;

    /**
     * 广告内容的主图
     */
    @Nullable
    private String mainImageUrl;

    /**
     * 图标图片链接
     */
    @Nullable
    private String iconImageUrl;

    /**
     * 落地页点击URL
     */
    @Nullable
    private String jumpLink;

    /**
     * Referrer string; in this class it is only stored, returned and printed by toString.
     */
    @Nullable
    private String referrer;

    @NonNull
    protected AdConfig2 adSlot;

    public NativeAdBase2(@NonNull LoadableAd loader) {
        super(loader);
        // The inherited adConfig is read after super(loader) returns; the cast throws
        // ClassCastException unless it is an AdConfig2 or null.
        adSlot = (AdConfig2) adConfig;
    }

    /**
     * 获取广告标记图片链接
     */
    @Nullable
    public final String getAdChoiceUrl() {
        return adChoiceUrl;
    }

    /**
     * 获取广告描述
     */
    @Nullable
    public final String getDescription() {
        return description;
    }

    /**
     * 获取广告按钮/行动呼吁文本
     */
    @Nullable
    public final String getCallToAction() {
        return callToAction;
    }

    /**
     * Unlike the title, description, call-to-action and ad-choice accessors, this getter and the
     * icon, jump-link, main-image and referrer setters are not final, so subclasses may override
     * them.
     */
    @Nullable
    public String getIconImageUrl() {
        return iconImageUrl;
    }

    @Nullable
    public String getJumpLink() {
        return jumpLink;
    }

    @Nullable
    public String getReferrer() {
        return referrer;
    }

    /**
     * 获取广告标题
     */
    @Nullable
    public final String getTitle() {
        return title;
    }


    /**
     * 设置广告标记图片链接
     */
    public final void setAdChoiceUrl(@Nullable String adChoiceUrl) {
        this.adChoiceUrl = adChoiceUrl;
    }

    /**
     * 设置广告按钮/行动呼吁文本
     */
    public final void setCallToAction(@Nullable String callToAction) {
        this.callToAction = callToAction;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setJumpLink(@Nullable String jumpLink) {
        this.jumpLink = jumpLink;
    }

    /**
     * 设置广告描述
     */
    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    /**
     * 获取广告内容的主图
     */
    public @Nullable String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * 设置广告标题
     */
    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    /**
     * 返回原生广告配置
     */
    public @Nullable
    NumericArrayConfig getNativeAdConfig() {
        // The payload value is cast to NumericArrayConfig. Another type throws
        // ClassCastException, and null returns null.
        Settings2 config = getAdConfig();
        // If getAdConfig() returns null, reading payload throws NullPointerException before the
        // cast is reached.
        return (NumericArrayConfig) config.payload;
    }

    @Override
    public String toString() {
        // The parent's text is followed by a line holding a single bar and then all eight fields;
        // a null field prints as 'null' inside the quotes.
        return super.toString() + "\n|\n" +
                "Source{" +
                "mTitle='" + title + '\'' +
                ", mDescription='" + description + '\'' +
                ", mCallToAction='" + callToAction + '\'' +
                ", mAdChoiceUrl='" + adChoiceUrl + '\'' +
                ", mMainImageUrl='" + mainImageUrl + '\'' +
                ", mIconImageUrl='" + iconImageUrl + '\'' +
                ", mJumpLink='" + jumpLink + '\'' +
                ", mReferrer='" + referrer + '\'' +
                '}';
    }
}
