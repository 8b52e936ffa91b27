package galbetor;

/**
 * Every callback rejects a null argument first. unitId is fixed at construction and must be
 * non-null.
 */
public class AdLogListener implements AdLoadListener {

    private final String unitId;

    public AdLogListener(String str) {
        NullChecks.checkNotNullParameter(str, "unitId");
        this.unitId = str;
    }

    @Override
    public void onAdClose(BaseAd ad) {
        NullChecks.checkNotNullParameter(ad, "ad");
        // The built text is tagged with unitId so events from different units can be told apart.
        new StringBuilder().append("onAdClose unitId: ").append(unitId);
    }

    @Override
    public void onAdClick(BaseAd ad) {
        NullChecks.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdClick unitId: ").append(unitId);
    }

    @Override
    public void onAdRequest(BaseAd ad) {
        NullChecks.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdRequest unitId: ").append(unitId);
    }

    @Override
    public void onAdImpression(BaseAd ad) {
        NullChecks.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdImpression unitId: ").append(unitId);
    }

    @Override
    public void onAdFailed(String str) {
        NullChecks.checkNotNullParameter(str, "errorMsg");
        new StringBuilder().append("onAdFailed unitId: ").append(unitId);
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
        NullChecks.checkNotNullParameter(ad, "ad");
        new StringBuilder().append("onAdLoaded unitId: ").append(unitId);
    }

    @Override
    public void onMultiNativeAdChainBeginRun(MultiNativeAdChain impl) {
        NullChecks.checkNotNullParameter(impl, "impl");
        new StringBuilder().append("onMultiNativeAdChainBeginRun unitId: ").append(unitId);
    }
}
