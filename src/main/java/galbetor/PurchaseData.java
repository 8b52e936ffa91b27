/*
 * Carries a purchase token built through a Builder. builder() returns an empty Builder, and
 * setToken stores the token. build rejects a missing token and copies the token into a new
 * PurchaseData through the static setter.
 */
package galbetor;

import androidx.annotation.NonNull;

public final class PurchaseData {
    private String purchaseToken;

    public static final class Builder {
        private String purchaseToken;

        Builder(BuilderMarker marker) {
        }

        @NonNull
        public PurchaseData build() {
            String purchaseToken = this.purchaseToken;
            // Throws if setToken was never called or was given null, so no built object holds a
            // null token.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            PurchaseData purchaseData = new PurchaseData(null);
            PurchaseData.setPurchaseToken(purchaseData, purchaseToken);
            return purchaseData;
        }

        @NonNull
        public Builder setToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }
    }

    PurchaseData(PurchaseDataMarker marker) {
    }

    @NonNull
    public static Builder builder() {
        return new Builder((BuilderMarker) null);
    }

    static void setPurchaseToken(PurchaseData purchaseData, String str) {
        purchaseData.purchaseToken = str;
    }

    @NonNull
    public String getPurchaseToken() {
        // Non-null for objects from build(); an object made with the package-private constructor
        // alone returns null here.
        return this.purchaseToken;
    }
}
