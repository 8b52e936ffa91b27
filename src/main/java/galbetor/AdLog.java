/*
 * Static logging entry points with no instance state. The aliases d, warn and error reach the same
 * AdLogger methods as debug, warning and severe. The two-argument error is the same call as
 * logSevere.
 */
package galbetor;

/**
 * The log* methods are no-ops (logCode always returns -1). The level methods (config, debug,
 * info, warning/warn, severe/error) write through {@link AdLogger}.
 */
public abstract class AdLog{
    public static void logInfo(String msg){

    }

    public static int logCode(String code){
        return -1;
    }

    public static void logPair(String first, Object second, Object third){

    }

    public static void logTriple(String first, Object second, Object third, Object fourth){

    }

    public static void logInt(String msg, int code){

    }

    public static void logEmpty(){

    }

    public static void config(String msg) {
        AdLogger.config(msg);
    }

    public static void debug(String msg) {
        AdLogger.debug(msg);
    }

    public static void d(String msg) {
        AdLogger.debug(msg);
    }

    public static void info(String msg) {
        AdLogger.info(msg);
    }

    public static void warning(String msg) {
        AdLogger.warning(msg);
    }

    public static void warn(String msg) {
        AdLogger.warning(msg);
    }

    public static void severe(String msg) {
        AdLogger.severe(msg);
    }

    public static void error(String msg) {
        AdLogger.severe(msg);
    }

    public static void error(String msg, Throwable throwable) {
        AdLogger.logSevere(msg, throwable);
    }

    /**
     * Passes the throwable to AdLogger at config level, whereas the Throwable form of error logs
     * it at severe level.
     */
    public static void logConfig(String msg, Throwable throwable) {
        AdLogger.logConfig(msg, throwable);
    }

    public static void logSevere(String msg, Throwable throwable) {
        AdLogger.logSevere(msg, throwable);
    }
}
