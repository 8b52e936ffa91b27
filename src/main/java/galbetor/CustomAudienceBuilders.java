/*
 * Sets the expiration time on a fetch-and-join custom audience request builder and returns the
 * builder for chaining.
 */
package galbetor;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;

import java.time.Instant;

public abstract class CustomAudienceBuilders {
    // Custom audience builder steps
    public static FetchAndJoinCustomAudienceRequest.Builder setExpiration(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setExpirationTime(instant);
    }
}
