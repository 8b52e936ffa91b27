/*
 * Creates the platform builder for a fetch-and-join custom audience request from the given fetch
 * URI.
 */
package galbetor;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.net.Uri;

public abstract class CustomAudienceRequests {

    public static FetchAndJoinCustomAudienceRequest.Builder fetchAndJoinBuilder(Uri fetchUri) {
        return new FetchAndJoinCustomAudienceRequest.Builder(fetchUri);
    }
}
