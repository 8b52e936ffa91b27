/*
 * Logging hooks whose bodies are all empty. getErrorCode returns -1 for any string passed in.
 */
package galbetor;

public final class DebugLog {
    public static void logDebug(String str) {
    }

    public static int getErrorCode(String str) {
        return -1;
    }

    public static void logFormat(String str, Object obj, Object obj2) {
    }

    public static void logFormatMulti(String str, Object obj, Object obj2, Object obj3) {
    }

    public static void logCount(String str, int count) {
    }

    public static void clearLogs() {
    }

    public static void debugFull(String tag, String msg) {
    }
}
