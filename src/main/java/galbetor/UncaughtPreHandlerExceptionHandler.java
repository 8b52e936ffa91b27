/*
 * A coroutine exception handler element that, on Android API 26 and 27 only, passes exceptions to
 * the Thread uncaught-exception pre-handler. The getter for that handler is looked up once by
 * reflection, cached in _preHandler, and invoked statically on each call. If the getter is missing
 * or not public static, or returns no UncaughtExceptionHandler, nothing happens.
 */
package galbetor;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.Nullable;

public final class UncaughtPreHandlerExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandlerService {

    // Holds this instance until the reflective lookup has been done, then the found method or null.
    @Nullable
    private volatile Object _preHandler;

    public UncaughtPreHandlerExceptionHandler() {
        super(ExceptionHandlerService.key);
        this._preHandler = this;
    }

    private Method getPreHandler() {
        Object value = this._preHandler;
        // Any value other than the sentinel is the cached result, which may be null.
        if (value != this) {
            return (Method) value;
        }

        Method result;
        try {
            result = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            if (!Modifier.isPublic(result.getModifiers()) || !Modifier.isStatic(result.getModifiers())) {
                result = null;
            }
        } catch (Throwable e) {
            result = null;
        }

        // Concurrent first calls may each do the lookup, but they store the same outcome, and the
        // volatile write makes it visible to later calls.
        this._preHandler = result;
        return result;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        int sdk = Build.VERSION.SDK_INT;
        if (26 > sdk || sdk >= 28) return;

        Method getHandler = getPreHandler();
        Object handler;
        try {
            handler = getHandler != null ? getHandler.invoke(null, (Object[]) null) : null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

        if (handler instanceof Thread.UncaughtExceptionHandler) {
            ((Thread.UncaughtExceptionHandler) handler).uncaughtException(Thread.currentThread(), exception);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
