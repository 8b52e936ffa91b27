/*
 * Holds two objects and a timestamp; only the timestamp and second value have getters.
 */
package galbetor;

public final class TimestampedPair {
   private long timestamp;
   private Object first;
   private Object second;

   public TimestampedPair(Object first, Object second, long timestamp) {
      this.first = first;
      this.second = second;
      this.timestamp = timestamp;
   }

   public final long getTimestamp() {
      return timestamp;
   }

   public final Object getSecond() {
      return second;
   }
}
