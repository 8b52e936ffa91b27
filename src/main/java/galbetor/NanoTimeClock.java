/*
 * Singleton tick source returning System.nanoTime, which is meaningful only as a difference
 * between two reads.
 */
package galbetor;

public final class NanoTimeClock extends TickSource {
   public static final NanoTimeClock INSTANCE = new NanoTimeClock();

   private NanoTimeClock() {
   }

   @Override
   public long readTime() {
      return System.nanoTime();
   }
}
