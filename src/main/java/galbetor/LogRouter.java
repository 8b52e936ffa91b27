package galbetor;

import android.util.SparseBooleanArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Log facade for GOl.
 * <p>
 * Messages are forwarded to every {@link Logger2} added with {@link #plant(Logger2)}.
 * Multiple loggers may be planted at once.
 */
public class LogRouter {
    /**
     * Keys are indexes into logs of planted ErrorLogger instances; tag() casts the entry at each
     * key.
     */
    final static SparseBooleanArray enabledSinks;
    final static List<Logger2> logs;
    private static final Logger2 broadcaster;
    static {
        enabledSinks = new SparseBooleanArray();
        // Copy-on-write lets loggers be planted while broadcasts are iterating.
        logs         = new CopyOnWriteArrayList<>();
        broadcaster  = new Logger2() {
            @Override public void debug(String message, Object... args) {
                for (int i = 0, count = logs.size(); i < count; i++) {
                    logs.get(i).debug(message, args);
                }
            }

            @Override public void info(String message, Object... args) {
                for (int i = 0, count = logs.size(); i < count; i++) {
                    logs.get(i).info(message, args);
                }
            }

            @Override public void warn(String message, Object... args) {
                for (int i = 0, count = logs.size(); i < count; i++) {
                    logs.get(i).warn(message, args);
                }
            }
        };
    }

    /** Add a {@link Logger2} to the list of units to be logged to. */
    public static void plant(Logger2 log) {
        if (log == null) throw new NullPointerException("log is null");
        // Planting the broadcaster would make it forward to itself without end.
        if (log == broadcaster) {
            throw new IllegalArgumentException("Cannot add the static Log of GOl itself.");
        }

        if (log instanceof Logger2.ErrorLogger) {
            // The key is the index this logger takes once added. Keys only grow, so append keeps
            // them in order.
            enabledSinks.append(logs.size(), true);
        }

        logs.add(log);
    }

    /** Log an informative message to all {@link Logger2}s. */
    public static void info(String message, Object... args) {
        broadcaster.info(message, args);
    }

    /** Log a debug message to all {@link Logger2}s. */
    public static void debug(String message, Object... args) {
        broadcaster.debug(message, args);
    }

    /**
     * Passes a tag to the planted loggers that accept one.
     *
     * @param tag tag to be passed on
     * @return the logger that forwards to all planted loggers
     */
    public static Logger2 tag(String tag) {
        // Each ErrorLogger gets error(tag) now, before any message is logged through the returned
        // broadcaster.
        for (int i = 0, count = enabledSinks.size(); i < count; i++) {
            ((Logger2.ErrorLogger) logs.get(enabledSinks.keyAt(i))).error(tag);
        }

        return broadcaster;
    }
}
