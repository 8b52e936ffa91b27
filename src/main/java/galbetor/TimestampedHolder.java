/*
 * Wraps a non-null value together with the uptime milliseconds read at construction, and the time
 * field can be changed later.
 */
package galbetor;

import android.os.SystemClock;

import androidx.annotation.NonNull;

class TimestampedHolder<T> {
  @NonNull final T localValue;
  long time;

  TimestampedHolder(
      @NonNull T localValue
  ) {
    this.localValue = localValue;
    time = SystemClock.uptimeMillis();
  }
}
