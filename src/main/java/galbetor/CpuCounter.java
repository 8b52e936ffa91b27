/*
 * Returns how many processors the Java runtime reports as available.
 */
package galbetor;

final class CpuCounter {
    static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
