/*
 * Holds one ad's settings and display data, filled in through a self-typed builder whose chained
 * setters store values that the package-private constructor copies field by field. A builder can
 * start empty or from an existing AdInfo2, so a caller can copy an ad, change a few values and
 * build again. Every field except title and description is final. The nested AdOptions object,
 * however, is mutable and handed over by reference from builder to ad. Option setters called on
 * any builder that shares it therefore also change every ad that holds it.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdInfo2 {
    public final String adTypeName;
    public final int priority;
    public final String adId;
    public final int retryCount;
    public final int width;
    public final int height;
    @NonNull
    public final String appKey;
    @NonNull
    public final String sourceName;
    @NonNull
    public final String iconUrl;
    @NonNull
    public final String landingUrl;
    /**
     * title and description are the only non-final fields, so they can be reassigned on a built
     * ad. A builder created from this ad picks up whatever they hold at that moment.
     */
    @Nullable
    public String title;
    @Nullable
    public String description;
    public final double ecpm;
    @Nullable
    public final RequestBase requestBase;
    @Nullable
    public final Object extra;
    @NonNull
    public final AdOptions options;
    /** The ad format the factory dispatches on (1 native, 2 banner slot, 3 interstitial). */
    public final int adType;
    /** The ad network the ad is loaded from; the factory dispatches on it. */
    public final int platformId;
    /** The ad network's placement id. */
    public final String placementId;
    /** The flow platform's data (a FlowAdData), null for other platforms. */
    @Nullable
    public final Object flowData;

    /**
     * T must be the concrete builder subclass itself. Each setter returns this through a cast that
     * erasure leaves unchecked, so a mismatched T fails with ClassCastException only where the
     * caller uses the result. Chained calls such as setAdType(3).setPlatform(id).setPlacementId(p)
     * all return the same builder.
     */
    abstract static class AdInfoBuilder<T, F extends AdInfo2> {

        /**
         * Starts as a fresh AdOptions. The preload, expiry, auto-refresh and three test setters
         * write into this object instead of into builder fields, and the copy constructor replaces
         * it with the source ad's instance.
         */
        private AdOptions options = new AdOptions();
        private String adTypeName;
        private int priority;
        private String adId;
        private int retryCount;
        private int width;
        private int height;
        private String appKey;
        private String sourceName;
        private String iconUrl;
        private String landingUrl;
        private String title;
        private String description;
        private double ecpm;
        private RequestBase requestBase;
        private Object extra;
        private int adType;
        private int platformId;
        private String placementId;
        private Object flowData;

        /**
         * Copies each of the twenty values of an existing ad. Plain values are copied, but options
         * is the same object, so setPreload(true) on this builder also turns preload on for info2
         * and for anything else sharing it.
         */
        AdInfoBuilder(@NonNull AdInfo2 info2) {
            this.adTypeName = info2.adTypeName;
            this.priority = info2.priority;
            this.adId = info2.adId;
            this.retryCount = info2.retryCount;
            this.width = info2.width;
            this.height = info2.height;
            this.appKey = info2.appKey;
            this.sourceName = info2.sourceName;
            this.iconUrl = info2.iconUrl;
            this.landingUrl = info2.landingUrl;
            this.title = info2.title;
            this.description = info2.description;
            this.ecpm = info2.ecpm;
            this.requestBase = info2.requestBase;
            this.extra = info2.extra;
            this.options = info2.options;
            this.adType = info2.adType;
            this.platformId = info2.platformId;
            this.placementId = info2.placementId;
            this.flowData = info2.flowData;
        }

        /**
         * Leaves every field at its Java default (null, 0, 0.0 or false), apart from options,
         * which gets its own new instance.
         */
        AdInfoBuilder() {

        }

        public T setRequestBase(RequestBase requestBase) {
            this.requestBase = requestBase;
            return (T)this;
        }
        public T setHeight(int height) {
            this.height = height;
            return (T)this;
        }
        public T setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
            return (T)this;
        }

        public T setAppKey(String appKey) {
            this.appKey = appKey;
            return (T)this;
        }

        public T setWidth(int width) {
            this.width = width;
            return (T)this;
        }

        public T setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return (T)this;
        }

        public T setPriority(int priority) {
            this.priority = priority;
            return (T)this;
        }

        public T setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return (T)this;
        }

        public T setEcpm(double ecpm) {
            this.ecpm = ecpm;
            return (T)this;
        }

        public T setAdId(String adId) {
            this.adId = adId;
            return (T)this;
        }

        public T setExtra(Object extra) {
            this.extra = extra;
            return (T)this;
        }

        public T setExpireMillis(long timeMillis) {
            options.setExpireMillis(timeMillis);
            return (T)this;
        }

        public T setAutoRefresh(boolean autoRefresh) {
            options.setAutoRefresh(autoRefresh);
            return (T)this;
        }

        public T setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return (T)this;
        }

        public T setLandingUrl(String landingUrl) {
            this.landingUrl = landingUrl;
            return (T)this;
        }

        public T setTitle(String title) {
            this.title = title;
            return (T)this;
        }

        public T setDescription(String description) {
            this.description = description;
            return (T)this;
        }

        public T setPreload(boolean preload) {
            options.setPreload(preload);
            return (T)this;
        }

        public T setAdType(int adType) {
            this.adType = adType;
            return (T)this;
        }

        public T setPlatform(int platformId) {
            this.platformId = platformId;
            return (T)this;
        }

        /** The id of the request the ad belongs to. */
        public T setRequestId(String requestId) {
            // Writes the same field as setAdId, so whichever of the two is called last decides
            // adId: setAdId("a").setRequestId("b") leaves "b".
            return setAdId(requestId);
        }

        /** The ad network's app id. */
        public T setAppId(String appId) {
            // setAppId and setAppKey both set appKey, so the later call wins.
            return setAppKey(appId);
        }

        public T setPlacementId(String placementId) {
            this.placementId = placementId;
            return (T)this;
        }

        public T setFlowData(Object flowData) {
            this.flowData = flowData;
            return (T)this;
        }

        public T setTestForce(boolean testForce) {
            options.setTestForce(testForce);
            return (T)this;
        }

        public T setForceLoadSuccessDelay(long delay) {
            options.setForceLoadSuccessDelay(delay);
            return (T)this;
        }

        public T setForceLoadSuccess2Failure(boolean toFailure) {
            options.setForceLoadSuccess2Failure(toFailure);
            return (T)this;
        }
    }

    /**
     * Copies the builder's values as they are, with no defaults or checks, and takes the builder's
     * options object itself. The builder stays usable: plain setters called on it afterwards leave
     * this ad alone, but option setters still change it.
     */
    AdInfo2(AdInfoBuilder builder) {
        this.adTypeName = builder.adTypeName;
        this.priority = builder.priority;
        this.adId = builder.adId;
        this.retryCount = builder.retryCount;
        this.width = builder.width;
        this.height = builder.height;
        this.appKey = builder.appKey;
        this.sourceName = builder.sourceName;
        this.iconUrl = builder.iconUrl;
        this.landingUrl = builder.landingUrl;
        this.title = builder.title;
        this.description = builder.description;
        this.ecpm = builder.ecpm;
        this.requestBase = builder.requestBase;
        this.extra = builder.extra;
        this.options = builder.options;
        this.adType = builder.adType;
        this.platformId = builder.platformId;
        this.placementId = builder.placementId;
        this.flowData = builder.flowData;
    }

    /**
     * Mutable option set shared by a builder and every ad built from it. Each setter overwrites
     * one field in place, so the last write wins for all holders.
     */
    public static final class AdOptions {
        private boolean preload;

        private long expireMillis;

        private boolean autoRefresh;

        /** Test mode: the load is forced to succeed after a delay, or to fail instead. */
        private boolean testForce;

        private long forceLoadSuccessDelay;

        private boolean forceLoadSuccess2Failure;

        public void setTestForce(boolean testForce) {
            this.testForce = testForce;
        }

        public void setForceLoadSuccessDelay(long forceLoadSuccessDelay) {
            this.forceLoadSuccessDelay = forceLoadSuccessDelay;
        }

        public void setForceLoadSuccess2Failure(boolean forceLoadSuccess2Failure) {
            this.forceLoadSuccess2Failure = forceLoadSuccess2Failure;
        }

        public void setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
        }

        public void setExpireMillis(long expireMillis) {
            this.expireMillis = expireMillis;
        }

        public void setPreload(boolean preload) {
            this.preload = preload;
        }
    }
}
