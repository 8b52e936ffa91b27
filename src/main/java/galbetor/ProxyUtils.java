/*
 * Builds dynamic proxies whose calls are forwarded by reflection to a delegate object. Each call
 * looks up the method again through the delegate's own class loader, so the interface and the
 * implementation can come from different loaders. createDelegatingHandler wraps a delegate,
 * createProxy turns a handler into an instance of an interface, and unwrapProxyTarget returns the
 * delegate. It also checks feature flags, where a ":dev" entry counts only on eng or userdebug
 * builds.
 */
package galbetor;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public class ProxyUtils {
    @Nullable
    public static <T> T createProxy(@NonNull Class<T> type, @Nullable InvocationHandler handler) {
        // A null handler gives null instead of a proxy, matching createDelegatingHandler's result
        // for a null delegate.
        if (handler == null) {
            return null;
        }
        // type must be an interface visible to this class's loader, or newProxyInstance throws
        // IllegalArgumentException.
        return type.cast(Proxy.newProxyInstance(
                ProxyUtils.class.getClassLoader(),
                new Class<?>[]{type},
                handler));
    }

    public static boolean isFlagEnabled(Collection<String> flags, String flag) {
        // Example: flag "x" is enabled if flags contains "x", or if it contains "x:dev" on a debug
        // build.
        return flags.contains(flag)
                || (isDebugBuild() && flags.contains(flag + ":dev"));
    }

    @Nullable
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static InvocationHandler createDelegatingHandler(@Nullable Object delegate) {
        if (delegate == null) {
            return null;
        }
        return new ReflectiveInvocationHandler(delegate);
    }

    public static Method resolveMethod(Method method, ClassLoader loader)
            throws ClassNotFoundException, NoSuchMethodException {
        // Loads the class by name in loader, initializing it, then finds a declared method with
        // the same name. The parameter classes still come from the original method's loader.
        Class<?> declaringClass = Class.forName(
                method.getDeclaringClass().getName(), true, loader);
        Class<?>[] parameterTypes = method.getParameterTypes();
        return declaringClass.getDeclaredMethod(method.getName(), parameterTypes);
    }

    private static boolean isDebugBuild() {
        String type = Build.TYPE;
        return "eng".equals(type) || "userdebug".equals(type);
    }

    @Nullable
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static Object unwrapProxyTarget(@Nullable InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // Throws ClassCastException for any handler that createDelegatingHandler did not make.
        return ((ReflectiveInvocationHandler) handler).getDelegate();
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private static class ReflectiveInvocationHandler implements InvocationHandler {
        private final Object delegate;

        public ReflectiveInvocationHandler(@NonNull Object delegate) {
            this.delegate = delegate;
        }

        @NonNull
        public Object getDelegate() {
            return delegate;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ClassLoader classLoader = delegate.getClass().getClassLoader();
            try {
                Method resolved = ProxyUtils.resolveMethod(method, classLoader);
                return resolved.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                // Unwraps the exception so the caller sees the one the delegate threw. Other
                // reflection failures become a RuntimeException that names the method.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
