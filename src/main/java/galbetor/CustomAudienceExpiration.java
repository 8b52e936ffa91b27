package galbetor;

import android.adservices.customaudience.CustomAudience;

import java.time.Instant;
import j$.time.TimeConversions;

public abstract class CustomAudienceExpiration {
    public static CustomAudience.Builder setExpirationTime(CustomAudience.Builder builder, Instant instant) {
        // Converts the desugared Instant to the platform type the builder expects.
        return builder.setExpirationTime(TimeConversions.convert(instant));
    }
}
