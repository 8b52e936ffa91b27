/*
 * Sets the expiration time on the given custom audience builder and returns that same builder for
 * chaining.
 */
package galbetor;

import android.adservices.customaudience.CustomAudience;

import java.time.Instant;

public abstract class CustomAudienceExpiration {
    public static CustomAudience.Builder setExpirationTime(CustomAudience.Builder builder, Instant instant) {
        return builder.setExpirationTime(instant);
    }
}
