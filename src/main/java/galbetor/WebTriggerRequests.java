/*
 * Creates an Android ad-services WebTriggerRegistrationRequest builder from trigger parameters and
 * a destination URL.
 */
package galbetor;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebTriggerRequests {
    
    public static WebTriggerRegistrationRequest.Builder createBuilder(List params, Uri destinationUrl) {
        return new WebTriggerRegistrationRequest.Builder(params, destinationUrl);
    }
}
