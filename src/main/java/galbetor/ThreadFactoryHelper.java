/*
 * Builds a Thread that runs a Producer block, applying daemon, priority, name and class loader
 * options before optionally starting it.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ThreadFactoryHelper {
    /**
     * Each set bit in mask replaces an argument with its default: 1 gives start=true, 2
     * daemon=false, 4 loader=null, 8 name=null, 16 priority=-1; for example, mask 9 starts the
     * thread and leaves it unnamed.
     */
    public static Thread createThread$default(
            boolean start,
            boolean isDaemon,
            ClassLoader contextClassLoader,
            String name,
            int priority,
            Producer<Unit> block,
            int mask,
            Object obj
    ) {
        return createThread(
                (mask & 1) != 0 ? true : start,
                (mask & 2) != 0 ? false : isDaemon,
                (mask & 4) != 0 ? null : contextClassLoader,
                (mask & 8) != 0 ? null : name,
                (mask & 16) != 0 ? -1 : priority,
                block
        );
    }

    public static final Thread createThread(
            boolean start,
            boolean isDaemon,
            ClassLoader contextClassLoader,
            String name,
            int priority,
            Producer<Unit> block
    ) {
        Intrinsics.checkNotNullParameter(block, "block");
        Thread thread = new Thread() {
            @Override
            public void run() {
                block.invoke();
            }
        };
        if (isDaemon) {
            thread.setDaemon(true);
        }
        // Non-positive values, including the default -1, leave the inherited priority unchanged.
        if (priority > 0) {
            thread.setPriority(priority);
        }
        if (name != null) {
            thread.setName(name);
        }
        if (contextClassLoader != null) {
            thread.setContextClassLoader(contextClassLoader);
        }
        // When start is false, the caller must call start() on the returned thread.
        if (start)
            thread.start();
        return thread;
    }
}
