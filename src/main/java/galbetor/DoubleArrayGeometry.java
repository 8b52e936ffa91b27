/*
 * Serves as a common form for two double-array request types, NumericArrayConfig and
 * DoubleArrayAttribute, and converts between them while carrying the neighboring URLs across.
 * fromGeometry turns any of the three types into this class, and toPoint and toPolygon build the
 * other two types from it. Instances are made only through the nested Builder, which adds
 * coordinates to the inherited base builder fields.
 */
package galbetor;

import androidx.annotation.Nullable;

public class DoubleArrayGeometry extends AdRequestBase {

    @Nullable
    public final double[] coordinates;

    private DoubleArrayGeometry(Builder builder) {
        super(builder);
        this.coordinates = builder.coordinates;
    }

    @Nullable
    public static DoubleArrayGeometry fromGeometry(@Nullable AdRequestBase geometry) {
        // Type checks run in order. Anything that is none of the three types, including null,
        // gives null.
        if (geometry instanceof NumericArrayConfig) {
            return new DoubleArrayGeometry.Builder()
                    .setCoordinates(((NumericArrayConfig) geometry).values)
                    .setNeighboringUrls(geometry.getNeighboringUrls())
                    .build();
        }

        if (geometry instanceof DoubleArrayAttribute) {
            return new DoubleArrayGeometry.Builder()
                    .setCoordinates(((DoubleArrayAttribute) geometry).values)
                    .setNeighboringUrls(geometry.getNeighboringUrls())
                    .build();
        }

        if (geometry instanceof DoubleArrayGeometry) {
            // An existing instance is returned as is rather than rebuilt.
            return (DoubleArrayGeometry) geometry;
        }

        return null;
    }

    @Nullable
    public static DoubleArrayAttribute toPoint(@Nullable DoubleArrayGeometry geometry) {
        // A null input yields null rather than an empty point.
        if (geometry != null) {
            return new DoubleArrayAttribute.Builder()
                    .setValues(geometry.coordinates)
                    .setNeighboringUrls(geometry.getNeighboringUrls())
                    .build();
        }
        return null;
    }

    @Nullable
    public static NumericArrayConfig toPolygon(DoubleArrayGeometry geometry) {
        // Null handling matches toPoint even though the parameter is not annotated @Nullable.
        if (geometry != null) {
            return new NumericArrayConfig.Builder()
                    .setValues(geometry.coordinates)
                    .setNeighboringUrls(geometry.getNeighboringUrls())
                    .build();
        }
        return null;
    }

    /**
     * The self-typed builder lets inherited setters such as setNeighboringUrls return this
     * Builder, so they chain into setCoordinates and build.
     */
    public static final class Builder extends AdRequestBase.Builder<Builder> {
        @Nullable
        private double[] coordinates;

        public Builder setCoordinates(@Nullable double[] coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public final DoubleArrayGeometry build() {
            return new DoubleArrayGeometry(this);
        }
    }
}
