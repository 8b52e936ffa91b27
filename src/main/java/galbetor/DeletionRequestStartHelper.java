package galbetor;

import android.adservices.measurement.DeletionRequest;

import java.time.Instant;
import j$.time.TimeConversions;

public abstract class DeletionRequestStartHelper
{
  public static DeletionRequest.Builder setStartTime(DeletionRequest.Builder builder, Instant start)
  {
    // Converts the j$ Instant into the java.time.Instant the builder takes.
    return builder.setStart(TimeConversions.convert(start));
  }
}
