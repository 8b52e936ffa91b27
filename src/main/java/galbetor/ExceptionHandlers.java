/*
 * Loads every ExceptionHandlerService registered through ServiceLoader once, during class
 * initialisation, and keeps them as a list; it also passes an exception to the current thread's
 * uncaught-exception handler.
 */
package galbetor;

import java.util.Collection;
import java.util.ServiceLoader;

public abstract class ExceptionHandlers {
    private final static Collection handlers = (Collection) CoroutineRunner2.toList(CoroutineRunner2.asSequence(ServiceLoader.load(ExceptionHandlerService.class, ExceptionHandlerService.class.getClassLoader()).iterator()));

    public final static Collection getHandlers() {
        return handlers;
    }

    public final static void handleUncaught(Throwable exception) {
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}
