/*
 * Reads the processor count once at class initialisation and returns that cached value afterwards.
 * System properties are read on demand, returning null when a SecurityException blocks the read.
 */
package galbetor;

abstract class SystemInfo {
   private static final int cpuCount = Runtime.getRuntime().availableProcessors();

   public static final int getCpuCount() {
      return cpuCount;
   }

   public static final String getSystemProperty(String key) {
      try {
         key = System.getProperty(key);
      } catch (SecurityException e) {
         key = null;
      }

      return key;
   }
}
