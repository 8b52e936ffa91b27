/*
 * Reflection helpers that wrap an object in a dynamic proxy forwarding interface calls to it, plus
 * an id lookup that is aware of debug builds. createInvocationHandler wraps a target, newProxy
 * builds a single-interface proxy around that handler, and unwrapTarget recovers the target; each
 * returns null for null input. On every call the handler resolves the method again, by name, in
 * the target's own class loader.
 */
package galbetor;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

abstract public class ReflectionUtils {
    public static Object unwrapTarget(InvocationHandler proxy) {
        if (proxy == null) {
            return null;
        }
        // This is an unchecked cast, so the handler must come from createInvocationHandler or a
        // ClassCastException follows.
        ForwardingInvocationHandler handler = (ForwardingInvocationHandler) proxy;
        return handler.getTarget();
    }

    public static InvocationHandler createInvocationHandler(Object target) {
        if (target == null) {
            return null;
        }
        return new ForwardingInvocationHandler(target);
    }

    public static Object newProxy(Class cls, InvocationHandler proxy) {
        if (proxy == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(ReflectionUtils.class.getClassLoader(), new Class[]{cls}, proxy));
    }

    public static boolean containsWithDevSuffix(Collection registeredIds, String id) {
        // On eng and userdebug builds an id also matches its ":dev" form, so "x" is found when
        // only "x:dev" is registered.
        return registeredIds.contains(id) || (isDebugBuild() && registeredIds.contains(id + ":dev"));
    }

    private static class ForwardingInvocationHandler implements InvocationHandler {
        private final Object target;

        public ForwardingInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                return resolveMethod(method, classLoader).invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }

        public Object getTarget() {
            return target;
        }
    }

    public static Method resolveMethod(Method iMethod, ClassLoader classLoader) throws ClassNotFoundException, NoSuchMethodException {
        // Loads the declaring interface by name through the given loader, then looks up the method
        // with the same name and the same parameter classes taken from the original method.
        Class iClass = Class.forName(iMethod.getDeclaringClass().getName(), true, classLoader);
        Class[] parameterTypes = iMethod.getParameterTypes();
        return iClass.getDeclaredMethod(iMethod.getName(), parameterTypes);
    }

    private static boolean isDebugBuild() {
        String buildType = Build.TYPE;
        return "eng".equals(buildType) || "userdebug".equals(buildType);
    }
}
