/*
 * Coroutine exception handler that, only on Android API 26 and 27, passes an exception to the
 * Thread uncaught-exception pre-handler reached by reflection. lookupPreHandler resolves Thread's
 * getUncaughtExceptionPreHandler method once and caches it in the volatile preHandler field.
 * handleException invokes that method statically and calls the returned handler with the current
 * thread.
 */
package galbetor;

import kotlin.coroutines.CoroutineContext;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ContextElement implements ExceptionHandlerElement {
    private volatile Object preHandler;

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerElement.KEY);
        // The object itself marks the field as unresolved. After lookup the field holds the Method
        // or null, so a failed or non-public-static lookup is cached and not retried.
        this.preHandler = this;
    }

    private final Method lookupPreHandler() {
        Object localPreHandler = preHandler;
        boolean resetRequired = true;
        if (localPreHandler != this) {
            // Already resolved
            return (Method) localPreHandler;
        }

        Method preHandlerMethod = null;
        try {
            preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // Reset if not public static
            resetRequired = !(Modifier.isPublic(preHandlerMethod.getModifiers())
                    && Modifier.isStatic(preHandlerMethod.getModifiers()));
        } catch (Throwable ignored) {
        } finally {
            if (resetRequired) {
                // Reset
                preHandlerMethod = null;
            }
        }
        preHandler = preHandlerMethod;
        return preHandlerMethod;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // VERSION_CODES.O is 26 and P is 28, so every other API level returns here.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P))
            return;

        Method preHandlerMethod = this.lookupPreHandler();
        Object handler = preHandlerMethod != null ? preHandlerMethod.invoke(null) : null;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (handler instanceof Thread.UncaughtExceptionHandler) ? (Thread.UncaughtExceptionHandler) handler : null;
        if (uncaughtExceptionHandler != null)
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
    }
}
