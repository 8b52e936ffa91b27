/*
 * Holds ad cache settings taken from a Builder: neighboring URLs with null and empty entries
 * dropped, and a cache strategy that may be null. getWeight picks a per-index weight from the
 * value array of whichever known subclass the config is. It falls back to the SDK's global bidding
 * eCPM factors and then to 1.0. getCacheStrategy turns a missing strategy into SameFormat.
 */
package galbetor;

import android.text.TextUtils;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.loader.CacheStrategy;

import java.util.ArrayList;
import java.util.List;

public abstract class AdCacheConfig {
    public final CacheStrategy cacheStrategy;
    private List neighboringUrls;

    public static abstract class Builder {
        private List<String> urls;

        /**
         * Keeps the caller's list by reference and filters it only when the config is constructed,
         * so edits made before then still count.
         */
        public Builder setNeighboringUrls(List<String> list) {
            this.urls = list;
            AdLogger.info("neighboringContentUrls : " + list);
            return this;
        }

        private CacheStrategy strategy;

        public Builder setCacheStrategy(CacheStrategy cacheStrategy) {
            this.strategy = cacheStrategy;
            return this;
        }
    }

    protected AdCacheConfig(Builder builder) {
        this.neighboringUrls = new ArrayList();
        if (builder.urls != null) {
            for (String str : builder.urls) {
                if (!TextUtils.isEmpty(str)) {
                    this.neighboringUrls.add(str);
                }
            }
        }
        this.cacheStrategy = builder.strategy;
    }

    /**
     * Example: values {0.8, -1.0} at index 1 give -1.0, so global factors {1.2, 0.9} yield 0.9,
     * and with no usable global factor the result is 1.0. A null config or any other type goes
     * straight to the global factors.
     */
    public static double getWeight(AdCacheConfig adCacheConfig, int index) {
        double[] globalFactors;
        double weightValue = -1.0d;
        if (adCacheConfig instanceof ProbabilityDistribution) {
            weightValue = getWeightValue(((ProbabilityDistribution) adCacheConfig).values, index);
        } else if (adCacheConfig instanceof DoubleArrayAdConfig) {
            weightValue = getWeightValue(((DoubleArrayAdConfig) adCacheConfig).values, index);
        } else if (adCacheConfig instanceof ParallaxConfig) {
            weightValue = getWeightValue(((ParallaxConfig) adCacheConfig).values, index);
        } else if (adCacheConfig instanceof DoubleVector) {
            weightValue = getWeightValue(((DoubleVector) adCacheConfig).values, index);
        }
        if (weightValue < 0.0d && (globalFactors = AmberAdSdk.getInstance().getGlobalConfig().getBiddingEcpmFactors()) != null && globalFactors.length > index) {
            weightValue = globalFactors[index];
        }
        if (weightValue < 0.0d) {
            return 1.0d;
        }
        return weightValue;
    }

    /**
     * Returns -1 only for a missing array, which sends getWeight on to the global factors. An
     * index past the end returns 1.0, so the global factors are skipped.
     */
    private static double getWeightValue(double[] values, int index) {
        if (values == null) {
            return -1.0d;
        }
        if (values.length > index) {
            return values[index];
        }
        return 1.0d;
    }

    public static CacheStrategy getCacheStrategy(AdCacheConfig adCacheConfig) {
        CacheStrategy cacheStrategy;
        return (adCacheConfig == null || (cacheStrategy = adCacheConfig.cacheStrategy) == null) ? CacheStrategy.SameFormat : cacheStrategy;
    }

    public List getNeighboringUrls() {
        return this.neighboringUrls;
    }
}
