/*
 * A channel contract combining JobCancellation and CoroutineJob, with a companion singleton that
 * holds a default buffer size looked up once from the kotlinx.coroutines.channels.defaultBuffer
 * system property.
 */
package galbetor;

public interface BufferedChannel2 extends JobCancellation, CoroutineJob {
   BufferedChannel2.DefaultBufferConfig Companion = BufferedChannel2.DefaultBufferConfig.INSTANCE;

   final class DefaultBufferConfig {
      static final BufferedChannel2.DefaultBufferConfig INSTANCE = new BufferedChannel2.DefaultBufferConfig();
      private static final int defaultBuffer;

      static {
         // Computed once at class load, with 64, 1 and 2147483646 passed along with the property
         // name; getDefaultBuffer returns this same value for the life of the process.
         defaultBuffer = ConfigValues.systemIOProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
      }

      private DefaultBufferConfig() {
      }

      public final int getDefaultBuffer() {
         return defaultBuffer;
      }
   }
}
