/*
 * Holds the creative fields of a loaded ad on top of the state kept by the base controller: title,
 * description, call-to-action text, ad-choice URL, main and icon image URLs, jump link and
 * referrer. Callers fill these through the setters and read them back through the getters. Nothing
 * here checks or defaults them, so each getter returns null until its setter has run. toString
 * prints these fields after the base class's own text.
 */
package galbetor;

public abstract class AdSource extends BaseAdController implements CompositeListener2 {
    /**
     * The base class's adConfig, cast once in the constructor so subclasses reach AdConfig2
     * members without casting again.
     */
    protected AdConfig2 config;
    private String mAdChoiceUrl;
    private String mCallToAction;
    private String mDescription;
    private String mIconImageUrl;
    private String mJumpLink;
    private String mMainImageUrl;
    private String mReferrer;
    private String mTitle;

    public AdSource(LoadableAd loadingItem) {
        super(loadingItem);
        // Throws ClassCastException when adConfig is not an AdConfig2, so an AdSource can only be
        // built for that config type.
        this.config = (AdConfig2) adConfig;
    }

    public final String getCallToAction() {
        return this.mCallToAction;
    }

    public final String getAdChoiceUrl() {
        return this.mAdChoiceUrl;
    }

    public final String getDescription() {
        return this.mDescription;
    }

    public String getIconImageUrl() {
        return this.mIconImageUrl;
    }

    public ProbabilityDistribution getSourceConfig() {
        // Reads kind through getAdConfig() rather than the config field; the cast throws
        // ClassCastException when kind is not a ProbabilityDistribution.
        return (ProbabilityDistribution) getAdConfig().kind;
    }

    public String getReferrer() {
        return this.mReferrer;
    }

    public final String getTitle() {
        return this.mTitle;
    }

    public final void setAdChoiceUrl(String str) {
        this.mAdChoiceUrl = str;
    }

    public void setJumpLink(String str) {
        this.mJumpLink = str;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.mIconImageUrl = iconImageUrl;
    }

    public final void setCallToAction(String str) {
        this.mCallToAction = str;
    }

    public String getJumpLink() {
        return this.mJumpLink;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mMainImageUrl = mainImageUrl;
    }

    public void setReferrer(String str) {
        this.mReferrer = str;
    }

    public final void setTitle(String str) {
        this.mTitle = str;
    }

    public final void setDescription(String str) {
        this.mDescription = str;
    }

    public String getMainImageUrl() {
        return this.mMainImageUrl;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the text null inside its quotes.
        return super.toString() + "\n|\n" + "Source{" + "mTitle='" + this.mTitle + '\'' + ", mDescription='" + this.mDescription + '\'' + ", mCallToAction='" + this.mCallToAction + '\'' + ", mAdChoiceUrl='" + this.mAdChoiceUrl + '\'' + ", mMainImageUrl='" + this.mMainImageUrl + '\'' + ", mIconImageUrl='" + this.mIconImageUrl + '\'' + ", mJumpLink='" + this.mJumpLink + '\'' + ", mReferrer='" + this.mReferrer + '\'' + '}';
    }
}
