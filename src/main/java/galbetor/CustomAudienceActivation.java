package galbetor;

import android.adservices.customaudience.CustomAudience;

import java.time.Instant;
import j$.time.TimeConversions;

public abstract class CustomAudienceActivation{
    /**
     * Converts the desugared Instant to the platform type the builder expects.
     */
    public static CustomAudience.Builder setActivationTime(CustomAudience.Builder builder, Instant instant) {
        return builder.setActivationTime(TimeConversions.convert(instant));
    }
}
