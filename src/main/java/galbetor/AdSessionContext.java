/*
 * Holds the fixed settings of one ad session, built only through two static factories. createHtml
 * takes a WebView and leaves the script null and the resource collections empty. createNative
 * takes script text and a list of verification resources and leaves the WebView null. Both
 * factories check their arguments through AdSessionValidator before calling the private
 * constructor, and they tag the result with e.HTML or e.NATIVE. Callers then read the values back
 * through getters, and the resource list and its id map come back as read-only views.
 */
package galbetor;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.a.a.a.a.b.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdSessionContext {
    private final e adSessionType;
    @Nullable
    private final String vendorKey;
    private final WebView webView;
    private final String omScript;
    private final NameVersion partner;
    private final String customReferenceData;
    private final Map<String, VerificationResource> scriptResourcesById;
    private final List<VerificationResource> scriptResources;

    /**
     * Copies the list, then files each entry in the map under a freshly generated random UUID
     * string. The keys therefore differ on every construction, and two equal resources still get
     * separate entries. A null list leaves both collections empty.
     */
    private AdSessionContext(final NameVersion partner, final WebView webView, final String omScript, final List<VerificationResource> list, @Nullable final String vendorKey, final String customReferenceData, final e adSessionType) {
        this.scriptResources = new ArrayList<>();
        this.scriptResourcesById = new HashMap<>();
        this.partner = partner;
        this.webView = webView;
        this.omScript = omScript;
        this.adSessionType = adSessionType;
        if (list != null) {
            this.scriptResources.addAll(list);
            for (final VerificationResource verificationResource : list) {
                this.scriptResourcesById.put(UUID.randomUUID().toString(), verificationResource);
            }
        }
        this.vendorKey = vendorKey;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtml(final NameVersion nameVersion, final WebView webView, @Nullable final String vendorKey, final String customReferenceData) {
        AdSessionValidator.checkNotNull(nameVersion, "Partner is null");
        AdSessionValidator.checkNotNull(webView, "WebView is null");
        if (customReferenceData != null) {
            // The 256-character limit is checked only for non-null data; a null value passes
            // through unchanged to getCustomReferenceData.
            AdSessionValidator.checkMaxLength(customReferenceData, 256, "CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(nameVersion, webView, null, null, vendorKey, customReferenceData, e.HTML);
    }

    public static AdSessionContext createNative(final NameVersion nameVersion, final String omScript, final List<VerificationResource> list, @Nullable final String vendorKey, final String customReferenceData) {
        AdSessionValidator.checkNotNull(nameVersion, "Partner is null");
        AdSessionValidator.checkNotNull(omScript, "OM SDK JS script content is null");
        // Unlike createHtml, which passes null and so gives empty resource collections, this
        // factory requires a non-null list.
        AdSessionValidator.checkNotNull(list, "VerificationScriptResources is null");
        if (customReferenceData != null) {
            AdSessionValidator.checkMaxLength(customReferenceData, 256, "CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(nameVersion, null, omScript, list, vendorKey, customReferenceData, e.NATIVE);
    }

    public String getOmScript() {
        return this.omScript;
    }

    public NameVersion getPartner() {
        return this.partner;
    }

    public List<VerificationResource> getScriptResources() {
        // Returns a read-only view rather than a copy, so it reflects the list this context holds,
        // but callers cannot modify it through the view.
        return Collections.unmodifiableList(this.scriptResources);
    }

    public WebView getWebView() {
        return this.webView;
    }

    public Map<String, VerificationResource> getScriptResourcesById() {
        return Collections.unmodifiableMap(this.scriptResourcesById);
    }

    @Nullable
    public String getVendorKey() {
        return this.vendorKey;
    }

    public String getCustomReferenceData() {
        return this.customReferenceData;
    }

    public e getAdSessionType() {
        return this.adSessionType;
    }
}
