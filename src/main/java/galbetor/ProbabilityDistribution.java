/*
 * Config subclass that carries a double array set through its Builder. The constructor keeps the
 * builder's array reference rather than a copy, so later writes to that array show through values.
 */
package galbetor;

public class ProbabilityDistribution extends AdCacheConfig {
    public final double[] values;
    
    private ProbabilityDistribution(Builder builder) {
        super(builder);
        this.values = builder.values;
    }
    
    public static final class Builder extends AdCacheConfig.Builder {
        /**
         * Stays null until setValues is called, and build then passes the null through.
         */
        private double[] values;
        
        public final ProbabilityDistribution build() {
            return new ProbabilityDistribution(this);
        }
        
        public Builder setValues(double[] values) {
            this.values = values;
            return this;
        }
    }
}
