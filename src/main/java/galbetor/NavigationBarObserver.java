/*
 * Singleton content observer that passes a ROM-specific system setting on to listeners. register
 * picks a settings URI on MIUI or EMUI and observes it. On each change the observer reads the
 * setting, with 0 as the default, and tells every listener to enable unless the value is 1.
 * unregister stops observing, clears the context and removes one listener. Changes reach listeners
 * only once they have been added and register has run.
 */
package galbetor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;

public final class NavigationBarObserver extends ContentObserver {
    /**
     * Application context from register; unregister nulls it, and after that onChange does
     * nothing.
     */
    private Context context;
    /**
     * Created on the first addListener, and holds each listener once, compared by equals.
     */
    private ArrayList listeners;
    private Boolean registered = Boolean.FALSE;

    /**
     * Holder class: the JVM creates the instance once, when getInstance first loads this class,
     * under its class-initialization lock.
     */
    private abstract static class InstanceHolder {
        private static final NavigationBarObserver instance = new NavigationBarObserver();
    }

    private NavigationBarObserver() {
        // The main-looper Handler makes onChange run on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    public static NavigationBarObserver getInstance() {
        return InstanceHolder.instance;
    }

    public void addListener(ToggleListener listener) {
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Keeps only the application context. A URI exists only where RomUtils.isMiui or RomInfo.isEmui
     * matches. Elsewhere registered stays false, so a later call tries again.
     */
    public void register(Context context) {
        this.context = context.getApplicationContext();
        if (context.getContentResolver() == null) {
            return;
        }
        // Checked after the context is stored, so a repeat call still replaces the kept context.
        if (registered) {
            return;
        }
        Uri uri = null;
        if (RomUtils.isMiui()) {
            uri = Settings.Global.getUriFor("force_fsg_nav_bar");
        } else if (RomInfo.isEmui()) {
            // Where RomInfo.isEmui3 matches, the key is read from System settings, otherwise from
            // Global.
            uri = RomInfo.isEmui3() ? Settings.System.getUriFor("navigationbar_is_min") : Settings.Global.getUriFor("navigationbar_is_min");
        }
        if (uri != null) {
            context.getContentResolver().registerContentObserver(uri, true, this);
            registered = Boolean.TRUE;
        }
    }

    /**
     * The context is cleared even when nothing was registered, and the listener is removed whether
     * or not observing stopped.
     */
    public void unregister(ToggleListener listener) {
        if (registered) {
            context.getContentResolver().unregisterContentObserver(this);
            registered = Boolean.FALSE;
        }
        context = null;
        if (!(listener == null || listeners == null)) {
            listeners.remove(listener);
        }
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        ContentResolver resolver;
        // Stays 0 when neither ROM check matches, and listeners treat that as enabled.
        int state = 0;
        if (context != null && (resolver = context.getContentResolver()) != null) {
            if (listeners != null && !listeners.isEmpty()) {
                if (RomUtils.isMiui()) {
                    state = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
                } else if (RomInfo.isEmui()) {
                    state = RomInfo.isEmui3() ? Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0) : Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
                }
                Iterator<ToggleListener> it = listeners.iterator();
                while (it.hasNext()) {
                    // Only the value 1 disables. For example, MIUI force_fsg_nav_bar set to 1
                    // gives setEnabled(false), while 0 or a missing key gives true.
                    it.next().setEnabled(state != 1);
                }
            }
        }
    }
}
