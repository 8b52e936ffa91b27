/*
 * Exposes System.nanoTime as a static call for elapsed-time reads.
 */
package galbetor;

public final class Clock {
   public static long nanoTime() {
      return System.nanoTime();
   }
}
