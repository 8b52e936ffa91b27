package galbetor;

import android.adservices.measurement.DeletionRequest;

import java.time.Instant;
import j$.time.TimeConversions;

public abstract class DeletionRequestEndHelper {
    public static DeletionRequest.Builder setEndTime(DeletionRequest.Builder builder, Instant end)
    {
        // Converts the j$ Instant into the java.time.Instant the builder takes.
        return builder.setEnd(TimeConversions.convert(end));
    }
}
