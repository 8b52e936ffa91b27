/*
 * Sets the activation time on the given custom audience builder and returns that same builder for
 * chaining.
 */
package galbetor;

import android.adservices.customaudience.CustomAudience;

import java.time.Instant;

public abstract class CustomAudienceActivation{
    public static CustomAudience.Builder setActivationTime(CustomAudience.Builder builder, Instant instant) {
        return builder.setActivationTime(instant);
    }
}
