/*
 * Array of doubles carried as an AdCacheConfig, with static converters to and from
 * DoubleArrayAdConfig and ProbabilityDistribution. Each conversion builds the target through its
 * builder and passes on the values array and the neighboring URLs. The converters that take a
 * DoubleVector return null for null input.
 */
package galbetor;

public class DoubleVector extends AdCacheConfig {
  public final double[] values;
  
  private DoubleVector(Builder builder) {
    super(builder);
    this.values = builder.values;
  }
  
  public static DoubleArrayAdConfig toPointType(DoubleVector vector) {
    return (vector != null) ? ((DoubleArrayAdConfig.DoubleArrayAdConfigBuilder)(new DoubleArrayAdConfig.DoubleArrayAdConfigBuilder()).setValues(vector.values).setNeighboringUrls(vector.getNeighboringUrls())).build() : null;
  }
  
  /**
   * Checks ProbabilityDistribution first, then DoubleArrayAdConfig. A DoubleVector comes back as
   * the same instance, not rebuilt. Null input, and any other subtype, give null.
   */
  public static DoubleVector fromBase(AdCacheConfig data) {
    if (data instanceof ProbabilityDistribution)
      return ((DoubleVector.Builder)(new DoubleVector.Builder()).setValues(((ProbabilityDistribution)data).values).setNeighboringUrls(data.getNeighboringUrls())).build(); 
    if (data instanceof DoubleArrayAdConfig)
      return ((DoubleVector.Builder)(new DoubleVector.Builder()).setValues(((DoubleArrayAdConfig)data).values).setNeighboringUrls(data.getNeighboringUrls())).build(); 
    if (data instanceof DoubleVector)
      return (DoubleVector)data; 
    return null;
  }
  
  public static ProbabilityDistribution toProbabilityDistribution(DoubleVector vector) {
    return (vector != null) ? ((ProbabilityDistribution.Builder)(new ProbabilityDistribution.Builder()).setValues(vector.values).setNeighboringUrls(vector.getNeighboringUrls())).build() : null;
  }
  
  public static final class Builder extends AdCacheConfig.Builder {
    private double[] values;
    
    public final DoubleVector build() {
      return new DoubleVector(this);
    }
    
    /**
     * Keeps the reference without copying, and the constructor takes it as is, so the built vector
     * shares its array with whoever passed it in.
     */
    public Builder setValues(double[] values) {
      this.values = values;
      return this;
    }
  }
}
