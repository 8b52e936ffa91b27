package galbetor;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;

import java.time.Instant;
import j$.time.TimeConversions;

public abstract class CustomAudienceBuilders {
    // Custom audience builder steps
    public static FetchAndJoinCustomAudienceRequest.Builder setExpiration(FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        // Converts the desugared j$ Instant into the platform Instant type that setExpirationTime
        // takes.
        return builder.setExpirationTime(TimeConversions.convert(instant));
    }
}
