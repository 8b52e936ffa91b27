/*
 * Sets the end instant on a DeletionRequest.Builder and returns whatever that setter returns, for
 * chaining.
 */
package galbetor;

import android.adservices.measurement.DeletionRequest;

import java.time.Instant;

public abstract class DeletionRequestEndHelper {
    public static DeletionRequest.Builder setEndTime(DeletionRequest.Builder builder, Instant end)
    {
        return builder.setEnd(end);
    }
}
