package galbetor;

import java.net.URL;

/**
 * Immutable holder. Instances come only from the create factories, which check their arguments
 * before constructing.
 */
public final class VerificationResource {

    /**
     * String containing the unique VendorKey
     */
    private final String vendorKey;

    /**
     * URL of Verification Resource
     */
    private final URL resourceUrl;

    /**
     * string containing additional verification parameters
     */
    private final String verificationParams;

    private VerificationResource(final String vendorKey, final URL resourceUrl, final String verificationParams) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParams = verificationParams;
    }

    /**
     * Create a VerificationResource
     *
     * @param vendorKey           containing the unique VendorKey
     * @param resourceUrl         URL of Verification resource
     * @param verificationParams  string containing additional verification parameters
     * @return VerificationResource
     */
    public static VerificationResource create(final String vendorKey, final URL resourceUrl, final String verificationParams) {
        // The three-argument form rejects a null or empty vendor key and null or empty parameters,
        // as well as a null URL.
        AdSessionValidator.checkNotEmpty(vendorKey,"VendorKey is null or empty");
        AdSessionValidator.checkNotNull(resourceUrl, "ResourceURL is null");
        AdSessionValidator.checkNotEmpty(verificationParams,"VerificationParameters is null or empty");

        return new VerificationResource(vendorKey, resourceUrl, verificationParams);
    }

    /**
     * Create a VerificationResource
     *
     * @param resourceUrl The URL of the VerificationResource.
     * @return VerificationResource
     */
    public static VerificationResource create(final URL resourceUrl) {
        AdSessionValidator.checkNotNull(resourceUrl, "ResourceURL is null");
        // vendorKey and verificationParams stay null here. Callers of getVendorKey and
        // getVerificationParams must handle null.
        return new VerificationResource(null, resourceUrl, null);
    }

    /**
     * Gets the VendorKey
     * @return String
     */
    public String getVendorKey() {
        return vendorKey;
    }

    /**
     * Gets the resource URL
     *
     * @return URL
     */
    public URL getResourceUrl() {
        return resourceUrl;
    }

    /**
     * Gets any specific additional verification parameters
     *
     * @return String.
     */
    public String getVerificationParams() {
        return verificationParams;
    }

}
