/*
 * Bundles a non-null NativeAdLoader2 with a possibly null NativeAd and a request time. The ad and
 * the request time can be replaced after construction. equals and hashCode use all three fields,
 * so replacing the ad or the time changes them.
 */
package galbetor;

public final class NativeAdCache {
    private final NativeAdLoader2 manager;
    private NativeAd ad;
    private long requestTime;

    public NativeAdCache(NativeAdLoader2 manager, NativeAd ad, long requestTime) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.manager = manager;
        this.ad = ad;
        this.requestTime = requestTime;
    }

    public final NativeAdLoader2 getManager() {
        return this.manager;
    }

    public final NativeAd getAd() {
        return this.ad;
    }

    public final void setAd(NativeAd nativeAd) {
        this.ad = nativeAd;
    }

    public final long getRequestTime() {
        return this.requestTime;
    }

    public final void setRequestTime(long time) {
        this.requestTime = time;
    }

    public String toString() {
        return "NativeAdCacheBean(manager=" + this.manager + ", ad=" + this.ad + ", requestTime=" + this.requestTime + ")";
    }

    public int hashCode() {
        int result = this.manager.hashCode();
        NativeAd nativeAd = this.ad;
        // A null ad contributes 0. For example, with manager hash h, a null ad and requestTime 0,
        // the result is (h*31+0)*31+0 = 961h.
        return ((result * 31) + (nativeAd == null ? 0 : nativeAd.hashCode())) * 31 + Long.hashCode(this.requestTime);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NativeAdCache)) {
            return false;
        }
        NativeAdCache bean = (NativeAdCache) o;
        // The manager is compared by areEqual like the ad, and the request times must match
        // exactly.
        return Intrinsics.areEqual(this.manager, bean.manager) && Intrinsics.areEqual(this.ad, bean.ad) && this.requestTime == bean.requestTime;
    }
}
