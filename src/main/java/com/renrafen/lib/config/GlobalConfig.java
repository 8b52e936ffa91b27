package com.renrafen.lib.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Keep;

import com.renrafen.lib.config.domain.AmberDomainConfig;
import com.renrafen.lib.config.domain.IDomainConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide settings of the platform libraries: the application context, the debug flags, the
 * server domains, and a key/value store ("global_config_device_id", "key_flow_interstitial_activity",
 * ...) whose changes reach listeners registered per key.
 */
@Keep
public final class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private volatile Context mGlobalContext;
    private volatile IDomainConfig mDomainConfig;
    private volatile boolean mDebug;
    private volatile int mDebugLog;
    private final Map<String, Object> mValues = new ConcurrentHashMap<>();
    private final Map<String, List<OnGlobalConfigChangeListener>> mListeners = new ConcurrentHashMap<>();

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    /** Takes the application context and the debug flag of the app; call first in Application.onCreate. */
    public GlobalConfig init(Context context) {
        setGlobalContext(context);
        ApplicationInfo info = mGlobalContext.getApplicationInfo();
        mDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (mDebug && mDebugLog == 0) {
            mDebugLog = 1;
        }
        return this;
    }

    public Context getGlobalContext() {
        return mGlobalContext;
    }

    public void setGlobalContext(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        mGlobalContext = app != null ? app : context;
    }

    /** The domains set by the app, or the default ones (address from its setting) when none is set. */
    public IDomainConfig getDomainConfig() {
        if (mDomainConfig == null) {
            synchronized (this) {
                if (mDomainConfig == null) {
                    mDomainConfig = new AmberDomainConfig();
                }
            }
        }
        return mDomainConfig;
    }

    public void setDomainConfig(IDomainConfig domainConfig) {
        mDomainConfig = domainConfig;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /** 1 when the libraries write their debug traces, else 0. */
    public int getDebugLog() {
        return mDebugLog;
    }

    public void setDebugLog(int debugLog) {
        mDebugLog = debugLog;
    }

    public Object getGlobalConfig(String key) {
        return key == null ? null : mValues.get(key);
    }

    /** Stores a value (null removes it) and tells the key's listeners when it changed. */
    public void setGlobalConfig(String key, Object value) {
        Object old = value == null ? mValues.remove(key) : mValues.put(key, value);
        if (old == value || (old != null && old.equals(value))) {
            return;
        }
        List<OnGlobalConfigChangeListener> listeners = mListeners.get(key);
        if (listeners != null) {
            for (OnGlobalConfigChangeListener listener : listeners) {
                listener.onChange(key, old, value);
            }
        }
    }

    public void registerGlobalConfigChangeListener(String key, OnGlobalConfigChangeListener listener) {
        List<OnGlobalConfigChangeListener> listeners;
        synchronized (mListeners) {
            listeners = mListeners.get(key);
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<>();
                mListeners.put(key, listeners);
            }
        }
        listeners.add(listener);
    }

    public void unregisterGlobalConfigChangeListener(String key, OnGlobalConfigChangeListener listener) {
        List<OnGlobalConfigChangeListener> listeners = mListeners.get(key);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public interface OnGlobalConfigChangeListener {
        void onChange(String key, Object oldVal, Object newVal);
    }
}
