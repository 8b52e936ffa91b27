/*
 * Sets the start instant on a DeletionRequest.Builder and returns whatever that setter returns,
 * for chaining.
 */
package galbetor;

import android.adservices.measurement.DeletionRequest;

import java.time.Instant;

public abstract class DeletionRequestStartHelper
{
  public static DeletionRequest.Builder setStartTime(DeletionRequest.Builder builder, Instant start)
  {
    return builder.setStart(start);
  }
}
