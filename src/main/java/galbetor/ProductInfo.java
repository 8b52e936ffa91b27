/*
 * Holds an immutable product type made through a Builder that refuses to build until the type is
 * set. The constructor reads the value from the builder once, so later changes to the builder do
 * not affect an instance already built.
 */
package galbetor;

import androidx.annotation.NonNull;

public final class ProductInfo {
    private final String productType;

    ProductInfo(Builder builder, ProductArgs productArgs) {
        this.productType = Builder.readProductType(builder);
    }

    @NonNull
    public static Builder builder() {
        return new Builder(null);
    }

    @NonNull
    public final String getProductType() {
        return productType;
    }

    public static class Builder {
        private String productType;

        Builder(BuilderArgs builderArgs) {
        }

        static String readProductType(Builder builder) {
            return builder.productType;
        }

        @NonNull
        public ProductInfo build() {
            // Only null is rejected, so an empty string still builds.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductInfo(this, null);
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }
    }
}
