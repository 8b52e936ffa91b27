/*
 * Request configuration that adds an optional double array to the fields of AdRequestBase, filled
 * in through its Builder.
 */
package galbetor;

import androidx.annotation.Nullable;

public class NumericArrayConfig extends AdRequestBase {
  @Nullable
  public final double[] values;

  private NumericArrayConfig(NumericArrayConfig.Builder builder) {
    super(builder);
    // values is null when setValues was never called or was given null.
    this.values = builder.values;
  }

  public static final class Builder extends AdRequestBase.Builder<NumericArrayConfig.Builder> {
    @Nullable
    private double[] values;

    public final NumericArrayConfig build() {
      return new NumericArrayConfig(this);
    }

    public NumericArrayConfig.Builder setValues(@Nullable double[] values) {
      this.values = values;
      return this;
    }
  }
}
