/*
 * An AdCacheConfig that also carries a double array and is built only through its nested builder.
 * setValues keeps the caller's array object, not a copy, so later changes to that array show
 * through the built config. If setValues is never called, values is null.
 */
package galbetor;

public class DoubleArrayAdConfig extends AdCacheConfig {
    public final double[] values;

    private DoubleArrayAdConfig(DoubleArrayAdConfigBuilder doubleArrayAdConfigBuilder) {
        super(doubleArrayAdConfigBuilder);
        this.values = doubleArrayAdConfigBuilder.values;
    }

    public static final class DoubleArrayAdConfigBuilder extends AdCacheConfig.Builder {
        private double[] values;

        public final DoubleArrayAdConfig build() {
            return new DoubleArrayAdConfig(this);
        }

        public DoubleArrayAdConfigBuilder setValues(double[] dArr) {
            this.values = dArr;
            return this;
        }
    }
}
