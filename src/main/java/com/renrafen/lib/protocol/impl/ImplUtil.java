package com.renrafen.lib.protocol.impl;

import androidx.annotation.Keep;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds each abstract entry type of the platform libraries (NetManager, StatisticalManager,
 * AmberAdSdk...) to its implementation: the class of the same name with "Impl" appended in the same
 * package, or one registered with {@link #register}. One instance per type, made on first use.
 */
@Keep
public final class ImplUtil {
    private static final ConcurrentHashMap<Class<?>, Object> sInstances = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class<?>, Class<?>> sBindings = new ConcurrentHashMap<>();

    private ImplUtil() {
    }

    public static <T> void register(Class<T> type, Class<? extends T> impl) {
        sBindings.put(type, impl);
        sInstances.remove(type);
    }

    /** Returns the single instance bound to {@code type}, or null when no implementation loads. */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> type) {
        Object instance = sInstances.get(type);
        if (instance != null) {
            return (T) instance;
        }
        synchronized (type) {
            instance = sInstances.get(type);
            if (instance == null) {
                instance = create(type);
                if (instance != null) {
                    sInstances.put(type, instance);
                }
            }
        }
        return (T) instance;
    }

    private static Object create(Class<?> type) {
        try {
            Class<?> impl = sBindings.get(type);
            if (impl == null) {
                impl = Class.forName(type.getName() + "Impl", true, type.getClassLoader());
            }
            Constructor<?> constructor = impl.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            e.printStackTrace();
            return null;
        }
    }
}
