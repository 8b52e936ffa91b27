/*
 * Holds one billing response: its BillingResult together with the list of ProductDetails returned
 * with it; only the list has a getter.
 */
package galbetor;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public final class ProductDetailsResult {
    private final BillingResult billingResult;
    private final List<ProductDetails> productDetails;

    public ProductDetailsResult(
            BillingResult billingResult,
            List<ProductDetails> productDetails) {
        this.billingResult = billingResult;
        this.productDetails = productDetails;
    }

    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }
}
