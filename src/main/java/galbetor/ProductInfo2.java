/*
 * Immutable value holding a product type string, built through a nested builder. newBuilder
 * creates the builder, setProductType stores the value, and build checks that it was set before
 * passing the builder to the package-private constructor, which copies the field through the
 * static accessor. Both stub parameters are ignored and receive null here.
 */
package galbetor;

import androidx.annotation.NonNull;

public final class ProductInfo2 {

    ProductInfo2(ProductInfoBuilder productInfoBuilder, EmptyStub311 unused) {
        this.productType = ProductInfoBuilder.getProductType(productInfoBuilder);
    }

    private final String productType;

    @NonNull
    public static ProductInfoBuilder newBuilder() {
        return new ProductInfoBuilder(null);
    }

    @NonNull
    public final String getProductType() {
        return productType;
    }

    public static class ProductInfoBuilder {
        private String productType;

        ProductInfoBuilder(BuilderStub unused) {
        }

        static String getProductType(ProductInfoBuilder productInfoBuilder) {
            return productInfoBuilder.productType;
        }

        @NonNull
        public ProductInfo2 build() {
            // Throws when setProductType was never called; each build reads the current value, so
            // one builder can produce several independent instances.
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new ProductInfo2(this, null);
        }

        @NonNull
        public ProductInfoBuilder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }
    }
}
