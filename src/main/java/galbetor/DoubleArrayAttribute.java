package galbetor;

import androidx.annotation.Nullable;

public class DoubleArrayAttribute extends AdRequestBase {

    /**
     * The double values of this attribute.
     */
    @Nullable
    public final double[] values;

    /**
     * Instances are only created through Builder.build().
     */
    private DoubleArrayAttribute(final Builder builder) {
        super(builder);
        // The builder's array reference is kept as is, so later edits to the caller's array show
        // through here. It is null if setValues was never called or was given null.
        values = builder.values;
    }

    /** A builder for {@link DoubleArrayAttribute}. */
    public static final class Builder extends AdRequestBase.Builder<Builder> {

        @Nullable private double[] values;

        /**
         * Builds and returns a {@link DoubleArrayAttribute} object.
         *
         * @return A {@link DoubleArrayAttribute} object.
         */
        public final DoubleArrayAttribute build() {
            return new DoubleArrayAttribute(this);
        }

        /**
         * Sets the double values of this attribute.
         *
         * @param values The values to be set for this attribute.
         * @return The builder.
         */
        public Builder setValues(@Nullable double[] values) {
            this.values = values;
            return this;
        }
    }

}
