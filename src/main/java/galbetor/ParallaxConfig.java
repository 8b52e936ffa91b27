/*
 * Ad cache config that adds a parallax flag and a double array to AdCacheConfig, built through its
 * Builder.
 */
package galbetor;

public class ParallaxConfig extends AdCacheConfig{


    public final boolean parallax;
    public final double[] values;

    private ParallaxConfig(Builder builder) {
        super(builder);
        this.parallax = builder.parallax;
        // The array reference is stored as is, so the config shares the builder's array.
        this.values = builder.values;
    }


    public static final class Builder extends AdCacheConfig.Builder {

        private boolean parallax;
        private double[] values;

        public final ParallaxConfig build() {
            return new ParallaxConfig(this);
        }

        public Builder setParallax(boolean parallax) {
            this.parallax = parallax;
            return this;
        }



    }

}
