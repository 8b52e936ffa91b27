/*
 * Gives package code the number of processors available to the JVM.
 */
package galbetor;

abstract class CpuUtils {
   static int getCpuCount() {
      // This is read on every call, so the result follows any change the runtime reports.
      return Runtime.getRuntime().availableProcessors();
   }
}
