/*
 * Rejects parallelism below 1: checkParallelism(0) throws IllegalArgumentException naming 0, while
 * 1 or more returns normally.
 */
package galbetor;

public final class ParallelismKt {
   public static final void checkParallelism(int parallelism) {
      if (!(parallelism < 1 ? false : true)) {
         String message = "Expected positive parallelism level, but got " + parallelism;
         throw new IllegalArgumentException(message.toString());
      }
   }
}
