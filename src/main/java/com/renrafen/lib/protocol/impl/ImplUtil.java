package com.renrafen.lib.protocol.impl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds a protocol class to its implementation, the class of the same name with "Impl" added in
 * the same package, and hands out one shared instance of it.
 */
public final class ImplUtil {

    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private ImplUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> protocol) {
        Object instance = INSTANCES.get(protocol);
        if (instance == null) {
            synchronized (INSTANCES) {
                instance = INSTANCES.get(protocol);
                if (instance == null) {
                    try {
                        Class<?> impl = Class.forName(protocol.getName() + "Impl", true,
                                protocol.getClassLoader());
                        java.lang.reflect.Constructor<?> constructor = impl.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("No implementation of " + protocol.getName(), e);
                    }
                    INSTANCES.put(protocol, instance);
                }
            }
        }
        return (T) instance;
    }
}
