package com.dorroto.sdk.amberadsdk.utils;

import android.app.ActivityManager;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Swaps the IActivityManager held in ActivityManager's hidden singleton for a proxy that forwards
 * every call to the original and reports it.
 */
public class ActivityManagerHook {
    private static final String TAG = "ActivityManagerHook";

    private static final ActivityManagerHook sInstance = new ActivityManagerHook();
    private Object mIActivityManagerSingleton;
    private Field mIActivityManagerField;
    private Object mOriginIActivityManager;

    public static ActivityManagerHook getInstance() {
        return sInstance;
    }

    private ActivityManagerHook() {
        try {
            Field iActivityManagerSingletonField = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            iActivityManagerSingletonField.setAccessible(true);
            mIActivityManagerSingleton = iActivityManagerSingletonField.get(null);

            Class<?> singletonClass = Class.forName("android.util.Singleton");
            mIActivityManagerField = singletonClass.getDeclaredField("mInstance");
            mIActivityManagerField.setAccessible(true);

            // Set last, so any failed lookup above leaves it null and makes hook and reverseHook
            // no-ops. It is kept so the proxy can forward to it and reverseHook can restore it.
            mOriginIActivityManager = mIActivityManagerField.get(mIActivityManagerSingleton);
        } catch (Exception e) {
            Log.e(TAG, "Init=>" + e.toString());
        }
    }

    public void hook(@Nullable final HookInvocationNotifier notifier) {
        try {
            if (mOriginIActivityManager != null && mIActivityManagerField != null && mIActivityManagerSingleton != null) {
                // The proxy covers only interfaces declared directly on the original's class,
                // since getInterfaces skips superclass interfaces.
                Object newIActivityManager =
                        Proxy.newProxyInstance(mOriginIActivityManager.getClass().getClassLoader(),
                                mOriginIActivityManager.getClass().getInterfaces(), new InvocationHandler() {
                                    @Override
                                    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
                                        // The real call runs first, so the notifier and the log
                                        // see it after it has completed. If it throws, the
                                        // exception propagates and the notifier is not called.
                                        Object result = method.invoke(mOriginIActivityManager, args);
                                        if (notifier != null) {
                                            notifier.notify(proxy, method, args);
                                        }

                                        if ("startActivity".equals(method.getName())) {
                                            StringBuilder sb = new StringBuilder();
                                            sb.append("proxy:");
                                            sb.append(proxy);
                                            sb.append("\n");
                                            sb.append("method:");
                                            sb.append(method);
                                            sb.append("\n");
                                            sb.append("args:");
                                            if (args != null) {
                                                for (Object arg : args) {
                                                    // Null arguments are skipped, so logged positions
                                                    // need not match parameter indices.
                                                    if (arg != null) {
                                                        sb.append(arg.toString());
                                                        sb.append(",");
                                                    }
                                                }
                                            }

                                            Log.e(TAG, "StartActivity=>\n" + sb.toString());
                                        }

                                        return result;
                                    }
                                });

                // Each call wraps the saved original rather than the current proxy. Repeated hooks
                // therefore replace each other instead of nesting, and only the last notifier is
                // used.
                mIActivityManagerField.set(mIActivityManagerSingleton, newIActivityManager);
            }
        } catch (Exception e) {
            Log.e(TAG, "Hook=>" + e.toString());
        }
    }

    public void reverseHook() {
        if (mOriginIActivityManager != null && mIActivityManagerField != null && mIActivityManagerSingleton != null) {
            try {
                // Failures while restoring are ignored.
                mIActivityManagerField.set(mIActivityManagerSingleton, mOriginIActivityManager);
            } catch (Exception e) {
            }
        }
    }

    public interface HookInvocationNotifier {
        void notify(Object proxy, Method method, Object[] parameters);
    }
}
